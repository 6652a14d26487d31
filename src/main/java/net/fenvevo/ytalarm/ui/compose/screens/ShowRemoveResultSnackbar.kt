/*
 * Clears the pending-delete id, then picks the snackbar message from the remove result, suspending
 * until the snackbar is dismissed.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

@Suppress("LongParameterList")
suspend fun showRemoveResultSnackbar(
    result: Result<Unit>?,
    snackbarHostState: SnackbarHostState,
    msgOperationFailed: String,
    msgVideoRemovedFromPlaylist: String,
    videoToDeleteId: MutableState<Long?>,
) {
    videoToDeleteId.value = null
    // A null result is not true here, so it gets the removed message.
    if (result?.isFailure == true) {
        snackbarHostState.showSnackbar(msgOperationFailed)
    } else {
        snackbarHostState.showSnackbar(msgVideoRemovedFromPlaylist)
    }
}
