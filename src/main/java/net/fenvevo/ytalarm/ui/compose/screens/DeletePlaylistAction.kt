/*
 * Deletes one playlist only when no alarm refers to its id, then reports the outcome through
 * snackbar helpers run on the main dispatcher. The alarms are fetched and their playlist ids
 * merged into a set before any delete is attempted, and each helper is handed playlistToDeleteId
 * along with its messages.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import android.util.Log
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import net.fenvevo.ytalarm.kernel.entity.Playlist
import net.fenvevo.ytalarm.viewmodel.AlarmViewModel
import net.fenvevo.ytalarm.viewmodel.PlaylistViewModel
import java.util.concurrent.CancellationException

/**
 * Deletes the playlist unless an alarm still uses it, and reports the outcome in a snackbar.
 */
internal class DeletePlaylistAction(private val alarmViewModel: AlarmViewModel, private val id: Long, private val playlistViewModel: PlaylistViewModel, private val playlist: Playlist, private val snackbarHostState: SnackbarHostState, private val msgPlaylistUsage: String, private val playlistToDeleteId: MutableState<Long?>, private val msgPlaylistDeleted: String, private val msgDeleteFailed: String) {
  suspend operator fun invoke(scope: CoroutineScope) {
    try {
        scope.ensureActive()
        val alarms = alarmViewModel.getAllAlarmsAsync().await()
        scope.ensureActive()
        // Merges every alarm's ids; alarms holding [1, 2] and [2, 5] give {1, 2, 5}, so id 2 is
        // blocked.
        val usedPlaylistIds = alarms.flatMap { it.playlistIds }.toSet()
        if (id in usedPlaylistIds) {
            withContext(Dispatchers.Main) {
                showPlaylistUsage(
                    snackbarHostState,
                    msgPlaylistUsage,
                    playlistToDeleteId
                )
            }
            // Skips the delete entirely when the playlist is in use.
            return
        }

        scope.ensureActive()
        val deleted = playlistViewModel.delete(playlist)
        scope.ensureActive()
        withContext(Dispatchers.Main) {
            showDeleteResult(deleted, snackbarHostState, msgPlaylistDeleted, msgDeleteFailed, playlistToDeleteId)
        }
    } catch (e: CancellationException) {
        // Rethrown so cancellation keeps propagating rather than falling into the generic catch
        // and showing a failure snackbar.
        throw e
    } catch (e: Exception) {
        Log.e("PlaylistScreen", "Failed to delete playlist", e)
        withContext(Dispatchers.Main) {
            showDeleteFailed(snackbarHostState, msgDeleteFailed, playlistToDeleteId)
        }
    }
}
}
