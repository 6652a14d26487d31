/*
 * Renders one row of a lazy list of videos as a composable function object that Compose calls with
 * the item scope and the row index. It looks up the video at that index and derives the row's
 * selected state and the list-wide selection mode from the ids in selectedItems. It binds each
 * id-taking callback to this video's id inside remember, so the same lambdas are reused across
 * recompositions until the video or the callback changes. Whether the dropdown menu is open comes
 * from expandedMenus, and ids missing from that map count as collapsed.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import net.fenvevo.ytalarm.ui.compose.components.VideoItem
import net.fenvevo.ytalarm.ui.compose.components.VideoItemDropdownMenu
import net.fenvevo.ytalarm.ui.model.VideoUiModel

class VideoListItemContent(
    private val items: List<VideoUiModel>,
    private val selectedItems: List<Long>,
    private val onItemSelect: (Long, Boolean) -> Unit,
    private val onItemClick: (Long) -> Unit,
    private val expandedMenus: Map<Long, Boolean>,
    private val onMenuClick: (Long) -> Unit,
    private val onMenuDismiss: (Long) -> Unit,
    private val onSetThumbnail: (Long) -> Unit,
    private val onDownload: (Long) -> Unit,
    private val onReimport: (Long) -> Unit,
    private val onDeleteSingleVideo: (Long) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items. The list passed in must be the one whose size the lazy
        // list was given, or this lookup throws.
        val video = items[index]
        VideoItem(
            video = video,
            channel = video.domain,
            isSelected = video.id in selectedItems,
            isSelectionMode = selectedItems.isNotEmpty(),
            onSelect = remember(onItemSelect, video, selectedItems) {
                {
                    // Passes the state the item should switch to, not its current state. For
                    // example, if id 7 is not selected, this calls onItemSelect(7, true).
                    onItemSelect(video.id, video.id !in selectedItems)
                }
            },
            onClick = remember(
                selectedItems,
                onItemClick,
                video,
                onItemSelect
            ) {
                {
                    // Once any item is selected, a tap toggles selection instead of opening the
                    // video. For example, with selectedItems = [3], tapping id 5 calls
                    // onItemSelect(5, true), and onItemClick is not called.
                    if (selectedItems.isNotEmpty()) {
                        onItemSelect(video.id, video.id !in selectedItems)
                    } else {
                        onItemClick(video.id)
                    }
                }
            },
            isMenuExpanded = expandedMenus[video.id] ?: false,
            onMenuClick = remember(
                onMenuClick,
                video
            ) {
                {
                    onMenuClick(video.id)
                }
            },
            onMenuDismiss = remember(
                onMenuDismiss,
                video
            ) {
                {
                    onMenuDismiss(video.id)
                }
            },
            menuContent = {
                VideoItemDropdownMenu(
                    isExpanded = expandedMenus[video.id]
                        ?: false,
                    onDismiss = remember(onMenuDismiss, video) {
                        { onMenuDismiss(video.id) }
                    },
                    onSetThumbnail = remember(onSetThumbnail, video) {
                        { onSetThumbnail(video.id) }
                    },
                    onDownload = remember(onDownload, video) {
                        { onDownload(video.id) }
                    },
                    onReimport = remember(onReimport, video) {
                        { onReimport(video.id) }
                    },
                    onDelete = remember(
                        onDeleteSingleVideo,
                        video
                    ) { { onDeleteSingleVideo(video.id) } },
                    isDownloaded = video.isDownloaded
                )
            }
        )
    }
}
