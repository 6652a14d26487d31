/*
 * Closes the multi-choice dialog, then shows a snackbar with the added or failed message depending
 * on whether updateResult succeeded, returning how it was dismissed.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState

suspend fun showUpdateResultSnackbar(
    updateResult: Result<Any?>,
    snackbarHostState: SnackbarHostState,
    msgVideosAdded: String,
    msgOperationFailed: String,
    showMultiChoiceDialog: MutableState<Boolean>
): SnackbarResult {
    // Cleared before showSnackbar suspends, so the dialog closes at once.
    showMultiChoiceDialog.value = false
    return if (updateResult.isSuccess) {
        snackbarHostState.showSnackbar(message = msgVideosAdded)
    } else {
        snackbarHostState.showSnackbar(message = msgOperationFailed)
    }
}
