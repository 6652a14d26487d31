/*
 * Zero-argument callback bound to one playlist; invoking it passes the playlist's id to onRename.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import net.fenvevo.ytalarm.ui.model.PlaylistUiModel

private class RenameAction(private val playlist: PlaylistUiModel, private val onRename: (Long) -> Unit) : () -> Unit {
        override fun invoke() {
            onRename(playlist.id)
        }
    }
