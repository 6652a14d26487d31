/*
 * Maps a lazy-list index to its video's key by applying the given key function to items[index].
 */
package net.fenvevo.ytalarm.ui.compose.screens

import net.fenvevo.ytalarm.ui.model.VideoUiModel

class VideoListItemKey(
    private val key: (VideoUiModel) -> Any,
    private val items: List<VideoUiModel>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
