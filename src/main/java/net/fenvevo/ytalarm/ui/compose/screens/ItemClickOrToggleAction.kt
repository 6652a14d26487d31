/*
 * Zero-argument callback for a tap on a playlist: it opens the item when nothing is selected,
 * otherwise flips its selection.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import net.fenvevo.ytalarm.ui.model.PlaylistUiModel

private class ItemClickOrToggleAction(
    private val playlist: PlaylistUiModel,
    private val selectedItems: List<Long>,
    private val onItemClick: (Long) -> Unit,
    private val onItemSelect: (Long, Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        // An empty selection means normal mode; any selected id turns taps into toggles.
        if (selectedItems.isEmpty()) {
            onItemClick(playlist.id)
        } else {
            val isSelected = playlist.id in selectedItems
            onItemSelect(playlist.id, !isSelected)
        }
    }
}
