/*
 * Shows the videos of one playlist. VideoListScreen observes all playlists and videos from its two
 * view models and picks the playlist by id. It resolves the playlist's video ids against a map of
 * all videos, sorts them by the preference-backed rule and hands UI models to
 * VideoListScreenContent. The content is stateless apart from its own dialogs and sync-icon
 * animation. Its callbacks set state held by VideoListScreen: the selection, open menus, ids
 * awaiting a dialog and dialog flags. That state decides which dialogs VideoListScreen draws at
 * its end. Confirmed actions launch coroutines, mostly on IO, into helpers that get the snackbar
 * host and messages already read during composition.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.PlaylistAdd
import androidx.compose.material.icons.automirrored.filled.Sort
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.SelectAll
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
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
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.fenvevo.ytalarm.R
import net.fenvevo.ytalarm.YtApplication
import net.fenvevo.ytalarm.kernel.entity.Playlist
import net.fenvevo.ytalarm.ui.compose.dialogs.ChoiceDialog
import net.fenvevo.ytalarm.ui.compose.dialogs.DisplayData
import net.fenvevo.ytalarm.ui.compose.dialogs.DisplayDataThumbnail
import net.fenvevo.ytalarm.ui.compose.dialogs.MultiChoiceVideoDialog
import net.fenvevo.ytalarm.ui.compose.dialogs.RemoveOrDeleteVideoDialog
import net.fenvevo.ytalarm.ui.compose.dialogs.RemoveVideoDialog
import net.fenvevo.ytalarm.ui.compose.dialogs.UrlInputDialog
import net.fenvevo.ytalarm.ui.compose.dialogs.VideoReimportDialog
import net.fenvevo.ytalarm.ui.compose.theme.Dimensions
import net.fenvevo.ytalarm.ui.model.VideoUiModel
import net.fenvevo.ytalarm.ui.model.toUiModel
import net.fenvevo.ytalarm.util.extensions.privatePreferences
import net.fenvevo.ytalarm.util.extensions.sorted
import net.fenvevo.ytalarm.util.extensions.videoOrderRule
import net.fenvevo.ytalarm.util.extensions.videoOrderUp
import net.fenvevo.ytalarm.util.order.VideoOrder
import net.fenvevo.ytalarm.viewmodel.PlaylistViewModel
import net.fenvevo.ytalarm.viewmodel.PlaylistViewModelFactory
import net.fenvevo.ytalarm.viewmodel.VideoViewModel
import net.fenvevo.ytalarm.viewmodel.VideoViewModelFactory
import net.fenvevo.ytalarm.worker.VideoFileDownloadWorker
import net.fenvevo.ytalarm.worker.VideoInfoDownloadWorker

/**
 * A list of videos, a playlist's ([playlistTitle] is its title) or all of them: a top bar with the
 * drawer's or the back button, the sort and, for a cloud playlist ([syncRule] not null), its sync
 * rule, whose icon turns while [isSyncing]; while [isSelectionMode] a selection bar instead, whose
 * delete calls [onRemoveSelected]. The button adds a video by URL, or syncs a cloud playlist
 * ([onRegisterVideo]); with [canAddExistingVideos] a second one adds existing videos.
 *
 * [onEditPlaylist] is not used here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("LongMethod", "LongParameterList", "UNUSED_PARAMETER")
@Composable
fun VideoListScreenContent(
    title: String,
    isBackEnabled: Boolean,
    isDrawerEnabled: Boolean,
    videos: List<VideoUiModel>,
    playlistTitle: String?,
    currentSort: VideoOrder,
    isSortDirectionUp: Boolean,
    selectedVideoIds: List<Long>,
    isSelectionMode: Boolean,
    canAddExistingVideos: Boolean,
    expandedMenus: Map<Long, Boolean>,
    onSelectionChange: (Long, Boolean) -> Unit,
    onVideoClick: (videoId: String) -> Unit,
    onMenuClick: (Long) -> Unit,
    onMenuDismiss: (Long) -> Unit,
    onSetThumbnail: (Long) -> Unit,
    onDownload: (Long) -> Unit,
    onVideoReimport: (Long) -> Unit,
    onVideoDelete: (Long) -> Unit,
    onDoneSelection: () -> Unit,
    onSelectAll: () -> Unit,
    onSortRuleChange: (VideoOrder) -> Unit,
    onSortDirectionToggle: () -> Unit,
    onSyncRuleChange: (Playlist.SyncRule) -> Unit,
    onEditPlaylist: () -> Unit,
    onRemoveSelected: () -> Unit,
    onRegisterVideo: () -> Unit,
    onAddExistingVideos: () -> Unit,
    modifier: Modifier = Modifier,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    onHamburgerMenuClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
    syncRule: Playlist.SyncRule? = null,
    isSyncing: Boolean = false,
) {
    // These flags belong to the content, since picking a sort or sync rule needs nothing from the
    // caller until a choice is reported.
    var sortDialogVisible by remember { mutableStateOf(false) }
    var syncRuleDialogVisible by remember { mutableStateOf(false) }
    // The Animatable keeps its angle across recompositions; rememberUpdatedState lets the running
    // loop read the newest isSyncing without being restarted.
    val syncRotation = remember { Animatable(0f) }
    val shouldRotate = rememberUpdatedState(isSyncing)
    // Started only for a cloud playlist; with a Unit key it survives changes of isSyncing, and it
    // is cancelled when syncRule becomes null and the effect leaves composition.
    if (syncRule != null) {
        LaunchedEffect(Unit) { rotationLoop(syncRotation, shouldRotate) }
    }

    // The title shows the selection count in selection mode, otherwise the playlist title,
    // otherwise title; with three rows selected it reads "3".
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text(if (isSelectionMode) selectedVideoIds.size.toString() else playlistTitle ?: title) },
                navigationIcon = {
                    when {
                        // The first true case wins: selection mode overrides back and back
                        // overrides the drawer; when none is true, no navigation icon is drawn.
                        isSelectionMode -> IconButton(onClick = onDoneSelection) {
                            Icon(imageVector = Icons.Default.Close, contentDescription = "Close selection")
                        }
                        isBackEnabled -> IconButton(onClick = onBackClick) {
                            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                        }
                        isDrawerEnabled -> IconButton(onClick = onHamburgerMenuClick) {
                            Icon(imageVector = Icons.Default.Menu, contentDescription = "Menu")
                        }
                    }
                },
                actions = {
                    if (isSelectionMode) {
                        // In selection mode the actions swap sort and sync for select-all and
                        // remove.
                        IconButton(onClick = onSelectAll) {
                            Icon(imageVector = Icons.Default.SelectAll, contentDescription = "Select all")
                        }
                        IconButton(onClick = onRemoveSelected) {
                            Icon(imageVector = Icons.Default.Delete, contentDescription = "Remove selected")
                        }
                    } else {
                        // The arrow shows the current direction; flipping it is left to the
                        // caller.
                        IconButton(onClick = onSortDirectionToggle) {
                            Icon(
                                imageVector = if (isSortDirectionUp) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                                contentDescription = if (isSortDirectionUp) "Sort ascending" else "Sort descending",
                            )
                        }
                        IconButton(onClick = { sortDialogVisible = true }) {
                            Icon(imageVector = Icons.AutoMirrored.Filled.Sort, contentDescription = "Sort rule")
                        }
                        // Only this icon turns, by the animated angle in degrees.
                        if (syncRule != null) {
                            IconButton(onClick = { syncRuleDialogVisible = true }) {
                                Icon(
                                    imageVector = Icons.Default.Sync,
                                    contentDescription = "Sync rule",
                                    modifier = Modifier.rotate(syncRotation.value),
                                )
                            }
                        }
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        floatingActionButton = {
            Column(horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.spacedBy(16.dp)) {
                // The small button is stacked above the main one, right-aligned with 16dp between
                // them.
                if (canAddExistingVideos) {
                    SmallFloatingActionButton(onClick = onAddExistingVideos) {
                        Icon(imageVector = Icons.AutoMirrored.Filled.PlaylistAdd, contentDescription = "Add existing videos")
                    }
                }
                FloatingActionButton(onClick = onRegisterVideo) {
                    // One button serves both cases; which action runs is decided by the caller's
                    // onRegisterVideo.
                    if (syncRule != null) {
                        Icon(imageVector = Icons.Default.Sync, contentDescription = "Sync playlist")
                    } else {
                        Icon(imageVector = Icons.Default.Add, contentDescription = "Add video")
                    }
                }
            }
        },
    ) { innerPadding ->
        Box(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
            // An empty list shows a centred message instead of an empty LazyColumn.
            if (videos.isEmpty()) {
                Text(text = stringResource(R.string.video_list_empty_message), modifier = Modifier.align(Alignment.Center))
            } else {
                // The items report row ids; a click plays the video by its site's id.
                val onItemClick: (Long) -> Unit = { id -> videos.find { it.id == id }?.let { onVideoClick(it.videoId) } }
                // The row content is built once here from all the row callbacks, then invoked for
                // each index with the lazy list's item scope.
                val itemContent = VideoListItemContent(
                    videos, selectedVideoIds, onSelectionChange, onItemClick, expandedMenus, onMenuClick,
                    onMenuDismiss, onSetThumbnail, onDownload, onVideoReimport, onVideoDelete,
                )
                // Keys are built from the id selector and the current list; every row gets the
                // default content type, which is always null.
                LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = Dimensions.fabContentPadding()) {
                    // Called as a composable, as in PlaylistScreenContent.
                    items(
                        count = videos.size,
                        key = VideoListItemKey({ it.id }, videos),
                        contentType = VideoListItemContentType(VideoListItemsDefaultContentType, videos),
                    ) { index -> itemContent(this, index) }
                }
            }
        }
    }

    // The choice index is the enum ordinal both ways, so the string array must follow VideoOrder's
    // declared order; picking index 2 passes VideoOrder.entries[2].
    if (sortDialogVisible) {
        ChoiceDialog(
            title = { Text(stringResource(R.string.menu_video_list_option_sortrule)) },
            options = stringArrayResource(R.array.dialog_video_order),
            selected = currentSort.ordinal,
            onSelect = { onSortRuleChange(VideoOrder.entries[it]) },
            onDismiss = { sortDialogVisible = false },
            dismissText = { Text(stringResource(R.string.cancel)) },
        )
    }

    // The null check also smart-casts syncRule for .ordinal; the same rule that array order
    // matches enum order holds for Playlist.SyncRule.
    if (syncRuleDialogVisible && syncRule != null) {
        ChoiceDialog(
            title = { Text(stringResource(R.string.menu_video_list_option_sync_rule)) },
            options = stringArrayResource(R.array.dialog_video_list_syncrule),
            selected = syncRule.ordinal,
            onSelect = { onSyncRuleChange(Playlist.SyncRule.entries[it]) },
            onDismiss = { syncRuleDialogVisible = false },
            dismissText = { Text(stringResource(R.string.cancel)) },
        )
    }
}

/**
 * The videos of the playlist with [playlistId]; 0 is a playlist not made yet, which adding a URL
 * or videos makes and then opens through [onNavigateToVideoList].
 */
