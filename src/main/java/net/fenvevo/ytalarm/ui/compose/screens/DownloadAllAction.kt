/*
 * Zero-argument callback bound to one playlist; invoking it hands the playlist's id to
 * onDownloadAll.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import net.fenvevo.ytalarm.ui.model.PlaylistUiModel

private class DownloadAllAction(private val playlist: PlaylistUiModel, private val onDownloadAll: (Long) -> Unit) :
    () -> Unit {
    override fun invoke() {
        onDownloadAll(playlist.id)
    }
}
