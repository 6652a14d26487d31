/*
 * Adds a set of selected video ids to a playlist from a coroutine, reporting the outcome through
 * snackbar helpers that always run on the main dispatcher. A currentId of 0 creates a new
 * playlist; any other id merges into the stored playlist, which is awaited from the view model
 * before update is called. SQLite and illegal-state errors are logged and shown as failure
 * snackbars. Cancellation is rethrown, and any other exception propagates to the caller.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import android.database.sqlite.SQLiteException
import android.util.Log
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.fenvevo.ytalarm.kernel.entity.Playlist
import net.fenvevo.ytalarm.util.extensions.updateThumbnail
import net.fenvevo.ytalarm.viewmodel.PlaylistViewModel

@Suppress("LongParameterList")
internal suspend fun addVideosToPlaylist(
    currentId: Long,
    selectedIds: Set<Long>,
    playlistViewModel: PlaylistViewModel,
    onNavigateToVideoList: (Long) -> Unit,
    snackbarHostState: SnackbarHostState,
    msgVideosAdded: String,
    showMultiChoiceDialog: MutableState<Boolean>,
    msgOperationFailed: String
) {
    try {
        // An id of 0 marks that no playlist exists yet, so a new one is inserted and its generated
        // id is handed on to the snackbar for navigation.
        if (currentId == 0L) {
            // updateThumbnail returns a nullable playlist; when it yields null, the playlist is
            // inserted unchanged with no thumbnail update.
            val newPlaylist = Playlist(videos = selectedIds.toList()).let { playlist ->
                playlist.updateThumbnail() ?: playlist
            }
            val newId = playlistViewModel.insertAsync(newPlaylist).await()
            withContext(Dispatchers.Main) {
                showVideosAddedSnackbar(
                    onNavigateToVideoList = onNavigateToVideoList,
                    newId = newId,
                    snackbarHostState = snackbarHostState,
                    msgVideosAdded = msgVideosAdded,
                    showMultiChoiceDialog = showMultiChoiceDialog
                )
            }
        } else {
            // A missing row (null) is not an exception here, so it gets its own failure snackbar
            // branch instead of reaching the catch blocks.
            val playlist = playlistViewModel.getFromIdAsync(currentId).await()
            if (playlist != null) {
                // Existing order is kept, new ids are appended and duplicates are dropped, so
                // adding the same videos again is harmless: videos [1, 2] plus {2, 3} gives [1, 2,
                // 2, 3], then distinct gives [1, 2, 3].
                val merged = playlist.videos + selectedIds
                val distinct = merged.distinct()
                val updated = playlist.copy(videos = distinct)
                val result = playlistViewModel.update(updated)
                withContext(Dispatchers.Main) {
                    showUpdateResultSnackbar(
                        updateResult = result,
                        snackbarHostState = snackbarHostState,
                        msgVideosAdded = msgVideosAdded,
                        msgOperationFailed = msgOperationFailed,
                        showMultiChoiceDialog = showMultiChoiceDialog
                    )
                }
            } else {
                withContext(Dispatchers.Main) {
                    showOperationFailedSnackbar(
                        snackbarHostState = snackbarHostState,
                        msgOperationFailed = msgOperationFailed,
                        showMultiChoiceDialog = showMultiChoiceDialog
                    )
                }
            }
        }
    } catch (e: CancellationException) {
        // Cancellation is an IllegalStateException; rethrow so it isn't reported as a failure
        throw e
    } catch (e: SQLiteException) {
        Log.e("VideoListScreen", "Database error adding videos to playlist", e)
        withContext(Dispatchers.Main) {
            showDatabaseErrorSnackbar(
                snackbarHostState = snackbarHostState,
                msgOperationFailed = msgOperationFailed,
                showMultiChoiceDialog = showMultiChoiceDialog
            )
        }
    } catch (e: IllegalStateException) {
        Log.e("VideoListScreen", "Failed to add videos to playlist", e)
        withContext(Dispatchers.Main) {
            showAddFailedSnackbar(
                snackbarHostState = snackbarHostState,
                msgOperationFailed = msgOperationFailed,
                showMultiChoiceDialog = showMultiChoiceDialog
            )
        }
    }
}
