/*
 * No-argument function that reports the captured video's id to the menu-dismiss callback when
 * invoked.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import net.fenvevo.ytalarm.ui.model.VideoUiModel

internal class MenuItemDismissAction(private val onMenuDismiss: (Long) -> Unit, private val video: VideoUiModel) :
    () -> Unit {
    override fun invoke() {
        onMenuDismiss(video.id)
    }
}
