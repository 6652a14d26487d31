/*
 * Removes the selected video IDs from one playlist and shows a snackbar if the removal fails, then
 * empties the selection. Snackbar and selection updates run on the main dispatcher.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.fenvevo.ytalarm.viewmodel.PlaylistViewModel

internal suspend fun removeSelectedVideosFromPlaylist(
    playlistViewModel: PlaylistViewModel,
    currentId: Long,
    selectedItems: SnapshotStateList<Long>,
    snackbarHostState: SnackbarHostState,
    msgOperationFailed: String,
) {
    // Waits for the lookup to finish; a null playlist skips removal and shows no snackbar.
    val playlist = playlistViewModel.getFromIdAsync(currentId).await()
    playlist?.let { loadedPlaylist ->
        playlistViewModel
            .removeVideosFromPlaylist(loadedPlaylist, selectedItems.toList())
            .onFailure {
                withContext(Dispatchers.Main) {
                    showOperationFailedSnackbar(snackbarHostState, msgOperationFailed)
                }
            }
    }
    // Runs even when the playlist is missing or removal failed, so the selection is cleared either
    // way.
    withContext(Dispatchers.Main) {
        clearSelectedItems(selectedItems)
    }
}