@Suppress("LongMethod")
@Composable
fun VideoListScreen(
    playlistId: Long,
    onBack: () -> Unit,
    onNavigateToVideoList: (playlistId: Long) -> Unit,
    onNavigateToVideoPlayer: (videoId: String) -> Unit,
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
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }

    // Read during composition, for the coroutines below.
    val msgOperationFailed = stringResource(R.string.message_operation_failed)
    val msgVideosAdded = stringResource(R.string.message_videos_added)
    val msgThumbnailSet = stringResource(R.string.message_thumbnail_set)
    val msgVideoRemoved = stringResource(R.string.message_video_removed_from_playlist)
    val msgVideoDeleted = stringResource(R.string.message_video_deleted)
    val msgReimportStarted = stringResource(R.string.message_reimport_started)
    val msgReimportSuccess = stringResource(R.string.message_reimport_success)
    val msgReimportFailed = stringResource(R.string.message_reimport_failed)
    val msgReimportErrorParse = stringResource(R.string.message_reimport_error_parse)
    val msgReimportErrorNetwork = stringResource(R.string.message_reimport_error_network)
    val msgSyncStarted = stringResource(R.string.snackbar_sync_started)

    // Row ids of the selected videos; selection mode is simply a non-empty list.
    val selectedItems = remember { mutableStateListOf<Long>() }
    // An open menu is a key mapped to true; dismissing removes the key rather than storing false.
    val expandedMenus = remember { mutableStateMapOf<Long, Boolean>() }
    // Kept as state objects, not delegated vars, because the helpers they are handed to clear
    // them; videoToReimportId and showRemoveDialog are changed only in this composable.
    val videoToDeleteId = remember { mutableStateOf<Long?>(null) }
    var videoToReimportId by remember { mutableStateOf<Long?>(null) }
    val showUrlInputDialog = remember { mutableStateOf(false) }
    val showMultiChoiceDialog = remember { mutableStateOf(false) }
    var showRemoveDialog by remember { mutableStateOf(false) }

    // The video lists share one sort rule and direction.
    val pref = context.privatePreferences
    // Seeded from preferences once; each change below writes both the state, to re-sort, and the
    // preference, to persist.
    var orderRule by remember { mutableStateOf(pref.videoOrderRule) }
    var orderUp by remember { mutableStateOf(pref.videoOrderUp) }

    // Both lists start empty, so until the first emission the playlist is null and the content
    // shows its empty message.
    val allPlaylists by playlistViewModel.allPlaylists.observeAsState(emptyList())
    val allVideos by videoViewModel.allVideos.observeAsState(emptyList())
    // The helpers get this State rather than the playlist, so a coroutine reads the playlist that
    // is current when it runs, not the one from the composition where the click happened.
    val playlistState = rememberUpdatedState(allPlaylists.find { it.id == playlistId })
    val playlist = playlistState.value
    // Rebuilt only when the video list changes, so each lookup below is a map access.
    val videoMap = remember(allVideos) { allVideos.associateBy { it.id } }
    // Ids keep the playlist's order, ids with no matching video are dropped, and then the sort
    // applies: ids [5, 9, 7] with no video 9 give [5, 7] before sorting. A null playlist gives an
    // empty list.
    val videos = remember(playlist, videoMap, orderRule, orderUp) {
        playlist?.videos.orEmpty().mapNotNull { videoMap[it] }.sorted(orderRule, orderUp).map { it.toUiModel() }
    }

    // Id 0 gets the title for a new list.
    VideoListScreenContent(
        title = stringResource(if (playlistId == 0L) R.string.nav_video_list_new else R.string.nav_video_list),
        isBackEnabled = true,
        isDrawerEnabled = false,
        videos = videos,
        playlistTitle = playlist?.title?.ifEmpty { null },
        currentSort = orderRule,
        isSortDirectionUp = orderUp,
        selectedVideoIds = selectedItems.toList(),
        isSelectionMode = selectedItems.isNotEmpty(),
        canAddExistingVideos = true,
        expandedMenus = expandedMenus,
        onSelectionChange = { id, selected -> if (selected) selectedItems.add(id) else selectedItems.remove(id) },
        onVideoClick = onNavigateToVideoPlayer,
        onMenuClick = { id -> expandedMenus[id] = true },
        onMenuDismiss = { id -> expandedMenus.remove(id) },
        onSetThumbnail = { id ->
            playlist?.let {
                coroutineScope.launch(Dispatchers.IO) {
                    updateVideoThumbnail(playlistViewModel, it, id, snackbarHostState, msgThumbnailSet, msgOperationFailed)
                }
            }
        },
        onDownload = { id -> VideoFileDownloadWorker.registerWorker(context, id) },
        onVideoReimport = { id -> videoToReimportId = id },
        onVideoDelete = { id -> videoToDeleteId.value = id },
        onDoneSelection = { selectedItems.clear() },
        onSelectAll = {
            selectedItems.clear()
            selectedItems.addAll(videos.map { it.id })
        },
        onSortRuleChange = { key ->
            pref.videoOrderRule = key
            orderRule = key
        },
        onSortDirectionToggle = {
            orderUp = !orderUp
            pref.videoOrderUp = orderUp
        },
        onSyncRuleChange = { rule ->
            coroutineScope.launch(Dispatchers.IO) {
                // The rule is saved by playlistId; the change is seen here once the playlists
                // LiveData emits again.
                updatePlaylistSyncRule(playlistViewModel, playlistId, rule, snackbarHostState, msgOperationFailed)
            }
        },
        onEditPlaylist = {},
        onRemoveSelected = { showRemoveDialog = true },
        onRegisterVideo = {
            // A cloud playlist imports its own URL again, which applies its sync rule.
            val cloud = playlist?.type as? Playlist.Type.CloudPlaylist
            if (cloud == null) {
                // A playlist that is not a cloud playlist, or not loaded yet, asks for a URL.
                showUrlInputDialog.value = true
            } else {
                // The import is told to put its videos in this playlist through the one-element id
                // array.
                VideoInfoDownloadWorker.registerWorker(context, cloud.url, longArrayOf(playlistId))
                // The snackbar gets its own coroutine, since showing it suspends until it is
                // dismissed.
                coroutineScope.launch { showSyncStartedSnackbar(snackbarHostState, msgSyncStarted) }
            }
        },
        onAddExistingVideos = { showMultiChoiceDialog.value = true },
        modifier = modifier,
        snackbarHostState = snackbarHostState,
        onBackClick = onBack,
        syncRule = (playlist?.type as? Playlist.Type.CloudPlaylist)?.syncRule,
        isSyncing = videos.any { it.isImporting },
    )

    videoToDeleteId.value?.let { id ->
        val video = videoMap[id]
        // A video that is gone takes its dialog with it; the removal or delete closes it.
        if (video == null) {
            videoToDeleteId.value = null
        } else {
            // Both actions run on IO with the row id; deleteVideo also gets the video found above.
            RemoveOrDeleteVideoDialog(
                videoTitle = video.title,
                onRemoveFromPlaylist = {
                    coroutineScope.launch(Dispatchers.IO) {
                        removeVideoFromPlaylist(
                            playlistState, playlistViewModel, id, snackbarHostState, msgOperationFailed, msgVideoRemoved,
                            videoToDeleteId,
                        )
                    }
                },
                onDeleteVideo = {
                    coroutineScope.launch(Dispatchers.IO) {
                        deleteVideo(
                            videoViewModel, video, playlistState, playlistViewModel, id, snackbarHostState,
                            msgOperationFailed, videoToDeleteId, msgVideoDeleted,
                        )
                    }
                },
                onDismiss = { videoToDeleteId.value = null },
            )
        }
    }

    // Same pattern as the delete dialog: a video that has vanished clears the id and shows
    // nothing.
    videoToReimportId?.let { id ->
        val video = videoMap[id]
        if (video == null) {
            videoToReimportId = null
        } else {
            VideoReimportDialog(
                videoTitle = video.title,
                onConfirm = {
                    videoToReimportId = null
                    // Separate coroutines: each snackbar call suspends until it is dismissed.
                    coroutineScope.launch { showReimportStarted(snackbarHostState, msgReimportStarted) }
                    coroutineScope.launch {
                        // Launched without Dispatchers.IO, on the scope's own dispatcher; the id
                        // was cleared first, so the dialog is already closing when this runs.
                        reimportVideoAndNotify(
                            videoViewModel, video, msgReimportSuccess, msgReimportErrorParse, msgReimportErrorNetwork,
                            msgReimportFailed, snackbarHostState,
                        )
                    }
                },
                onDismiss = { videoToReimportId = null },
            )
        }
    }

    // createUrlImportPlaylist gets playlistId, which is 0 for a playlist not made yet, the
    // navigation callback and the dialog flag it closes.
    if (showUrlInputDialog.value) {
        UrlInputDialog(
            onConfirm = { url ->
                coroutineScope.launch(Dispatchers.IO) {
                    createUrlImportPlaylist(
                        playlistId, playlistViewModel, context, url, onNavigateToVideoList, showUrlInputDialog,
                        snackbarHostState, msgOperationFailed,
                    )
                }
            },
            onDismiss = { showUrlInputDialog.value = false },
        )
    }

    if (showMultiChoiceDialog.value) {
        // The videos that the playlist does not have yet.
        val choices = remember(allVideos, playlist) {
            // Recomputed when the videos or the playlist change; with a null playlist every video
            // is offered.
            allVideos.filter { it.id !in playlist?.videos.orEmpty() }.map { video ->
                val image = video.thumbnailUrl.ifEmpty { null }?.let { DisplayDataThumbnail.Url(it) }
                DisplayData(video.id, video.title, image ?: DisplayDataThumbnail.Drawable(R.drawable.ic_no_image))
            }
        }
        MultiChoiceVideoDialog(
            items = choices,
            onConfirm = { ids ->
                coroutineScope.launch(Dispatchers.IO) {
                    // Gets playlistId and the navigation callback, so adding to id 0 can open the
                    // newly made playlist, plus the flag it clears.
                    addVideosToPlaylist(
                        playlistId, ids, playlistViewModel, onNavigateToVideoList, snackbarHostState, msgVideosAdded,
                        showMultiChoiceDialog, msgOperationFailed,
                    )
                }
            },
            onDismiss = { showMultiChoiceDialog.value = false },
        )
    }

    if (showRemoveDialog) {
        // The dialog closes itself after confirming.
        RemoveVideoDialog(
            onConfirm = {
                coroutineScope.launch(Dispatchers.IO) {
                    // The helper receives the live selection list itself, not a copy.
                    removeSelectedVideosFromPlaylist(playlistViewModel, playlistId, selectedItems, snackbarHostState, msgOperationFailed)
                }
            },
            onDismiss = { showRemoveDialog = false },
        )
    }
}
