/*
 * Flips the captured video's selection: it asks to select when the id is absent from
 * selectedItems, and to deselect otherwise.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import net.fenvevo.ytalarm.ui.model.VideoUiModel

internal class ToggleSelectAction(private val onItemSelect: (Long, Boolean) -> Unit, private val video: VideoUiModel, private val selectedItems: List<Long>) :
    () -> Unit {
    override fun invoke() {
        onItemSelect(video.id, video.id !in selectedItems)
    }
}
