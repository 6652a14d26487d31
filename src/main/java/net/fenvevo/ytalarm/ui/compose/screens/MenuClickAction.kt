package net.fenvevo.ytalarm.ui.compose.screens

import net.fenvevo.ytalarm.ui.model.PlaylistUiModel

/**
 * Zero-argument action tied to one playlist; passes its id to onMenuClick.
 */
private class MenuClickAction(private val playlist: PlaylistUiModel, private val onMenuClick: (Long) -> Unit) :
    () -> Unit {
    override fun invoke() {
        onMenuClick(playlist.id)
    }
}
