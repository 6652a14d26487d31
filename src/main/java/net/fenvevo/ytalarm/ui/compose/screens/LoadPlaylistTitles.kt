package net.fenvevo.ytalarm.ui.compose.screens

import android.util.Log
import androidx.compose.runtime.MutableState
import java.util.concurrent.CancellationException
import net.fenvevo.ytalarm.viewmodel.PlaylistViewModel

/**
 * Loads playlist titles from the database.
 *
 * Errors result in empty title.
 */
@Suppress("SwallowedException") // Exceptions are intentionally caught and logged, with empty title set on failure
internal suspend fun loadPlaylistTitles(
    playlistViewModel: PlaylistViewModel,
    ids: List<Long>,
    playlistTitle: MutableState<String>
) {
    try {
        val playlists = playlistViewModel.getFromIdsAsync(ids).await()
        // Titles are joined in returned order, e.g. "Morning, Jazz"; no playlists also gives an
        // empty string.
        playlistTitle.value = playlists.joinToString(", ") { it.title }
    } catch (e: CancellationException) {
        // Rethrown so cancellation isn't treated as a load failure.
        throw e
    } catch (e: IllegalStateException) {
        Log.e("AlarmSettingsScreen", "Failed to get playlists", e)
        playlistTitle.value = ""
    }
}
