/*
 * Hides the URL input dialog, then shows the failure snackbar and returns how that snackbar
 * closed.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState

/**
 * URL入力の失敗処理（ダイアログを閉じてスナックバー表示）
 */
private suspend fun showUrlInputFailure(
    snackbarHostState: SnackbarHostState,
    msgOperationFailed: String,
    showUrlInputDialog: MutableState<Boolean>
): SnackbarResult {
    showUrlInputDialog.value = false
    // Suspends until the snackbar is dismissed or its action is performed.
    return snackbarHostState.showSnackbar(msgOperationFailed)
}
