/*
 * Shows every stored video in one full-screen list and handles its delete, reimport, download and
 * register-by-URL actions. The view model's LiveData is sorted, mapped to UI models and handed to
 * VideoListScreenContent. Most of that content's callbacks only change remembered state here: the
 * open-menu map, the delete and reimport target ids and the URL dialog flag. The sort callbacks
 * also write to the host activity's preferences. The dialogs below the list look their target id
 * up in the current videos. Confirmed actions run in this composition's coroutine scope and report
 * results through the shared snackbar host state.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.fenvevo.ytalarm.R
import net.fenvevo.ytalarm.YtApplication
import net.fenvevo.ytalarm.kernel.entity.Video
import net.fenvevo.ytalarm.ui.compose.dialogs.DeleteVideoDialog
import net.fenvevo.ytalarm.ui.compose.dialogs.UrlInputDialog
import net.fenvevo.ytalarm.ui.compose.dialogs.VideoReimportDialog
import net.fenvevo.ytalarm.ui.model.toUiModel
import net.fenvevo.ytalarm.util.extensions.findActivity
import net.fenvevo.ytalarm.util.extensions.privatePreferences
import net.fenvevo.ytalarm.util.extensions.sorted
import net.fenvevo.ytalarm.util.extensions.videoOrderRule
import net.fenvevo.ytalarm.util.extensions.videoOrderUp
import net.fenvevo.ytalarm.viewmodel.ReimportResult
import net.fenvevo.ytalarm.viewmodel.VideoViewModel
import net.fenvevo.ytalarm.viewmodel.VideoViewModelFactory
import net.fenvevo.ytalarm.worker.VideoFileDownloadWorker
import net.fenvevo.ytalarm.worker.VideoInfoDownloadWorker

/**
 * All videos screen displaying all videos without playlist filtering.
 *
 * @param onOpenDrawer Callback to open the navigation drawer
 * @param onNavigateToVideoPlayer Callback to play a video
 */
