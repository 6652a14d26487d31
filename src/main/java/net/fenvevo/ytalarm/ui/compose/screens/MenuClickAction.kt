package net.fenvevo.ytalarm.ui.compose.screens

import net.fenvevo.ytalarm.ui.model.PlaylistUiModel
import net.fenvevo.ytalarm.ui.model.VideoUiModel

/**
 * Zero-argument action tied to one playlist or one video; passes its id to onMenuClick.
 * For a video it passes the Long id, not the string videoId, to the menu callback.
 */
internal class MenuClickAction(private val id: Long, private val onMenuClick: (Long) -> Unit) :
    () -> Unit {
    constructor(playlist: PlaylistUiModel, onMenuClick: (Long) -> Unit) : this(playlist.id, onMenuClick)

    constructor(onMenuClick: (Long) -> Unit, video: VideoUiModel) : this(video.id, onMenuClick)

    override fun invoke() {
        onMenuClick(id)
    }
}
