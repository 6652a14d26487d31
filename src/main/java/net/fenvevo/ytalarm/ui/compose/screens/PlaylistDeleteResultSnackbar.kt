/*
 * Clears the pending-deletion id, then reports a deletion Result in a snackbar: the deleted
 * message on success, the failure message otherwise.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState

suspend fun showDeleteResult(deleteResult: Result<*>, snackbarHostState: SnackbarHostState, msgPlaylistDeleted: String, msgDeleteFailed: String, playlistToDeleteId: MutableState<Long?>): SnackbarResult {
    playlistToDeleteId.value = null
    // Any failure gets the same message, whatever its exception.
    return if (deleteResult.isSuccess) {
        snackbarHostState.showSnackbar(message = msgPlaylistDeleted)
    } else {
        snackbarHostState.showSnackbar(message = msgDeleteFailed)
    }
}
