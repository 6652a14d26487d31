/*
 * Renames a playlist through the view model, then on the main dispatcher clears the pending-rename
 * id and shows a success or failure snackbar.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.fenvevo.ytalarm.kernel.entity.Playlist
import net.fenvevo.ytalarm.viewmodel.PlaylistViewModel

suspend fun renamePlaylist(
    playlistViewModel: PlaylistViewModel,
    playlist: Playlist,
    newName: String,
    snackbarHostState: SnackbarHostState,
    msgPlaylistRenamed: String,
    msgOperationFailed: String,
    playlistToRenameId: MutableState<Long?>
) {
    val result = playlistViewModel.update(playlist.copy(title = newName))
    // Switching context lets callers run the update off the main thread, while the state write and
    // snackbar still happen on Main.
    withContext(Dispatchers.Main) {
        playlistToRenameId.value = null
        if (result.isSuccess) {
            snackbarHostState.showSnackbar(msgPlaylistRenamed)
        } else {
            snackbarHostState.showSnackbar(msgOperationFailed)
        }
    }
}
