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

/**
 * Backticked names with a dollar sign and numeric suffix would raise naming warnings, so every
 * warning in this object is suppressed.
 */
@Suppress("all")
object `ComposableSingletons$PlaylistScreenKt` {
    /**
     * Each value is built once when the object initializes and captures nothing from outside, so
     * one shared instance serves every use.
     */
    internal val `lambda$915026213` = @Composable {
            Text(text = stringResource(R.string.nav_playlist))
        }
    internal val `lambda$344986757` = @Composable {
            Icon(
                imageVector = Icons.Default.Menu,
                contentDescription = "Menu"
            )
        }
    internal val `lambda$_1584909101` = @Composable {
            Icon(
                imageVector = Icons.Default.Delete,
                contentDescription = "Delete"
            )
        }
    internal val `lambda$_1017782609` = @Composable {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.Sort,
                contentDescription = "Sort rule"
            )
        }
    internal val `lambda$1521506222` = @Composable {
            Icon(
                imageVector = Icons.Default.Add,
                contentDescription = "Add playlist"
            )
        }
    /**
     * The RowScope receiver means this can only be passed where row content is expected; the other
     * RowScope values follow the same rule.
     */
    internal val `lambda$403151963`: @Composable RowScope.() -> Unit = {
            Text(text = stringResource(android.R.string.cancel))
        }
    internal val `lambda$302501748` = @Composable {
            Text(text = stringResource(R.string.menu_playlist_option_sortrule))
        }
    internal val `lambda$1600277074`: @Composable RowScope.() -> Unit = {
            Text(text = stringResource(R.string.button_delete))
        }
    internal val `lambda$_59020912`: @Composable RowScope.() -> Unit = {
            Text(text = stringResource(R.string.dialog_remove_video_negative))
        }
    internal val `lambda$_635299029` = @Composable {
            Text(text = stringResource(R.string.dialog_remove_video_title))
        }
    internal val `lambda$_1464948022` = @Composable {
            Text(text = stringResource(R.string.dialog_remove_video_message))
        }
    internal val `lambda$1405211561`: @Composable RowScope.() -> Unit = {
            Text(text = stringResource(R.string.button_delete))
        }
    internal val `lambda$_1354359065`: @Composable RowScope.() -> Unit = {
            Text(text = stringResource(R.string.dialog_remove_video_negative))
        }
    internal val `lambda$420200066` = @Composable {
            Text(text = stringResource(R.string.dialog_delete_playlist_title))
        }
    /**
     * Sample data only: three playlists, with no checked, enabled or selected entries, so the
     * screen renders with nothing selected.
     */
    internal val `lambda$676517062` = @Composable {
            val playlists = listOf(
                PlaylistUiModel.preview(1L, "Morning Playlist", 3),
                PlaylistUiModel.preview(2L, "Workout Music", 2),
                PlaylistUiModel.preview(3L, "Relaxing Sounds", 4)
            )
            // remember keeps one SnackbarHostState across recompositions; building it inline would
            // drop any snackbar already showing.
            val snackbarHostState = remember { SnackbarHostState() }
            // Every callback is a no-op, so interacting with this sample changes nothing; the list
            // is ordered by TITLE with descending set.
            PlaylistScreenContent(
                playlists = playlists,
                order = PlaylistOrder.TITLE,
                descending = true,
                checkedList = emptyList(),
                enableList = emptyMap(),
                onSelect = { _, _ -> },
                onOpen = {},
                onStopAlarm = {},
                onSwitchEnable = {},
                onEdit = {},
                onReferenceChange = {},
                onDelete = {},
                selectedPlaylists = emptySet(),
                onToggleSelectMode = {},
                onSelectAll = {},
                onSortChanged = {},
                onBulkDelete = {},
                onDeleteSelection = {},
                snackbarHostState = snackbarHostState
            )
        }
}
