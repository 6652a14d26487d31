package net.fenvevo.ytalarm.ui.compose.screens

import net.fenvevo.ytalarm.ui.model.VideoUiModel

/**
 * Passes the Long id, not the string videoId, to the menu callback.
 */
internal class MenuClickAction(private val onMenuClick: (Long) -> Unit, private val video: VideoUiModel) :
    () -> Unit {
    override fun invoke() {
        onMenuClick(video.id)
    }
}
