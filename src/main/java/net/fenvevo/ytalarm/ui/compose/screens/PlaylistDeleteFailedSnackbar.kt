/*
 * Clears the pending-deletion id and shows a failure snackbar, returning how it was dismissed.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState

suspend fun showDeleteFailed(snackbarHostState: SnackbarHostState, msgDeleteFailed: String, playlistToDeleteId: MutableState<Long?>): SnackbarResult {
    // Reset first, because showSnackbar suspends until the snackbar is dismissed.
    playlistToDeleteId.value = null
    return snackbarHostState.showSnackbar(message = msgDeleteFailed)
}
