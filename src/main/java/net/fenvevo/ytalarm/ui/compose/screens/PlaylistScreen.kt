/*
 * Shows the stored playlists in a sortable, selectable list and runs actions on them.
 * PlaylistScreen holds all the state: selection, open menus, pending delete or rename, sort rule
 * and direction. It reads playlists and alarms from view models, sorts them and maps them to UI
 * models, loads video thumbnail URLs in the background, and hands everything to
 * PlaylistScreenContent. That content function keeps only its two dialog flags and reports every
 * user action back through callbacks. Deletes and renames run on the IO dispatcher with the shared
 * snackbar host.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.fenvevo.ytalarm.R
import net.fenvevo.ytalarm.YtApplication
import net.fenvevo.ytalarm.kernel.entity.Playlist
import net.fenvevo.ytalarm.ui.compose.dialogs.ChoiceDialog
import net.fenvevo.ytalarm.ui.compose.dialogs.RenamePlaylistDialog
import net.fenvevo.ytalarm.ui.compose.theme.AppTheme
import net.fenvevo.ytalarm.ui.compose.theme.Dimensions
import net.fenvevo.ytalarm.ui.model.PlaylistUiModel
import net.fenvevo.ytalarm.ui.model.toUiModel
import net.fenvevo.ytalarm.util.extensions.playlistOrderRule
import net.fenvevo.ytalarm.util.extensions.playlistOrderUp
import net.fenvevo.ytalarm.util.extensions.privatePreferences
import net.fenvevo.ytalarm.util.order.PlaylistOrder
import net.fenvevo.ytalarm.viewmodel.AlarmViewModel
import net.fenvevo.ytalarm.viewmodel.AlarmViewModelFactory
import net.fenvevo.ytalarm.viewmodel.PlaylistViewModel
import net.fenvevo.ytalarm.viewmodel.PlaylistViewModelFactory
import net.fenvevo.ytalarm.viewmodel.VideoViewModel
import net.fenvevo.ytalarm.viewmodel.VideoViewModelFactory
import net.fenvevo.ytalarm.worker.VideoFileDownloadWorker

/**
 * Short alias for ComposableSingletonsPlaylistScreenKt, which supplies the title, icon and text
 * slots passed below.
 */
private typealias Singletons = ComposableSingletonsPlaylistScreenKt

