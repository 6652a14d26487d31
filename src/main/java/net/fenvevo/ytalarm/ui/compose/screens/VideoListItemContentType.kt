/*
 * Maps a lazy-list index to the content type that the given function computes for items[index].
 */
package net.fenvevo.ytalarm.ui.compose.screens

import net.fenvevo.ytalarm.ui.model.VideoUiModel

class VideoListItemContentType(
    private val contentType: (VideoUiModel) -> Any?,
    private val items: List<VideoUiModel>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
