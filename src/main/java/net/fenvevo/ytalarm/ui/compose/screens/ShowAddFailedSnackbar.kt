/*
 * Clears the multi-choice dialog's flag, then shows the given message in a snackbar and returns
 * how it ended; the body is identical to showDatabaseErrorSnackbar.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState

suspend fun showAddFailedSnackbar(
    snackbarHostState: SnackbarHostState,
    msgOperationFailed: String,
    showMultiChoiceDialog: MutableState<Boolean>
): SnackbarResult {
    // Dismiss dialog even on failure
    showMultiChoiceDialog.value = false
    // Suspends until dismissed or timed out; the returned SnackbarResult tells which way it ended.
    return snackbarHostState.showSnackbar(message = msgOperationFailed)
}
