/*
 * Deletes a video in two steps: first removes id from the current playlist through
 * PlaylistViewModel, then deletes the video through VideoViewModel. Each outcome clears
 * videoToDeleteId and shows a snackbar on the main dispatcher. A failed removal stops before the
 * deletion step.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.fenvevo.ytalarm.kernel.entity.Playlist
import net.fenvevo.ytalarm.kernel.entity.Video
import net.fenvevo.ytalarm.viewmodel.PlaylistViewModel
import net.fenvevo.ytalarm.viewmodel.VideoViewModel

/**
 * 動画削除とプレイリストからの除去を実行
 */
@Suppress("LongParameterList")
internal suspend fun deleteVideo(
    videoViewModel: VideoViewModel,
    video: Video,
    playlistState: State<Playlist?>,
    playlistViewModel: PlaylistViewModel,
    id: Long,
    snackbarHostState: SnackbarHostState,
    msgOperationFailed: String,
    videoToDeleteId: MutableState<Long?>,
    msgVideoDeleted: String
) {
    // ①プレイリストから除去（プレイリストが無い場合はスキップ）
    val playlist = playlistState.value
    // When there is no playlist, removeResult is null and does not count as a failure, so deletion
    // still proceeds.
    val removeResult = playlist?.let { playlistViewModel.removeVideosFromPlaylist(it, listOf(id)) }
    if (removeResult != null && removeResult.isFailure) {
        // showSnackbar suspends until the snackbar is dismissed, so the return happens only after
        // the message closes.
        withContext(Dispatchers.Main) {
            videoToDeleteId.value = null
            snackbarHostState.showSnackbar(msgOperationFailed)
        }
        return
    }

    // ②動画を削除
    videoViewModel.delete(video).also { result ->
        withContext(Dispatchers.Main) {
            // Cleared whether deletion succeeded or failed.
            videoToDeleteId.value = null
            if (result.isSuccess) {
                snackbarHostState.showSnackbar(msgVideoDeleted)
            } else {
                snackbarHostState.showSnackbar(msgOperationFailed)
            }
        }
    }
}