@Composable
fun AllVideosScreen(
    onOpenDrawer: () -> Unit,
    onNavigateToVideoPlayer: (videoId: String) -> Unit,
    modifier: Modifier = Modifier,
    videoViewModel: VideoViewModel = viewModel<VideoViewModel>(
        factory = VideoViewModelFactory(
            useCaseContainer = (LocalContext.current.applicationContext as YtApplication)
                .dataContainerProvider
                .useCaseContainer
        )
    )
) {
    // Used both to find the host activity and as the Context for registering download workers.
    val context = LocalContext.current
    // Jobs launched in this scope are cancelled once the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Remembered so the list content and every coroutine below post to the same host across
    // recompositions.
    val snackbarHostState = remember { SnackbarHostState() }

    // Snackbar messages for reimport and delete operations
    val msgReimportSuccess = stringResource(R.string.message_reimport_success)
    // These strings are resolved during composition because stringResource is composable and
    // cannot be called inside the launched coroutines that display them.
    val msgReimportFailed = stringResource(R.string.message_reimport_failed)
    val msgReimportStarted = stringResource(R.string.message_reimport_started)
    val msgReimportErrorParse = stringResource(R.string.message_reimport_error_parse)
    val msgReimportErrorNetwork = stringResource(R.string.message_reimport_error_network)
    val msgOperationFailed = stringResource(R.string.message_operation_failed)

    // Selection state and dialog targets
    val selectedVideoIds = remember { mutableStateListOf<Long>() }
    // A video's menu is open only while its id is a key here. Closing it removes the key
    // rather than storing false.
    val expandedMenus = remember { mutableStateMapOf<Long, Boolean>() }
    // Holds an id, not a Video, so each recomposition re-reads the latest data from videoMap; a
    // non-null value keeps the delete dialog shown.
    var videoToDeleteId by remember { mutableStateOf<Long?>(null) }
    var videoToReimportId by remember { mutableStateOf<Long?>(null) }

    // Dialog visibility states
    var showUrlDialog by remember { mutableStateOf(false) }

    // Obtain preferences from the Activity that hosts this composable.
    val activity = context.findActivity() ?: return
    // The remembered states below take their initial values from these preferences only on first
    // composition. After that, the sort callbacks write both the preference and the state so the
    // two stay in step.
    val pref = activity.privatePreferences
    var orderRule by remember { mutableStateOf(pref.videoOrderRule) }
    var orderUp by remember { mutableStateOf(pref.videoOrderUp) }

    // Observe all videos and sort
    val allVideos by videoViewModel.allVideos.observeAsState(emptyList<Video>())
    // Re-sorts only when the data, rule or direction changes. Toggling the direction, for example,
    // reorders the same list without a new LiveData emission.
    val videos = remember(allVideos, orderRule, orderUp) {
        allVideos.sorted(orderRule, orderUp)
    }
    // Keyed by id for the dialog lookups; associateBy keeps the last video if two share an id.
    val videoMap = remember(allVideos) { allVideos.associateBy { it.id } }

    // Map videos to UI models
    val videoUiModels = remember(videos) {
        // Rebuilt only when the sorted list changes, so the UI models keep its order.
        videos.map { video -> video.toUiModel() }
    }

    // Full-screen video list content
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // This screen shows every video with no playlist, so playlist and bulk-selection callbacks
        // do nothing and selection mode is fixed off.
        VideoListScreenContent(
            title = stringResource(R.string.nav_video_list_all),
            isBackEnabled = false,
            isDrawerEnabled = true,
            videos = videoUiModels,
            playlistTitle = null,
            currentSort = orderRule,
            isSortDirectionUp = orderUp,
            selectedVideoIds = selectedVideoIds.toList(),
            isSelectionMode = false,
            canAddExistingVideos = false,
            expandedMenus = expandedMenus,
            onSelectionChange = { videoId, selected ->
                if (selected) {
                    // Changing this snapshot list triggers recomposition, which passes a fresh
                    // copy via toList.
                    selectedVideoIds.add(videoId)
                } else {
                    selectedVideoIds.remove(videoId)
                }
            },
            onVideoClick = { videoId -> onNavigateToVideoPlayer(videoId) },
            onMenuClick = { videoId -> expandedMenus[videoId] = true },
            onMenuDismiss = { videoId -> expandedMenus.remove(videoId) },
            onSetThumbnail = { /* No-op */ },
            onDownload = { videoId ->
                VideoFileDownloadWorker.registerWorker(context, videoId)
            },
            onVideoReimport = { videoId -> videoToReimportId = videoId },
            onVideoDelete = { videoId -> videoToDeleteId = videoId },
            onDoneSelection = { /* No-op */ },
            onSelectAll = { /* No-op */ },
            onSortRuleChange = { key ->
                pref.videoOrderRule = key
                orderRule = key
            },
            onSortDirectionToggle = {
                val up = !orderUp
                pref.videoOrderUp = up
                orderUp = up
            },
            onSyncRuleChange = { /* No-op */ },
            onEditPlaylist = { /* No-op */ },
            onRemoveSelected = { /* No-op */ },
            onRegisterVideo = { showUrlDialog = true },
            onAddExistingVideos = { /* No-op */ },
            modifier = Modifier.fillMaxSize(),
            snackbarHostState = snackbarHostState,
            onHamburgerMenuClick = onOpenDrawer
        )
    }

    // Delete video dialog
    videoToDeleteId?.let { videoId ->
        val video = videoMap[videoId]
        // The video can be missing if it was removed from the observed list after the dialog
        // target was set; clearing the id closes the dialog.
        if (video == null) {
            videoToDeleteId = null
        } else {
            DeleteVideoDialog(
                videoTitle = video.title,
                onConfirm = {
                    coroutineScope.launch(Dispatchers.IO) {
                        // The delete runs on the IO dispatcher, and its Result is checked only for
                        // failure.
                        val result = videoViewModel.delete(video)
                        // Compose state and the snackbar are touched back on the main dispatcher.
                        withContext(Dispatchers.Main) {
                            // The id is cleared only after the delete finishes, so the dialog
                            // stays composed until then unless the video first drops out of
                            // videoMap.
                            videoToDeleteId = null
                            if (result.isFailure) {
                                snackbarHostState.showSnackbar(
                                    message = msgOperationFailed
                                )
                            }
                        }
                    }
                },
                onDismiss = { videoToDeleteId = null }
            )
        }
    }

    // Reimport confirmation dialog
    videoToReimportId?.let { videoId ->
        val video = videoMap[videoId]
        // Same guard as for delete: a missing video closes the reimport dialog instead of showing
        // a stale title.
        if (video == null) {
            videoToReimportId = null
        } else {
            VideoReimportDialog(
                videoTitle = video.title,
                onConfirm = {
                    videoToReimportId = null
                    // Show immediate feedback via snackbar
                    coroutineScope.launch {
                        // showSnackbar queues behind a visible snackbar, so the current one is
                        // dismissed first to show the start message at once.
                        snackbarHostState.currentSnackbarData?.dismiss()
                        snackbarHostState.showSnackbar(
                            message = msgReimportStarted
                        )
                    }
                    // Launch reimport as a Job that survives dialog dismissal
                    coroutineScope.launch {
                        // reimportVideo suspends in the composition's scope, separate from the
                        // start-message coroutine, so a long start snackbar does not delay it.
                        val result = videoViewModel.reimportVideo(video)
                        // Each result case listed maps to its own message; the no-URL error uses
                        // the generic failure text.
                        val message = when (result) {
                            is ReimportResult.Success -> msgReimportSuccess
                            is ReimportResult.Error.NoUrl -> msgReimportFailed
                            is ReimportResult.Error.Parse -> msgReimportErrorParse
                            is ReimportResult.Error.Network -> msgReimportErrorNetwork
                        }
                        // Dismissing here replaces a still-visible start message with the result
                        // and lets the first coroutine's showSnackbar return.
                        snackbarHostState.currentSnackbarData?.dismiss()
                        snackbarHostState.showSnackbar(
                            message = message
                        )
                    }
                },
                onDismiss = { videoToReimportId = null }
            )
        }
    }

    // URL input dialog for registering new video
    if (showUrlDialog) {
        // The worker gets an empty playlist id array, so the registered video is attached to no
        // playlist. The dialog closes as soon as the work is enqueued, without waiting for it.
        UrlInputDialog(
            onConfirm = { url ->
                VideoInfoDownloadWorker.registerWorker(
                    context = context,
                    url = url,
                    playlistIds = longArrayOf()
                )
                showUrlDialog = false
            },
            onDismiss = { showUrlDialog = false }
        )
    }
}
