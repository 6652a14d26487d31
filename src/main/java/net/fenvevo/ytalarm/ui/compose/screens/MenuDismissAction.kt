package net.fenvevo.ytalarm.ui.compose.screens

import net.fenvevo.ytalarm.ui.model.PlaylistUiModel
import net.fenvevo.ytalarm.ui.model.VideoUiModel

/**
 * Zero-argument action tied to one playlist or one video; passes its id to onMenuDismiss.
 * For a video it reports whose menu closed using video.id, captured when the action was built.
 */
internal class MenuDismissAction(private val id: Long, private val onMenuDismiss: (Long) -> Unit) :
    () -> Unit {
    constructor(playlist: PlaylistUiModel, onMenuDismiss: (Long) -> Unit) : this(playlist.id, onMenuDismiss)

    constructor(onMenuDismiss: (Long) -> Unit, video: VideoUiModel) : this(video.id, onMenuDismiss)

    override fun invoke() {
        onMenuDismiss(id)
    }
}
