/*
 * Removes one video from the playlist held in the given state through the view model. It then
 * switches to the main dispatcher, where showRemoveResultSnackbar clears the pending-delete id and
 * reports the outcome.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.fenvevo.ytalarm.kernel.entity.Playlist
import net.fenvevo.ytalarm.viewmodel.PlaylistViewModel

@Suppress("LongParameterList")
suspend fun removeVideoFromPlaylist(
    playlistState: State<Playlist?>,
    playlistViewModel: PlaylistViewModel,
    id: Long,
    snackbarHostState: SnackbarHostState,
    msgOperationFailed: String,
    msgVideoRemovedFromPlaylist: String,
    videoToDeleteId: MutableState<Long?>,
) {
    // The result is null when no playlist is loaded, and the removal is then skipped.
    val removeResult = playlistState.value?.let { playlist ->
        playlistViewModel.removeVideosFromPlaylist(playlist, listOf(id))
    }
    // The snackbar and the MutableState write run on Main, whatever dispatcher the removal ran on.
    withContext(Dispatchers.Main) {
        showRemoveResultSnackbar(
            removeResult,
            snackbarHostState,
            msgOperationFailed,
            msgVideoRemovedFromPlaylist,
            videoToDeleteId,
        )
    }
}
