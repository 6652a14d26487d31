/*
 * Click handler for a video row that opens the item by its videoId when nothing is selected, and
 * otherwise toggles this row's selection.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import net.fenvevo.ytalarm.ui.model.VideoUiModel

internal class ItemClickAction(private val selectedItems: List<Long>, private val onItemClick: (String) -> Unit, private val video: VideoUiModel, private val onItemSelect: (Long, Boolean) -> Unit) :
    () -> Unit {
    override fun invoke() {
        if (selectedItems.isEmpty()) {
            onItemClick(video.videoId)
        } else {
            // True means select, since the id is not yet in the list.
            onItemSelect(video.id, video.id !in selectedItems)
        }
    }
}
