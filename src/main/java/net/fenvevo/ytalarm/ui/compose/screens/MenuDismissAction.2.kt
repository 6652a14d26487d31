package net.fenvevo.ytalarm.ui.compose.screens

import net.fenvevo.ytalarm.ui.model.VideoUiModel

/**
 * Reports whose menu closed using video.id, captured when the action was built.
 */
internal class MenuDismissAction(private val onMenuDismiss: (Long) -> Unit, private val video: VideoUiModel) :
    () -> Unit {
    override fun invoke() {
        onMenuDismiss(video.id)
    }
}
