/*
 * Clears the pending-delete id first, then shows the failure message and returns the snackbar's
 * dismissal or action result to the caller.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState

suspend fun showRemoveFailedSnackbar(
    snackbarHostState: SnackbarHostState,
    msgOperationFailed: String,
    videoToDeleteId: MutableState<Long?>,
): SnackbarResult {
    videoToDeleteId.value = null
    return snackbarHostState.showSnackbar(msgOperationFailed)
}
