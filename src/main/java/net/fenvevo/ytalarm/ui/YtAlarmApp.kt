package net.fenvevo.ytalarm.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import net.fenvevo.ytalarm.idling.VideoPlayerLoadingResourceContainer
import net.fenvevo.ytalarm.ui.compose.screens.AboutPageScreen
import net.fenvevo.ytalarm.ui.compose.screens.AlarmListScreen
import net.fenvevo.ytalarm.ui.compose.screens.SettingsScreen
import net.fenvevo.ytalarm.ui.compose.screens.VideoPlayerScreen
import net.fenvevo.ytalarm.viewmodel.PlaylistViewModel
import net.fenvevo.ytalarm.viewmodel.VideoViewModel

val LocalPlaylistViewModel = staticCompositionLocalOf<PlaylistViewModel> { error("No PlaylistViewModel") }
val LocalVideoViewModel = staticCompositionLocalOf<VideoViewModel> { error("No VideoViewModel") }
val LocalVideoPlayerResourceContainer =
    staticCompositionLocalOf<VideoPlayerLoadingResourceContainer> { error("No VideoPlayerLoadingResourceContainer") }

/**
 * The app's destinations; the drawer's routes are "alarm_list", "playlist", "all_videos",
 * "settings" and "about".
 */
@Composable
fun YtAlarmApp(navController: NavHostController, onMenuClick: () -> Unit) {
    NavHost(navController = navController, startDestination = "alarm_list") {
        composable("alarm_list") { AlarmListScreen(onOpenDrawer = onMenuClick) }
        composable("settings") { SettingsScreen(onBack = { navController.popBackStack() }) }
        composable("about") { AboutPageScreen(onBack = { navController.popBackStack() }) }
        composable("video_player/{videoId}") { entry ->
            VideoPlayerScreen(entry.arguments?.getString("videoId").orEmpty(), isAlarmMode = false, onDismiss = { navController.popBackStack() })
        }
    }
}
