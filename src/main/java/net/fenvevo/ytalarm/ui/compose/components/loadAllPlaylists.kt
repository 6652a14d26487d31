/*
 * Fetches every playlist through the view model into the given state; on any failure it logs a
 * warning and stores an empty list.
 */
package net.fenvevo.ytalarm.ui.compose.components

import android.util.Log
import androidx.compose.runtime.MutableState
import java.util.concurrent.CancellationException
import net.fenvevo.ytalarm.kernel.entity.Playlist
import net.fenvevo.ytalarm.viewmodel.PlaylistViewModel

internal suspend fun loadAllPlaylists(
    playlistViewModel: PlaylistViewModel,
    allPlaylists: MutableState<List<Playlist>>
) {
    try {
        allPlaylists.value = playlistViewModel.getAllPlaylistsAsync().await()
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the calling coroutine stops instead of having its list
        // cleared.
        throw e
    } catch (e: Exception) {
        Log.w("AlarmEditBottomSheet", "Failed to get all playlists", e)
        allPlaylists.value = emptyList()
    }
}
