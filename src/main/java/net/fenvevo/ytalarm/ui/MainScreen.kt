/*
 * Hosts the app's top-level Compose UI: it first shows a permission screen while permissions are
 * missing, then wraps the navigation host in a modal drawer whose items switch between top-level
 * routes. A URL shared into the app opens a multi-choice dialog listing a "new playlist" entry
 * followed by the existing playlists. The chosen ids are resolved, with a new importing playlist
 * inserted for the sentinel entry, and then handed to a background download worker together with
 * the URL. Drawer navigation goes through a navigation lock that is acquired before navigating and
 * released here only when no navigation took place. The view models and the player resource
 * container reach descendants through composition locals.
 */
package net.fenvevo.ytalarm.ui

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.fenvevo.ytalarm.R
import net.fenvevo.ytalarm.idling.VideoPlayerLoadingResourceContainer
import net.fenvevo.ytalarm.navigation.navigateIfOwner
import net.fenvevo.ytalarm.navigation.rememberNavigationLock
import net.fenvevo.ytalarm.kernel.entity.Playlist
import net.fenvevo.ytalarm.ui.compose.components.loadPlaylistDisplayData
import net.fenvevo.ytalarm.ui.compose.dialogs.DisplayData
import net.fenvevo.ytalarm.ui.compose.dialogs.DisplayDataThumbnail
import net.fenvevo.ytalarm.ui.compose.dialogs.MultiChoiceVideoDialog
import net.fenvevo.ytalarm.ui.compose.screens.PermissionScreen
import net.fenvevo.ytalarm.ui.compose.screens.hasMissingPermissions
import net.fenvevo.ytalarm.ui.compose.theme.AppTheme
import net.fenvevo.ytalarm.util.extensions.createImportingPlaylist
import net.fenvevo.ytalarm.viewmodel.PlaylistViewModel
import net.fenvevo.ytalarm.viewmodel.VideoViewModel
import net.fenvevo.ytalarm.worker.VideoInfoDownloadWorker

/**
 * Sentinel id for the "new playlist" entry in the selection dialog. Any selected id equal to it is
 * treated as a request to create a playlist rather than as an existing playlist id.
 */
private const val CREATE_NEW_PLAYLIST_ID = 0L

/**
 * Main screen with NavigationDrawer wrapping YtAlarmApp NavHost.
 */
