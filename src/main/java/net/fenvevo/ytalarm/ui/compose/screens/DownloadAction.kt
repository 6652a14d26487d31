/*
 * No-argument function that hands the captured video's id to the download callback when invoked.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import net.fenvevo.ytalarm.ui.model.VideoUiModel

internal class DownloadAction(private val onDownload: (Long) -> Unit, private val video: VideoUiModel) :
    () -> Unit {
    override fun invoke() {
        onDownload(video.id)
    }
}