/**
 * The playlist list: a top bar, or while playlists are selected a selection bar, the playlists
 * with their menus, the sort dialog and the confirmation of deleting the selection.
 *
 * The playlists in [playlistsInUse], which an alarm uses, have their delete disabled;
 * [onBulkDelete] deletes the selection once confirmed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("LongMethod", "LongParameterList")
@Composable
fun PlaylistScreenContent(
    playlists: List<PlaylistUiModel>,
    order: PlaylistOrder,
    descending: Boolean,
    selectedIds: List<Long>,
    expandedMenus: Map<Long, Boolean>,
    onSelect: (Long, Boolean) -> Unit,
    onOpen: (Long) -> Unit,
    onMenuClick: (Long) -> Unit,
    onMenuDismiss: (Long) -> Unit,
    onRename: (Long) -> Unit,
    onDownloadAll: (Long) -> Unit,
    onDelete: (Long) -> Unit,
    playlistsInUse: Set<Long>,
    onSortDirectionToggle: () -> Unit,
    onSelectAll: () -> Unit,
    onSortChanged: (PlaylistOrder) -> Unit,
    onBulkDelete: () -> Unit,
    onClearSelection: () -> Unit,
    snackbarHostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    thumbnailUrlMap: Map<Long, String> = emptyMap(),
    onOpenDrawer: () -> Unit = {},
    onAddPlaylist: () -> Unit = {},
) {
    // Both dialog flags are local UI state: they reset when this content leaves composition and
    // are not kept across a configuration change.
    var sortDialogVisible by remember { mutableStateOf(false) }
    var bulkDeleteDialogVisible by remember { mutableStateOf(false) }

    Scaffold(
        modifier = modifier,
        topBar = {
            // While playlists are selected the bar counts them and offers select all and delete.
            val selecting = selectedIds.isNotEmpty()
            TopAppBar(
                title = if (selecting) ({ Text(selectedIds.size.toString()) }) else Singletons.playlistTitle,
                navigationIcon = { IconButton(onClick = onOpenDrawer, content = Singletons.menuIcon) },
                actions = {
                    if (selecting) {
                        // Checking selects every playlist, unchecking clears the selection.
                        Checkbox(
                            checked = selectedIds.size == playlists.size,
                            onCheckedChange = { if (it) onSelectAll() else onClearSelection() },
                            modifier = Modifier.semantics { contentDescription = "Select all" },
                        )
                        // Only opens the confirmation dialog; deletion happens when its confirm
                        // button calls onBulkDelete.
                        IconButton(onClick = { bulkDeleteDialogVisible = true }, content = Singletons.deleteIcon)
                    } else {
                        // The arrow shows the current direction, down for descending. Tapping it
                        // flips the direction through the caller, which also stores the new value.
                        IconButton(onClick = onSortDirectionToggle) {
                            Icon(
                                imageVector = if (descending) Icons.Default.KeyboardArrowDown else Icons.Default.KeyboardArrowUp,
                                contentDescription = if (descending) "Sort descending" else "Sort ascending",
                            )
                        }
                        // Opens the choice dialog below, with the current rule preselected.
                        IconButton(onClick = { sortDialogVisible = true }, content = Singletons.sortRuleIcon)
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        floatingActionButton = { FloatingActionButton(onClick = onAddPlaylist, content = Singletons.addPlaylistIcon) },
    ) { innerPadding ->
        Box(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
            // An empty list shows a centred message instead of the column, and the add button
            // stays available.
            if (playlists.isEmpty()) {
                Text(text = stringResource(R.string.playlist_empty_message), modifier = Modifier.align(Alignment.Center))
            } else {
                // Rebuilt on each recomposition from the current lists and callbacks, then called
                // once per composed row with the lazy item scope and the row's index.
                val itemContent = PlaylistItemContent(
                    playlists, selectedIds, onSelect, onOpen, expandedMenus, onMenuClick, onMenuDismiss,
                    thumbnailUrlMap, onRename, onDownloadAll, onDelete, playlistsInUse,
                )
                // Rows are keyed by playlist id, so a row keeps its place and state when a re-sort
                // or a delete moves it. Ids must therefore be unique within the list, since a lazy
                // column rejects duplicate keys.
                LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = Dimensions.fabContentPadding()) {
                    // The content is called as the composable it is: passed as a function value, the
                    // runtime would look for the compiled lambda form, which the class lacks.
                    items(
                        count = playlists.size,
                        key = { playlists[it].id },
                        contentType = ItemContentTypeLookup(DefaultContentType, playlists),
                    ) { index -> itemContent(this, index) }
                }
            }
        }
    }

    // The dialog preselects order.ordinal and maps the chosen index back through
    // PlaylistOrder.entries. The string array dialog_playlist_order must therefore list the rules
    // in the enum's declaration order.
    if (sortDialogVisible) {
        ChoiceDialog(
            title = Singletons.sortDialogTitle,
            options = stringArrayResource(R.array.dialog_playlist_order),
            selected = order.ordinal,
            onSelect = { onSortChanged(PlaylistOrder.entries[it]) },
            onDismiss = { sortDialogVisible = false },
            dismissText = Singletons.sortDialogCancelText,
        )
    }

    // Confirm hides the dialog before calling onBulkDelete, so it is gone while the delete runs.
    // Dismissing leaves the selection unchanged.
    if (bulkDeleteDialogVisible) {
        AlertDialog(
            onDismissRequest = { bulkDeleteDialogVisible = false },
            title = Singletons.bulkDeleteTitle,
            text = Singletons.bulkDeleteMessage,
            confirmButton = {
                TextButton(
                    onClick = {
                        bulkDeleteDialogVisible = false
                        onBulkDelete()
                    },
                    content = Singletons.bulkDeleteConfirmText,
                )
            },
            dismissButton = { TextButton(onClick = { bulkDeleteDialogVisible = false }, content = Singletons.bulkDeleteDismissText) },
        )
    }
}

/**
 * The playlists, sorted by the rule and direction kept in preferences. A click opens a playlist's
 * videos; the button adds a playlist, which opens as a new (id 0) video list.
 */
