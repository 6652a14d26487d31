/*
 * Shows the player screen in alarm mode for the alarm id carried by the starting intent, and
 * removes the alarm's notification only once the activity is finishing for good. Dismissing the
 * screen calls finish, which leads to onDestroy with isFinishing true.
 */
package net.fenvevo.ytalarm.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import net.fenvevo.ytalarm.datasource.AlarmManagerScheduler
import net.fenvevo.ytalarm.idling.VideoPlayerLoadingResourceContainer
import net.fenvevo.ytalarm.receiver.AlarmReceiver
import net.fenvevo.ytalarm.ui.LocalVideoPlayerResourceContainer
import net.fenvevo.ytalarm.ui.compose.screens.VideoPlayerScreen
import net.fenvevo.ytalarm.ui.compose.theme.AppTheme
import net.fenvevo.ytalarm.worker.cancelNotification

/**
 * The ringing alarm: the player in alarm mode for the alarm with the intent's
 * [AlarmManagerScheduler.EXTRA_ALARM_ID], shown over the lock screen (see the manifest).
 */
class AlarmActivity : ComponentActivity() {
    /**
     * One per activity instance; the player screen reads it through
     * LocalVideoPlayerResourceContainer.
     */
    private val videoPlayerResourceContainer = VideoPlayerLoadingResourceContainer()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives 0; the screen receives the id as a string.
        val alarmId = intent.getLongExtra(AlarmManagerScheduler.EXTRA_ALARM_ID, 0L)
        setContent {
            AppTheme {
                CompositionLocalProvider(LocalVideoPlayerResourceContainer provides videoPlayerResourceContainer) {
                    VideoPlayerScreen(alarmId.toString(), isAlarmMode = true, onDismiss = { finish() })
                }
            }
        }
    }

    override fun onDestroy() {
        // isFinishing is false when the activity is destroyed to be recreated, as on rotation, so
        // the notification stays while the ringing screen comes back.
        if (isFinishing) cancelNotification(AlarmReceiver.NOTIFICATION_ID)
        super.onDestroy()
    }
}
