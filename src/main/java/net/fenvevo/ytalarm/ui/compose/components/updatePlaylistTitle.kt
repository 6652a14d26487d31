/*
 * Fills the given state with the titles of the alarm's playlists, comma-separated, e.g. "Morning,
 * Rock"; on failure it logs a warning and sets an empty string.
 */
package net.fenvevo.ytalarm.ui.compose.components

import android.util.Log
import androidx.compose.runtime.MutableState
import java.util.concurrent.CancellationException
import net.fenvevo.ytalarm.kernel.entity.Alarm
import net.fenvevo.ytalarm.viewmodel.PlaylistViewModel

internal suspend fun updatePlaylistTitle(
    playlistViewModel: PlaylistViewModel,
    alarm: Alarm,
    playlistTitle: MutableState<String>
) {
    try {
        val playlists = playlistViewModel.getFromIdsAsync(alarm.playlistIds).await()
        playlistTitle.value = playlists.joinToString(", ") { it.title }
    } catch (e: CancellationException) {
        // Cancellation is rethrown rather than treated as a failed title lookup.
        throw e
    } catch (e: Exception) {
        Log.w("AlarmEditBottomSheet", "Failed to get playlist titles", e)
        playlistTitle.value = ""
    }
}
