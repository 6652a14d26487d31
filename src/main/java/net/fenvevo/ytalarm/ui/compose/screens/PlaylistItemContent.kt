/*
 * Renders one playlist row of a lazy list, called with the item scope and an index into items. All
 * per-row state comes from the constructor as collections keyed by playlist id: selection, open
 * menus, thumbnail URLs and playlists in use. Each callback reports the row's id back to the
 * caller, which owns that state and must pass new collections for a change to show. Row callbacks
 * are wrapped in remember so they keep their identity across recompositions until their keys
 * change.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import net.fenvevo.ytalarm.R
import net.fenvevo.ytalarm.ui.compose.components.PlaylistItem
import net.fenvevo.ytalarm.ui.compose.components.PlaylistItemDropdownMenu
import net.fenvevo.ytalarm.ui.model.PlaylistUiModel

/**
 * Item content of the playlist list: renders the playlist at `index` as a [PlaylistItem]
 * together with its [PlaylistItemDropdownMenu].
 */
internal class PlaylistItemContent(
    private val items: List<PlaylistUiModel>,
    private val selectedItems: List<Long>,
    private val onItemSelect: (Long, Boolean) -> Unit,
    private val onItemClick: (Long) -> Unit,
    private val expandedMenus: Map<Long, Boolean>,
    private val onMenuClick: (Long) -> Unit,
    private val onMenuDismiss: (Long) -> Unit,
    private val thumbnailUrlMap: Map<Long, String>,
    private val onRename: (Long) -> Unit,
    private val onDownloadAll: (Long) -> Unit,
    private val onDelete: (Long) -> Unit,
    private val playlistsInUse: Set<Long>
) : @Composable (LazyItemScope, Int) -> Unit {

    /**
     * The index must lie within items, or the lookup below throws IndexOutOfBoundsException.
     */
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val model = items[index]
        // The URL takes two lookups, the model's thumbnail video id and then that id in
        // thumbnailUrlMap; a null id or a missing map entry both give null.
        val thumbnailUrl = model.thumbnailVideoId?.let { thumbnailUrlMap[it] }
        // Falls back to the placeholder drawable when no thumbnail URL is known
        val thumbnail: Any = thumbnailUrl ?: R.drawable.ic_no_image
        val videoCount = model.videoCount
        // Selection is matched by playlist id, not by index, so it follows the playlist if the
        // list order changes.
        val isSelected = selectedItems.contains(model.id)
        // Flips membership: with id 3 in selectedItems this calls onItemSelect(3, false),
        // otherwise onItemSelect(3, true).
        val onSelectItem = remember(model, selectedItems, onItemSelect) {
            { onItemSelect(model.id, !selectedItems.contains(model.id)) }
        }
        val onClickItem = remember(model, selectedItems, onItemClick, onItemSelect) {
            {
                // While a selection is active, a click toggles the selection instead of opening
                if (selectedItems.isNotEmpty()) {
                    onItemSelect(model.id, !selectedItems.contains(model.id))
                } else {
                    onItemClick(model.id)
                }
            }
        }
        // An id with no entry counts as a closed menu.
        val menuExpanded = expandedMenus[model.id] ?: false
        // Binds model.id so the shared callback learns which row's menu to open.
        val onOpenMenu = remember(model, onMenuClick) { { onMenuClick(model.id) } }
        val onDismissMenu = remember(model, onMenuDismiss) { { onMenuDismiss(model.id) } }
        // The dropdown block reads expandedMenus and builds its own dismiss lambda, the same way
        // as menuExpanded and onDismissMenu above.
        PlaylistItem(
            playlist = model,
            thumbnail = thumbnail,
            videoCount = videoCount,
            isSelected = isSelected,
            onToggleSelection = onSelectItem,
            onClick = onClickItem,
            isMenuExpanded = menuExpanded,
            onMenuClick = onOpenMenu,
            onMenuDismiss = onDismissMenu,
            dropdownMenu = {
                val rowMenuExpanded = expandedMenus[model.id] ?: false
                val dismissMenu = remember(model, onMenuDismiss) { { onMenuDismiss(model.id) } }
                val renamePlaylist = remember(model, onRename) { { onRename(model.id) } }
                val downloadAll = remember(model, onDownloadAll) { { onDownloadAll(model.id) } }
                val deletePlaylist = remember(model, onDelete) { { onDelete(model.id) } }
                PlaylistItemDropdownMenu(
                    expanded = rowMenuExpanded,
                    onDismiss = dismissMenu,
                    onRename = renamePlaylist,
                    onDownloadAll = downloadAll,
                    onDelete = deletePlaylist,
                    // Playlists still used by an alarm cannot be deleted
                    canDelete = !playlistsInUse.contains(model.id)
                )
            }
        )
    }
}
