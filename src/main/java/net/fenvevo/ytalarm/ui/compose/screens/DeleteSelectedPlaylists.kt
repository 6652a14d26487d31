package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.fenvevo.ytalarm.viewmodel.AlarmViewModel
import net.fenvevo.ytalarm.viewmodel.PlaylistViewModel

/**
 * Deletes the currently selected playlists that are not in use by any alarm.
 *
 * Displays appropriate messages via the provided SnackbarHostState when deletion fails or
 * when some selected playlists are used by alarms, then clears the selection.
 *
 * @param alarmViewModel ViewModel used to fetch all alarms and determine playlist usage.
 * @param playlistViewModel ViewModel used to fetch playlists by ID and perform deletion.
 * @param selectedItems Mutable list of selected playlist IDs; cleared when the operation completes.
 * @param snackbarHostState Host for showing Snackbar messages.
 * @param msgDeleteFailed Message shown when deletion of eligible playlists fails.
 * @param msgPlaylistUsage Message shown when one or more selected playlists are used by alarms.
 */
internal suspend fun deleteSelectedPlaylists(
    alarmViewModel: AlarmViewModel,
    playlistViewModel: PlaylistViewModel,
    selectedItems: SnapshotStateList<Long>,
    snackbarHostState: SnackbarHostState,
    msgDeleteFailed: String,
    msgPlaylistUsage: String
) {
    // Both queries start before either is awaited, so they run at the same time. toList copies the
    // ids, so clearing the selection later cannot change this query.
    val alarmsDeferred = alarmViewModel.getAllAlarmsAsync()
    val selectedPlaylistsDeferred = playlistViewModel.getFromIdsAsync(selectedItems.toList())

    val alarms = alarmsDeferred.await()
    // distinct() keeps each id once: if two alarms both use playlist 3, the result is [3].
    val usedPlaylistIds = alarms.flatMap { it.playlistIds }.distinct()

    // Set when at least one selected playlist is used by an alarm
    var hasUsedPlaylists = false

    val deletablePlaylists = selectedPlaylistsDeferred.await().filter {
        // A playlist that is in use by an alarm must not be removed
        if (it.id in usedPlaylistIds) {
            // Record the conflict for the message below; the playlist is still left out.
            hasUsedPlaylists = true
            false
        } else {
            true
        }
    }

    // Skip the delete call when every selected playlist is in use or none were found.
    if (deletablePlaylists.isNotEmpty()) {
        val result = playlistViewModel.delete(deletablePlaylists)
        if (result.isFailure) {
            // showSnackbar suspends until the snackbar is dismissed, so the two messages show one
            // after the other.
            withContext(Dispatchers.Main) {
                snackbarHostState.showSnackbar(msgDeleteFailed)
            }
        }
    }

    if (hasUsedPlaylists) {
        withContext(Dispatchers.Main) {
            snackbarHostState.showSnackbar(msgPlaylistUsage)
        }
    }

    // This runs even when deletion failed or nothing was deleted; the list is UI state, so it is
    // cleared on Main.
    withContext(Dispatchers.Main) {
        selectedItems.clear()
    }
}
