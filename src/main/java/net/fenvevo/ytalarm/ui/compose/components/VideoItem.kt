package net.fenvevo.ytalarm.ui.compose.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DownloadDone
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import net.fenvevo.ytalarm.R
import net.fenvevo.ytalarm.ui.model.VideoUiModel

/**
 * A video row: thumbnail, title, channel (or the import state) and a mark when downloaded, and
 * its menu. A long press toggles the selection; in selection mode a checkbox shows it.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun VideoItem(
    video: VideoUiModel,
    channel: String,
    isSelected: Boolean,
    isSelectionMode: Boolean,
    onSelect: () -> Unit,
    onClick: () -> Unit,
    isMenuExpanded: Boolean,
    onMenuClick: () -> Unit,
    onMenuDismiss: () -> Unit,
    menuContent: @Composable () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(onClick = onClick, onLongClick = onSelect)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (isSelectionMode) {
            Checkbox(checked = isSelected, onCheckedChange = { onSelect() })
        }
        AsyncImage(
            model = video.thumbnailUrl.ifEmpty { R.drawable.ic_no_image },
            contentDescription = stringResource(R.string.thumbnail_description),
            modifier = Modifier.size(width = 96.dp, height = 54.dp),
        )
        Column(modifier = Modifier.padding(start = 16.dp).weight(1f)) {
            Text(text = video.title, style = MaterialTheme.typography.titleMedium, maxLines = 2)
            Text(
                text = when {
                    video.isImporting -> stringResource(R.string.item_video_list_state_importing)
                    video.isImportFailed -> stringResource(R.string.item_video_list_state_import_failed)
                    else -> channel
                },
                style = MaterialTheme.typography.bodySmall,
            )
        }
        if (video.isDownloaded) {
            Icon(imageVector = Icons.Default.DownloadDone, contentDescription = "Downloaded")
        }
        // The menu is anchored to the box that holds its button, which opens or closes it.
        Box {
            IconButton(onClick = if (isMenuExpanded) onMenuDismiss else onMenuClick) {
                Icon(imageVector = Icons.Default.MoreVert, contentDescription = "Options")
            }
            menuContent()
        }
    }
}

@Composable
fun VideoItemDropdownMenu(
    isExpanded: Boolean,
    onDismiss: () -> Unit,
    onSetThumbnail: () -> Unit,
    onDownload: () -> Unit,
    onReimport: () -> Unit,
    onDelete: () -> Unit,
    isDownloaded: Boolean,
) {
    // Each item closes the menu before it acts; a downloaded video offers no download.
    DropdownMenu(expanded = isExpanded, onDismissRequest = onDismiss) {
        DropdownMenuItem(
            text = { Text(stringResource(R.string.menu_video_list_item_option_set_thumbnail)) },
            onClick = { onDismiss(); onSetThumbnail() },
        )
        if (!isDownloaded) {
            DropdownMenuItem(
                text = { Text(stringResource(R.string.menu_video_list_item_option_download)) },
                onClick = { onDismiss(); onDownload() },
            )
        }
        DropdownMenuItem(
            text = { Text(stringResource(R.string.menu_video_list_item_option_reimport)) },
            onClick = { onDismiss(); onReimport() },
        )
        DropdownMenuItem(
            text = { Text(stringResource(R.string.menu_video_list_item_option_delete)) },
            onClick = { onDismiss(); onDelete() },
        )
    }
}
