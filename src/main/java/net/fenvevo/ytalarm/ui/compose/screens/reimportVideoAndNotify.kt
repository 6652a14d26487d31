/*
 * Runs a re-import of the video and shows one snackbar whose message depends on the ReimportResult
 * kind. NoUrl uses the generic failure message.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.material3.SnackbarHostState
import net.fenvevo.ytalarm.kernel.entity.Video
import net.fenvevo.ytalarm.viewmodel.ReimportResult
import net.fenvevo.ytalarm.viewmodel.VideoViewModel

/**
 * 動画の再インポートを実行しスナックバーで通知
 */
internal suspend fun reimportVideoAndNotify(
    videoViewModel: VideoViewModel,
    video: Video,
    msgReimportSuccess: String,
    msgReimportErrorParse: String,
    msgReimportErrorNetwork: String,
    msgReimportFailed: String,
    snackbarHostState: SnackbarHostState
) {
    // The when has no else branch, so it must cover all four result types to compile.
    val message =
        when (videoViewModel.reimportVideo(video)) {
            is ReimportResult.Success -> msgReimportSuccess
            is ReimportResult.Error.Parse -> msgReimportErrorParse
            is ReimportResult.Error.Network -> msgReimportErrorNetwork
            is ReimportResult.Error.NoUrl -> msgReimportFailed
        }
    // スナックバーを更新するため現在のスナックバーを消去して再表示
    snackbarHostState.currentSnackbarData?.dismiss()
    // Runs after the dismiss, so the result replaces a visible snackbar, such as the start notice,
    // instead of queueing behind it.
    snackbarHostState.showSnackbar(message)
}
