package net.fenvevo.ytalarm.ui.compose.screens

import net.fenvevo.ytalarm.ui.model.PlaylistUiModel

/**
 * Zero-argument action tied to one playlist; passes its id to onMenuDismiss.
 */
private class MenuDismissAction(private val playlist: PlaylistUiModel, private val onMenuDismiss: (Long) -> Unit) :
    () -> Unit {
    override fun invoke() {
        onMenuDismiss(playlist.id)
    }
}
