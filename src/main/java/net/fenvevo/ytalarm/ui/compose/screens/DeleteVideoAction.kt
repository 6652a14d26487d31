/*
 * Wraps a callback as a no-argument function that, when invoked, passes the captured video's id.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import net.fenvevo.ytalarm.ui.model.VideoUiModel

internal class DeleteVideoAction(private val onDeleteSingleVideo: (Long) -> Unit, private val video: VideoUiModel) :
    () -> Unit {
    override fun invoke() {
        onDeleteSingleVideo(video.id)
    }
}
