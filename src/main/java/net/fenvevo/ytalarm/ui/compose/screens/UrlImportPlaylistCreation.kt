/*
 * Queues a background video-info download from a URL into a playlist, creating a new importing
 * playlist when currentId is 0. The worker gets the target id, then on the main thread the URL
 * dialog closes and navigation happens only for a new playlist. Other failures are logged, close
 * the dialog and show the failure snackbar.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import android.content.Context
import android.util.Log
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.fenvevo.ytalarm.util.extensions.createImportingPlaylist
import net.fenvevo.ytalarm.viewmodel.PlaylistViewModel
import net.fenvevo.ytalarm.worker.VideoInfoDownloadWorker

suspend fun createUrlImportPlaylist(
    currentId: Long,
    playlistViewModel: PlaylistViewModel,
    context: Context,
    url: String,
    onNavigateToVideoList: (Long) -> Unit,
    showUrlInputDialog: MutableState<Boolean>,
    snackbarHostState: SnackbarHostState,
    msgOperationFailed: String
) {
    try {
        // An id of 0 means no playlist exists yet, so a new importing playlist is created
        val targetId = if (currentId != 0L) {
            currentId
        } else {
            val playlist = createImportingPlaylist()
            // The awaited insert result serves as the new playlist's id.
            playlistViewModel.insertAsync(playlist).await()
        }
        VideoInfoDownloadWorker.registerWorker(context, url, longArrayOf(targetId))
        withContext(Dispatchers.Main) {
            showUrlInputDialog.value = false
            if (currentId == 0L) {
                onNavigateToVideoList(targetId)
            }
        }
    } catch (e: CancellationException) {
        // Rethrown so cancellation propagates instead of being reported as a failure.
        throw e
    } catch (e: Exception) {
        Log.e("VideoListScreen", "Failed to create playlist for URL import", e)
        // UI state and the snackbar are updated on the main thread.
        withContext(Dispatchers.Main) {
            showUrlInputDialog.value = false
            snackbarHostState.showSnackbar(message = msgOperationFailed)
        }
    }
}
