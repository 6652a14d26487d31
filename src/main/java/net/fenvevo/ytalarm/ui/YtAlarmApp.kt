package net.fenvevo.ytalarm.ui

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import net.fenvevo.ytalarm.idling.VideoPlayerLoadingResourceContainer
import net.fenvevo.ytalarm.ui.compose.screens.AboutPageScreen
import net.fenvevo.ytalarm.ui.compose.screens.AlarmListScreen
import net.fenvevo.ytalarm.ui.compose.screens.AllVideosScreen
import net.fenvevo.ytalarm.ui.compose.screens.PlaylistScreen
import net.fenvevo.ytalarm.ui.compose.screens.SettingsScreen
import net.fenvevo.ytalarm.ui.compose.screens.VideoListScreen
import net.fenvevo.ytalarm.ui.compose.screens.VideoPlayerScreen
import net.fenvevo.ytalarm.viewmodel.PlaylistViewModel
import net.fenvevo.ytalarm.viewmodel.VideoViewModel

val LocalPlaylistViewModel = staticCompositionLocalOf<PlaylistViewModel> { error("No PlaylistViewModel") }
val LocalVideoViewModel = staticCompositionLocalOf<VideoViewModel> { error("No VideoViewModel") }
val LocalVideoPlayerResourceContainer =
    staticCompositionLocalOf<VideoPlayerLoadingResourceContainer> { error("No VideoPlayerLoadingResourceContainer") }

/**
 * The app's destinations; the drawer's routes are "alarm_list", "playlist", "all_videos",
 * "settings" and "about"; a playlist's videos are at "video_list/{playlistId}".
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
        composable("playlist") {
            PlaylistScreen(onOpenDrawer = onMenuClick, onNavigateToVideoList = { id -> navController.navigate("video_list/$id") })
        }
        // A playlist's videos; 0 is a playlist not made yet, replaced by the one made for it.
        composable("video_list/{playlistId}", listOf(navArgument("playlistId") { type = NavType.LongType })) { entry ->
            VideoListScreen(
                playlistId = entry.arguments?.getLong("playlistId") ?: 0L,
                onBack = { navController.popBackStack() },
                onNavigateToVideoList = { id ->
                    navController.navigate("video_list/$id") { popUpTo("video_list/{playlistId}") { inclusive = true } }
                },
                onNavigateToVideoPlayer = { navController.navigate("video_player/${Uri.encode(it)}") },
            )
        }
        composable("all_videos") { AllVideosScreen(onOpenDrawer = onMenuClick, onNavigateToVideoPlayer = { navController.navigate("video_player/${Uri.encode(it)}") }) }
    }
}
