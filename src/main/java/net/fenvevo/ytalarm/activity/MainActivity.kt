/*
 * Hosts the main screen and hands it any text that another app shared. The ViewModels are built
 * from the application's use case container, and the shared text is Compose state, so clearing it
 * after the dialog has handled it recomposes the screen without it.
 */
package net.fenvevo.ytalarm.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.fenvevo.ytalarm.YtApplication
import net.fenvevo.ytalarm.idling.VideoPlayerLoadingResourceContainer
import net.fenvevo.ytalarm.ui.LocalVideoViewModel
import net.fenvevo.ytalarm.ui.MainScreen
import net.fenvevo.ytalarm.viewmodel.PlaylistViewModel
import net.fenvevo.ytalarm.viewmodel.PlaylistViewModelFactory
import net.fenvevo.ytalarm.viewmodel.VideoViewModel
import net.fenvevo.ytalarm.viewmodel.VideoViewModelFactory

/**
 * The launcher activity: the main screen, and the text that another app shares (ACTION_SEND).
 */
class MainActivity : ComponentActivity() {
    /**
     * A getter, so the container is looked up on each read; the factories below read it only when
     * a ViewModel is first made.
     */
    private val useCaseContainer get() = (application as YtApplication).dataContainerProvider.useCaseContainer
    /**
     * viewModels keeps the instance across configuration changes; the factory lambda runs only on
     * first creation.
     */
    private val playlistViewModel: PlaylistViewModel by viewModels { PlaylistViewModelFactory(useCaseContainer) }
    private val videoViewModel: VideoViewModel by viewModels { VideoViewModelFactory(useCaseContainer) }
    private val videoPlayerResourceContainer = VideoPlayerLoadingResourceContainer()

    // Taken from the starting intent once; a recreated activity does not share it again.
    private var sharedUrl by mutableStateOf<String?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getStringExtra gives null when the share carries no text, which leaves sharedUrl null as
        // if nothing had been shared.
        if (savedInstanceState == null && intent?.action == Intent.ACTION_SEND) {
            sharedUrl = intent.getStringExtra(Intent.EXTRA_TEXT)
        }
        setContent {
            // MainScreen's shared-URL dialog, outside MainScreen's own providers, reads it too.
            CompositionLocalProvider(LocalVideoViewModel provides videoViewModel) {
                // onSharedUrlConsumed sets the state to null, which recomposes MainScreen without
                // the URL so the dialog does not come back.
                MainScreen(
                    playlistViewModel = playlistViewModel,
                    videoViewModel = videoViewModel,
                    videoPlayerResourceContainer = videoPlayerResourceContainer,
                    sharedUrl = sharedUrl,
                    onSharedUrlConsumed = { sharedUrl = null },
                )
            }
        }
    }
}
