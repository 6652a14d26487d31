package net.fenvevo.ytalarm.ui.compose.screens

import android.util.Log
import androidx.compose.runtime.MutableState
import java.util.concurrent.CancellationException
import net.fenvevo.ytalarm.kernel.entity.Playlist
import net.fenvevo.ytalarm.viewmodel.PlaylistViewModel

/**
 * Loads all playlists from the database.
 *
 * Errors result in empty list.
 */
@Suppress("SwallowedException") // Exceptions are intentionally caught and logged, with empty list set on failure
internal suspend fun loadAllPlaylists(
    playlistViewModel: PlaylistViewModel,
    allPlaylists: MutableState<List<Playlist>>
) {
    try {
        allPlaylists.value = playlistViewModel.getAllPlaylistsAsync().await()
    } catch (e: CancellationException) {
        // Rethrown so a cancelled load stops the coroutine instead of clearing the list.
        throw e
    } catch (e: IllegalStateException) {
        Log.e("AlarmSettingsScreen", "Failed to get all playlists", e)
        // Only IllegalStateException is handled here; other exceptions reach the caller.
        allPlaylists.value = emptyList()
    }
}
