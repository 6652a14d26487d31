/*
 * Zero-argument callback bound to one playlist; invoking it passes that playlist's id to onDelete.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import net.fenvevo.ytalarm.ui.model.PlaylistUiModel

private class DeleteAction(private val playlist: PlaylistUiModel, private val onDelete: (Long) -> Unit) : () -> Unit {
    override fun invoke() {
        onDelete(playlist.id)
    }
}
