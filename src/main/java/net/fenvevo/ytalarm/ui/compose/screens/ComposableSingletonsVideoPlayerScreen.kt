package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.fenvevo.ytalarm.R

/**
 * Each lambda is created once when this object initializes, so every caller shares the same
 * instance instead of building a new one per use.
 */
internal object ComposableSingletonsVideoPlayerScreen {
    // Label content of the snooze button
    val snoozeButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.fragment_video_player_button_snooze))
    }

    // Sample rendering of the video player screen with placeholder arguments
    val videoPlayerScreenSample: @Composable () -> Unit = {
        VideoPlayerScreen("test", false, {})
    }
}
