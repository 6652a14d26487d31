/*
 * Loads a playlist by id, replaces the sync rule inside its cloud type, and saves the copy through
 * the view model. A snackbar is shown on Main only when the update fails.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.fenvevo.ytalarm.kernel.entity.Playlist
import net.fenvevo.ytalarm.viewmodel.PlaylistViewModel

@Suppress("LongParameterList")
suspend fun updatePlaylistSyncRule(
    playlistViewModel: PlaylistViewModel,
    id: Long,
    syncRule: Playlist.SyncRule,
    snackbarHostState: SnackbarHostState,
    msgOperationFailed: String,
) {
    // A missing playlist, like a non-cloud one, returns without any snackbar.
    val existingPlaylist = playlistViewModel.getFromIdAsync(id).await() ?: return
    // Only cloud playlists carry a sync rule
    val currentType = existingPlaylist.type as? Playlist.Type.CloudPlaylist ?: return
    val updatedType = currentType.copy(syncRule = syncRule)
    val updatedPlaylist = existingPlaylist.copy(type = updatedType)
    playlistViewModel.update(updatedPlaylist).onFailure {
        withContext(Dispatchers.Main) {
            snackbarHostState.showSnackbar(msgOperationFailed)
        }
    }
}