@Suppress("LongMethod")
@Composable
fun MainScreen(
    playlistViewModel: PlaylistViewModel,
    videoViewModel: VideoViewModel,
    videoPlayerResourceContainer: VideoPlayerLoadingResourceContainer,
    sharedUrl: String? = null,
    onSharedUrlConsumed: () -> Unit = {},
) {
    val context = LocalContext.current
    // The permission check runs once, on first composition, because of remember. After that, only
    // PermissionScreen's onDismiss changes this flag, and it only sets it to false.
    var showPermissionScreen by remember { mutableStateOf(hasMissingPermissions(context)) }

    if (showPermissionScreen) {
        AppTheme {
            PermissionScreen(
                onDismiss = { showPermissionScreen = false }
            )
        }
        // While the permission screen is shown, this early return keeps the drawer, nav controller
        // and shared-URL effect out of composition. A sharedUrl that arrives meanwhile is handled
        // once the effect first composes after dismissal.
        return
    }

    val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    val navController = rememberNavController()
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    // The route is null until the graph has a destination, and then no drawer item is marked
    // selected.
    val currentRoute = navBackStackEntry?.destination?.route

    // Navigation lock
    val navigationLock = rememberNavigationLock(navController, navBackStackEntry)

    // Shared URL handling
    var pendingSharedUrl by remember { mutableStateOf<String?>(null) }
    var showUrlErrorDialog by remember { mutableStateOf(false) }
    var showPlaylistSelectDialog by remember { mutableStateOf(false) }

    // Keyed on sharedUrl, so the effect restarts only when the value changes, and a null value
    // does nothing. onSharedUrlConsumed is called for both the valid and the invalid case.
    LaunchedEffect(sharedUrl) {
        if (sharedUrl != null) {
            if (sharedUrl.startsWith("http")) {
                pendingSharedUrl = sharedUrl
                showPlaylistSelectDialog = true
            } else {
                showUrlErrorDialog = true
            }
            onSharedUrlConsumed()
        }
    }

    if (showUrlErrorDialog) {
        AlertDialog(
            onDismissRequest = { showUrlErrorDialog = false },
            confirmButton = {
                TextButton(onClick = { showUrlErrorDialog = false }) {
                    Text("OK")
                }
            },
            title = { Text("Error") },
            text = { Text("Invalid URL") },
        )
    }

    // Both conditions must hold. Confirm and dismiss each clear the flag and the pending URL
    // together.
    if (showPlaylistSelectDialog && pendingSharedUrl != null) {
        SharedUrlPlaylistSelectDialog(
            playlistViewModel = playlistViewModel,
            onConfirm = { selectedIds ->
                val url = pendingSharedUrl ?: return@SharedUrlPlaylistSelectDialog
                scope.launch(Dispatchers.IO) {
                    // The insert and worker registration run on IO in the composition-bound scope.
                    // The dialog state below is reset right away without waiting for that work to
                    // finish.
                    addSharedUrlToPlaylists(selectedIds, context, url, playlistViewModel)
                }
                showPlaylistSelectDialog = false
                pendingSharedUrl = null
            },
            onDismiss = {
                showPlaylistSelectDialog = false
                pendingSharedUrl = null
            },
        )
    }

    AppTheme {
        // Descendants read these values through the Local* accessors instead of receiving them as
        // parameters.
        CompositionLocalProvider(
            LocalPlaylistViewModel provides playlistViewModel,
            LocalVideoViewModel provides videoViewModel,
            LocalVideoPlayerResourceContainer provides videoPlayerResourceContainer,
        ) {
            ModalNavigationDrawer(
                drawerState = drawerState,
                drawerContent = {
                    ModalDrawerSheet {
                        DrawerHeader()
                        HorizontalDivider()
                        DrawerContent(
                            currentRoute = currentRoute,
                            onNavigate = { destination ->
                                val entry = navController.currentBackStackEntry
                                val entryRoute = entry?.destination?.route
                                if (entryRoute != destination) {
                                    // close() is a suspending animation, so it is launched rather
                                    // than called directly. The drawer closes in both branches.
                                    scope.launch { drawerState.close() }
                                    // If there is no current entry or the lock is already held,
                                    // the tap only closes the drawer.
                                    if (entry != null && navigationLock.tryAcquire()) {
                                        // The entry captured before navigating is passed along for
                                        // the ownership check. When navigateIfOwner reports false,
                                        // the lock is handed back right here.
                                        val navigated =
                                            navigateIfOwner(
                                                navController,
                                                entry,
                                                destination,
                                            ) {
                                                // Pops back to alarm_list and saves the state of
                                                // what is popped, while restoreState brings back a
                                                // destination's saved stack. For example, going from
                                                // alarm_list to playlist to settings pops playlist
                                                // (saving it) and pushes settings. Picking playlist
                                                // afterwards restores its saved state, and
                                                // launchSingleTop prevents a duplicate copy on top.
                                                popUpTo("alarm_list") {
                                                    saveState = true
                                                }
                                                launchSingleTop = true
                                                restoreState = true
                                            }
                                        if (!navigated) {
                                            navigationLock.release()
                                        }
                                    }
                                } else {
                                    // Tapping the item for the current route only closes the
                                    // drawer.
                                    scope.launch { drawerState.close() }
                                }
                            },
                        )
                    }
                },
            ) {
                // YtAlarmApp shares this navController, so navigation inside it updates
                // currentRoute and the drawer's selected item. Its menu action opens the drawer.
                YtAlarmApp(
                    navController = navController,
                    onMenuClick = {
                        scope.launch { drawerState.open() }
                    },
                )
            }
        }
    }
}

/**
 * Shows the app name as the drawer title, in the theme's primary color.
 */
@Composable
private fun DrawerHeader() {
    Column(
        modifier =
        Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        Text(
            text = stringResource(R.string.app_name),
            style = MaterialTheme.typography.headlineSmall,
            color = MaterialTheme.colorScheme.primary,
        )
    }
}

/**
 * Each item is selected when currentRoute equals its route string exactly, and the same literal is
 * what it passes to onNavigate.
 */
