/*
 * Sets a playlist's thumbnail to a given video by copying the playlist and saving it through the
 * view model. A success or failure message is then shown on the main dispatcher, based on the
 * Result returned by update.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.fenvevo.ytalarm.kernel.entity.Playlist
import net.fenvevo.ytalarm.viewmodel.PlaylistViewModel

internal suspend fun updateVideoThumbnail(
    playlistViewModel: PlaylistViewModel,
    playlist: Playlist,
    videoId: Long,
    snackbarHostState: SnackbarHostState,
    msgThumbnailSet: String,
    msgOperationFailed: String
) {
    val updated = playlist.copy(
        thumbnail = Playlist.Thumbnail.Video(videoId)
    )
    // update reports failure through its Result rather than by throwing, so this function has no
    // catch.
    val result = playlistViewModel.update(updated)
    withContext(Dispatchers.Main) {
        if (result.isSuccess) {
            snackbarHostState.showSnackbar(msgThumbnailSet)
        } else {
            snackbarHostState.showSnackbar(msgOperationFailed)
        }
    }
}
