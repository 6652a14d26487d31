/*
 * Holds the playlist screen's fixed composable pieces as stored lambdas, so each one is built once
 * and reused instead of being rebuilt as a new lambda on every composition. These pieces are the
 * top bar title, the toolbar icons, the texts of the sort dialog and both delete dialogs, and a
 * preview. Texts are resolved through stringResource when composed, so they follow the current
 * locale. Lambdas meant for button slots are typed with a RowScope receiver.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Sort
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import net.fenvevo.ytalarm.R
import net.fenvevo.ytalarm.ui.model.PlaylistUiModel
import net.fenvevo.ytalarm.util.order.PlaylistOrder

object ComposableSingletonsPlaylistScreenKt {
    /**
     * Resolved at composition time, so a configuration change that recomposes the screen picks up
     * the new string.
     */
    internal val playlistTitle = @Composable {
            Text(text = stringResource(R.string.nav_playlist))
        }
    internal val menuIcon = @Composable {
            // The content description is a fixed literal, read by accessibility services; the
            // icons take no resources.
            Icon(
                imageVector = Icons.Default.Menu,
                contentDescription = "Menu"
            )
        }
    internal val deleteIcon = @Composable {
            Icon(
                imageVector = Icons.Default.Delete,
                contentDescription = "Delete"
            )
        }
    internal val sortRuleIcon = @Composable {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.Sort,
                contentDescription = "Sort rule"
            )
        }
    internal val addPlaylistIcon = @Composable {
            Icon(
                imageVector = Icons.Default.Add,
                contentDescription = "Add playlist"
            )
        }
    /**
     * The RowScope receiver matches the content slot of Material 3 buttons, so this can be passed
     * straight in; the body ignores the scope.
     */
    internal val sortDialogCancelText: @Composable RowScope.() -> Unit = {
            Text(text = stringResource(android.R.string.cancel))
        }
    internal val sortDialogTitle = @Composable {
            Text(text = stringResource(R.string.menu_playlist_option_sortrule))
        }
    /**
     * Uses the same button_delete string as deletePlaylistConfirmText, so changing that resource
     * relabels both confirm buttons.
     */
    internal val bulkDeleteConfirmText: @Composable RowScope.() -> Unit = {
            Text(text = stringResource(R.string.button_delete))
        }
    /**
     * Shares dialog_remove_video_negative with deletePlaylistDismissText.
     */
    internal val bulkDeleteDismissText: @Composable RowScope.() -> Unit = {
            Text(text = stringResource(R.string.dialog_remove_video_negative))
        }
    /**
     * The bulk-delete title and message reuse the video-removal dialog strings.
     */
    internal val bulkDeleteTitle = @Composable {
            Text(text = stringResource(R.string.dialog_remove_video_title))
        }
    internal val bulkDeleteMessage = @Composable {
            Text(text = stringResource(R.string.dialog_remove_video_message))
        }
    internal val deletePlaylistConfirmText: @Composable RowScope.() -> Unit = {
            Text(text = stringResource(R.string.button_delete))
        }
    internal val deletePlaylistDismissText: @Composable RowScope.() -> Unit = {
            Text(text = stringResource(R.string.dialog_remove_video_negative))
        }
    /**
     * This dialog has only a title lambda here and no message lambda.
     */
    internal val deletePlaylistTitle = @Composable {
            Text(text = stringResource(R.string.dialog_delete_playlist_title))
        }
    /**
     * Sample data only: three playlists, none selected, in use or with its menu open, so the
     * screen renders with nothing selected.
     */
    internal val playlistScreenPreview = @Composable {
            val playlists = listOf(
                PlaylistUiModel.preview(1L, "Morning Playlist", 3),
                PlaylistUiModel.preview(2L, "Workout Music", 2),
                PlaylistUiModel.preview(3L, "Relaxing Sounds", 4)
            )
            // remember keeps one SnackbarHostState across recompositions; without it each
            // recomposition would create a new host.
            val snackbarHostState = remember { SnackbarHostState() }
            // Every callback is a no-op, so taps in the preview change nothing; the list shows
            // title order with descending set.
            PlaylistScreenContent(
                playlists = playlists,
                order = PlaylistOrder.TITLE,
                descending = true,
                selectedIds = emptyList(),
                expandedMenus = emptyMap(),
                onSelect = { _, _ -> },
                onOpen = {},
                onMenuClick = {},
                onMenuDismiss = {},
                onRename = {},
                onDownloadAll = {},
                onDelete = {},
                playlistsInUse = emptySet(),
                onSortDirectionToggle = {},
                onSelectAll = {},
                onSortChanged = {},
                onBulkDelete = {},
                onClearSelection = {},
                snackbarHostState = snackbarHostState
            )
        }
}