@Composable
private fun DrawerContent(currentRoute: String?, onNavigate: (String) -> Unit) {
    Column(
        modifier =
        Modifier
            .fillMaxSize()
            .padding(vertical = 8.dp)
    ) {
        NavigationDrawerItem(
            label = { Text(text = "Alarm") },
            selected = currentRoute == "alarm_list",
            onClick = { onNavigate("alarm_list") },
            modifier = Modifier.padding(NavigationDrawerItemDefaults.ItemPadding),
            icon = { Icon(imageVector = Icons.Filled.Notifications, contentDescription = null) },
        )
        NavigationDrawerItem(
            label = { Text(text = stringResource(R.string.drawer_title_playlist)) },
            selected = currentRoute == "playlist",
            onClick = { onNavigate("playlist") },
            modifier = Modifier.padding(NavigationDrawerItemDefaults.ItemPadding),
            icon = { Icon(imageVector = Icons.AutoMirrored.Filled.List, contentDescription = null) },
        )
        NavigationDrawerItem(
            label = { Text(text = stringResource(R.string.drawer_title_video)) },
            selected = currentRoute == "all_videos",
            onClick = { onNavigate("all_videos") },
            modifier = Modifier.padding(NavigationDrawerItemDefaults.ItemPadding),
            icon = { Icon(imageVector = Icons.Filled.PlayArrow, contentDescription = null) },
        )
        // The weighted spacer takes the remaining height of the full-size column, which pushes
        // Settings and About to the bottom of the drawer.
        Spacer(modifier = Modifier.weight(1f))
        NavigationDrawerItem(
            label = { Text(text = stringResource(R.string.drawer_title_settings)) },
            selected = currentRoute == "settings",
            onClick = { onNavigate("settings") },
            modifier = Modifier.padding(NavigationDrawerItemDefaults.ItemPadding),
            icon = { Icon(imageVector = Icons.Filled.Settings, contentDescription = null) },
        )
        NavigationDrawerItem(
            label = { Text(text = "About") },
            selected = currentRoute == "about",
            onClick = { onNavigate("about") },
            modifier = Modifier.padding(NavigationDrawerItemDefaults.ItemPadding),
            icon = { Icon(imageVector = Icons.Filled.Info, contentDescription = null) },
        )
    }
}

/**
 * Nothing is shown until the display list has been built at least once. After that the list always
 * holds the new-playlist entry, so the dialog appears.
 */
@Composable
private fun SharedUrlPlaylistSelectDialog(
    playlistViewModel: PlaylistViewModel,
    onConfirm: (Set<Long>) -> Unit,
    onDismiss: () -> Unit,
) {
    val videoViewModel = LocalVideoViewModel.current
    // The state starts as an empty list until the LiveData emits.
    val playlists by playlistViewModel.allPlaylists.observeAsState(emptyList())

    val newPlaylistTitle = stringResource(R.string.dialog_shared_url_new_playlist)

    var displayData by remember {
        mutableStateOf<List<DisplayData<Long>>>(emptyList())
    }

    // Rebuilt whenever the playlists or the localized title change, with the building moved to IO.
    // Before the LiveData emits, the result holds only the new-playlist entry, so the dialog can
    // first show that entry and then gain the existing playlists.
    LaunchedEffect(playlists, newPlaylistTitle) {
        displayData = withContext(Dispatchers.IO) {
            buildDisplayDataList(videoViewModel, newPlaylistTitle, playlists)
        }
    }

    // The list is empty only before the first build has finished.
    if (displayData.isNotEmpty()) {
        MultiChoiceVideoDialog(
            items = displayData,
            onConfirm = onConfirm,
            onDismiss = onDismiss,
        )
    }
}

/** The playlists to pick for a shared URL, after a "new playlist" entry (id 0). */
private suspend fun buildDisplayDataList(
    videoViewModel: VideoViewModel,
    newPlaylistTitle: String,
    playlists: List<Playlist>,
): List<DisplayData<Long>> =
    listOf(DisplayData(CREATE_NEW_PLAYLIST_ID, newPlaylistTitle, DisplayDataThumbnail.Drawable(R.drawable.ic_add_playlist))) +
        loadPlaylistDisplayData(videoViewModel, mutableStateOf(playlists))

/** Imports [url] into the playlists with [selectedIds]; id 0 stands for a new importing playlist. */
private suspend fun addSharedUrlToPlaylists(
    selectedIds: Set<Long>,
    context: Context,
    url: String,
    playlistViewModel: PlaylistViewModel,
) {
    // Ids are mapped in the set's iteration order. The sentinel triggers an insert whose new id is
    // awaited before the next id is mapped. For example, {0, 5, 9} becomes [newId, 5, 9].
    val playlistIds = selectedIds.map { id ->
        if (id == CREATE_NEW_PLAYLIST_ID) playlistViewModel.insertAsync(createImportingPlaylist()).await() else id
    }
    // A single worker registration carries the URL and every target playlist id as a LongArray.
    VideoInfoDownloadWorker.registerWorker(context, url, playlistIds.toLongArray())
}
