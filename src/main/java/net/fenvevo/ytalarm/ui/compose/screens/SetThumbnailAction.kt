/*
 * No-argument function that hands the captured video's id to the set-thumbnail callback when
 * invoked.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import net.fenvevo.ytalarm.ui.model.VideoUiModel

internal class SetThumbnailAction(private val onSetThumbnail: (Long) -> Unit, private val video: VideoUiModel) :
    () -> Unit {
    override fun invoke() {
        onSetThumbnail(video.id)
    }
}