@Suppress("LongMethod")
@Composable
fun PlaylistScreen(
    onOpenDrawer: () -> Unit,
    onNavigateToVideoList: (playlistId: Long) -> Unit,
    modifier: Modifier = Modifier,
    playlistViewModel: PlaylistViewModel = viewModel<PlaylistViewModel>(
        factory = PlaylistViewModelFactory(
            (LocalContext.current.applicationContext as YtApplication).dataContainerProvider.useCaseContainer
        )
    ),
    videoViewModel: VideoViewModel = viewModel<VideoViewModel>(
        factory = VideoViewModelFactory(
            (LocalContext.current.applicationContext as YtApplication).dataContainerProvider.useCaseContainer
        )
    ),
    alarmViewModel: AlarmViewModel = viewModel<AlarmViewModel>(
        factory = AlarmViewModelFactory(
            (LocalContext.current.applicationContext as YtApplication).dataContainerProvider.useCaseContainer
        )
    ),
) {
    val context = LocalContext.current
    // Tied to this screen's composition: leaving the screen cancels the delete and rename
    // coroutines launched from it.
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }

    // Read during composition, for the coroutines below.
    val msgPlaylistUsage = stringResource(R.string.snackbar_detect_playlist_usage)
    val msgPlaylistDeleted = stringResource(R.string.message_playlist_deleted)
    val msgDeleteFailed = stringResource(R.string.error_delete_playlist_failed)
    val msgPlaylistRenamed = stringResource(R.string.message_playlist_renamed)
    val msgOperationFailed = stringResource(R.string.message_operation_failed)

    // Snapshot-state collections, so adding or removing an entry recomposes the screen. The
    // content receives a plain copy of the selection through toList() on each composition.
    val selectedItems = remember { mutableStateListOf<Long>() }
    // Holds true only for rows whose menu is open; dismissing a menu removes its entry instead of
    // storing false.
    val expandedMenus = remember { mutableStateMapOf<Long, Boolean>() }
    // A non-null id opens the matching dialog further down, and setting it back to null closes
    // that dialog. The same applies to the rename id.
    val playlistToDeleteId = remember { mutableStateOf<Long?>(null) }
    val playlistToRenameId = remember { mutableStateOf<Long?>(null) }

    val pref = context.privatePreferences
    // Both values are read from preferences once. Each change below writes the preference and the
    // state together, so the shown order and the stored choice agree.
    var orderRule by remember { mutableStateOf(pref.playlistOrderRule) }
    var orderUp by remember { mutableStateOf(pref.playlistOrderUp) }

    // Observed with an empty list as the starting value until the LiveData supplies one.
    val allPlaylists by playlistViewModel.allPlaylists.observeAsState(emptyList())
    val allAlarms by alarmViewModel.allAlarms.observeAsState(emptyList())
    // Lookup by id for the menu actions and dialogs; it is rebuilt only when the playlist list
    // changes.
    val playlistMap = remember(allPlaylists) { allPlaylists.associateBy { it.id } }
    // Ids of every playlist that any alarm lists; the content disables delete for these playlists.
    val playlistsInUse = remember(allAlarms) { allAlarms.flatMap { it.playlistIds }.toSet() }
    // Recomputed only when the data, the rule or the direction changes. The list is always sorted
    // ascending, then reversed for descending: titles B, A, C with orderUp false give C, B, A.
    val playlists = remember(allPlaylists, orderRule, orderUp) {
        val sorted = when (orderRule) {
            PlaylistOrder.TITLE -> allPlaylists.sortedBy { it.title }
            PlaylistOrder.CREATION_DATE -> allPlaylists.sortedBy { it.creationDate }
            PlaylistOrder.LAST_UPDATED -> allPlaylists.sortedBy { it.lastUpdated }
        }
        (if (orderUp) sorted else sorted.reversed()).map { it.toUiModel() }
    }
    // Thumbnail URLs by video id, for the playlists whose thumbnail is a video's.
    var thumbnailUrlMap by remember { mutableStateOf<Map<Long, String>>(emptyMap()) }
    // Restarts whenever the playlist list changes, which cancels a load that is still running.
    // Video ids are deduplicated, so a video shared by two playlists appears once in the request,
    // and the map is replaced as a whole once the load finishes.
    LaunchedEffect(allPlaylists) {
        val videoIds = allPlaylists.mapNotNull { (it.thumbnail as? Playlist.Thumbnail.Video)?.id }.distinct()
        thumbnailUrlMap = withContext(Dispatchers.IO) { loadVideoThumbnails(videoViewModel, videoIds) }
    }

    // Selection, menu and sort state change in place, while rename and delete only record the
    // pending id for the dialogs below. Download all registers one VideoFileDownloadWorker per
    // video of the playlist and does nothing for an unknown id. Select all replaces the selection
    // with every shown id, and the add button opens the video list with id 0 as a new playlist.
    PlaylistScreenContent(
        playlists = playlists,
        order = orderRule,
        descending = !orderUp,
        selectedIds = selectedItems.toList(),
        expandedMenus = expandedMenus,
        onSelect = { id, selected -> if (selected) selectedItems.add(id) else selectedItems.remove(id) },
        onOpen = onNavigateToVideoList,
        onMenuClick = { id -> expandedMenus[id] = true },
        onMenuDismiss = { id -> expandedMenus.remove(id) },
        onRename = { id -> playlistToRenameId.value = id },
        onDownloadAll = { id ->
            playlistMap[id]?.videos?.forEach { videoId -> VideoFileDownloadWorker.registerWorker(context, videoId) }
        },
        onDelete = { id -> playlistToDeleteId.value = id },
        playlistsInUse = playlistsInUse,
        onSortDirectionToggle = {
            orderUp = !orderUp
            pref.playlistOrderUp = orderUp
        },
        onSelectAll = {
            selectedItems.clear()
            selectedItems.addAll(playlists.map { it.id })
        },
        onSortChanged = { rule ->
            pref.playlistOrderRule = rule
            orderRule = rule
        },
        onBulkDelete = {
            coroutineScope.launch(Dispatchers.IO) {
                // Gets the live selection list itself, not a copy, together with the snackbar host
                // and the messages read during composition.
                deleteSelectedPlaylists(
                    alarmViewModel, playlistViewModel, selectedItems, snackbarHostState, msgDeleteFailed, msgPlaylistUsage
                )
            }
        },
        onClearSelection = { selectedItems.clear() },
        snackbarHostState = snackbarHostState,
        modifier = modifier,
        thumbnailUrlMap = thumbnailUrlMap,
        onOpenDrawer = onOpenDrawer,
        onAddPlaylist = { onNavigateToVideoList(0L) },
    )

    // Checked on each composition: the dialog stays up while playlistToDeleteId holds an id, and
    // the playlist captured here is the one passed to the action.
    playlistToDeleteId.value?.let { id ->
        val playlist = playlistMap[id]
        // A playlist that is gone takes its dialog with it.
        if (playlist == null) {
            // Clearing the state during composition triggers one more recomposition, after which
            // no dialog is shown.
            playlistToDeleteId.value = null
        } else {
            AlertDialog(
                onDismissRequest = { playlistToDeleteId.value = null },
                title = Singletons.deletePlaylistTitle,
                confirmButton = {
                    TextButton(
                        onClick = {
                            // The action closes the dialog when it has run.
                            coroutineScope.launch(Dispatchers.IO) {
                                // DeletePlaylistAction is constructed with the view models, the
                                // playlist, the messages and the pending-id state, then invoked at
                                // once with the scope of the coroutine it runs in.
                                DeletePlaylistAction(
                                    alarmViewModel, id, playlistViewModel, playlist, snackbarHostState,
                                    msgPlaylistUsage, playlistToDeleteId, msgPlaylistDeleted, msgDeleteFailed,
                                )(this)
                            }
                        },
                        content = Singletons.deletePlaylistConfirmText,
                    )
                },
                dismissButton = {
                    TextButton(onClick = { playlistToDeleteId.value = null }, content = Singletons.deletePlaylistDismissText)
                },
            )
        }
    }

    // Follows the same pattern as the delete dialog: a vanished playlist clears the pending id;
    // otherwise the rename dialog opens with the current title.
    playlistToRenameId.value?.let { id ->
        val playlist = playlistMap[id]
        if (playlist == null) {
            playlistToRenameId.value = null
        } else {
            RenamePlaylistDialog(
                initialTitle = playlist.title,
                onConfirm = { name ->
                    coroutineScope.launch(Dispatchers.IO) {
                        // onConfirm does not clear the pending id here. renamePlaylist receives
                        // that state along with the messages, so the dialog stays open until
                        // something sets the id back to null.
                        renamePlaylist(
                            playlistViewModel, playlist, name, snackbarHostState, msgPlaylistRenamed, msgOperationFailed,
                            playlistToRenameId,
                        )
                    }
                },
                onDismiss = { playlistToRenameId.value = null },
            )
        }
    }
}

@Preview
@Composable
private fun PlaylistScreenPreview() {
    AppTheme(content = Singletons.playlistScreenPreview)
}
