package net.fenvevo.ytalarm.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import net.fenvevo.ytalarm.R
import net.fenvevo.ytalarm.ui.model.PlaylistUiModel

/**
 * A playlist row: thumbnail (a URL or a drawable id), title and video count, and its menu. A long
 * press toggles the selection.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PlaylistItem(
    playlist: PlaylistUiModel,
    thumbnail: Any,
    videoCount: Int,
    isSelected: Boolean,
    onToggleSelection: () -> Unit,
    onClick: () -> Unit,
    isMenuExpanded: Boolean,
    onMenuClick: () -> Unit,
    onMenuDismiss: () -> Unit,
    dropdownMenu: @Composable () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (isSelected) MaterialTheme.colorScheme.secondaryContainer else Color.Transparent)
            .combinedClickable(onClick = onClick, onLongClick = onToggleSelection)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(
            model = thumbnail,
            contentDescription = stringResource(R.string.thumbnail_description),
            modifier = Modifier.size(64.dp),
        )
        Column(modifier = Modifier.padding(start = 16.dp).weight(1f)) {
            Text(text = playlist.title, style = MaterialTheme.typography.titleMedium, maxLines = 2)
            Text(
                text = pluralStringResource(R.plurals.playlist_video_count, videoCount, videoCount),
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // The menu is anchored to the box that holds its button, which opens or closes it.
        Box {
            IconButton(onClick = if (isMenuExpanded) onMenuDismiss else onMenuClick) {
                Icon(imageVector = Icons.Default.MoreVert, contentDescription = "Options")
            }
            dropdownMenu()
        }
    }
}

@Composable
fun PlaylistItemDropdownMenu(
    expanded: Boolean,
    onDismiss: () -> Unit,
    onRename: () -> Unit,
    onDownloadAll: () -> Unit,
    onDelete: () -> Unit,
    canDelete: Boolean,
) {
    // Each item closes the menu before it acts.
    DropdownMenu(expanded = expanded, onDismissRequest = onDismiss) {
        DropdownMenuItem(
            text = { Text(stringResource(R.string.menu_playlist_option_rename)) },
            onClick = { onDismiss(); onRename() },
        )
        DropdownMenuItem(
            text = { Text(stringResource(R.string.menu_playlist_option_download_all)) },
            onClick = { onDismiss(); onDownloadAll() },
        )
        DropdownMenuItem(
            text = { Text(stringResource(R.string.menu_playlist_option_delete)) },
            onClick = { onDismiss(); onDelete() },
            enabled = canDelete,
        )
    }
}
