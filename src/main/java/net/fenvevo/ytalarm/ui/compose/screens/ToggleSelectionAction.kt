/*
 * Zero-argument callback that flips one playlist's selection: it reports the id with true if
 * absent from selectedItems, false if present.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import net.fenvevo.ytalarm.ui.model.PlaylistUiModel

private class ToggleSelectionAction(
    private val playlist: PlaylistUiModel,
    private val selectedItems: List<Long>,
    private val onItemSelect: (Long, Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        val isSelected = playlist.id in selectedItems
        onItemSelect(playlist.id, !isSelected)
    }
}
