/*
 * Drives a stored alarm from ringing to snooze under Robolectric. The test writes a silent WAV
 * into the download directory, stores a video, a playlist and an alarm an hour ahead, and then
 * fires the scheduled AlarmManager operation by hand. The activity that gets started must match
 * the notification's full-screen intent. Once the alarm has disabled itself, that intent launches
 * the activity so the test can check playback, alarm-stream volume and vibration. Tapping Snooze
 * must leave a stored snooze alarm about five minutes ahead, stop vibrating and post a countdown
 * notification.
 */
package net.fenvevo.ytalarm.activity

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Looper
import android.os.Vibrator
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.media3.ui.PlayerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import net.fenvevo.ytalarm.R
import net.fenvevo.ytalarm.YtApplication
import net.fenvevo.ytalarm.kernel.entity.Alarm
import net.fenvevo.ytalarm.kernel.entity.Playlist
import net.fenvevo.ytalarm.kernel.entity.Video
import net.fenvevo.ytalarm.resetWorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

/** An alarm goes off through AlarmManager: the player rings in alarm mode, and snooze schedules a snooze alarm. */
@RunWith(RobolectricTestRunner::class)
class AlarmActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<YtApplication>()
    private val container = app.dataContainerProvider.useCaseContainer

    /**
     * JUnit builds a new instance for each test, so this runs once per test, before anything is
     * scheduled.
     */
    init {
        resetWorkManager()
    }

    /** One second of silence as a 16-bit mono WAV file. */
    private fun wav(rate: Int = 8000): ByteArray = ByteBuffer.allocate(44 + rate * 2).order(ByteOrder.LITTLE_ENDIAN).apply {
        // Sizes for the default rate of 8000: a 44-byte header, 16000 data bytes at two bytes per
        // sample, and a RIFF size of 36 + 16000 that counts everything after its own field.
        put("RIFF".toByteArray()).putInt(36 + rate * 2).put("WAVEfmt ".toByteArray()).putInt(16)
        // The format chunk in standard WAV order is PCM, one channel, sample rate, byte rate rate
        // * 2, block align 2 and 16 bits per sample. ByteBuffer.allocate zero-fills the samples,
        // and zero samples are silence.
        putShort(1).putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
        put("data".toByteArray()).putInt(rate * 2)
    }.array()

    /**
     * Polls for up to 20 seconds. Each poll moves the main looper's clock on by 100 ms, and each
     * failed check also sleeps 20 ms of real time.
     */
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(20_000) {
        // Time passes for the player's thread too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        condition().also { if (!it) Thread.sleep(20) }
    }

    @Test
    fun anAlarmRingsInThePlayerAndSnoozes() {
        // Lets the shadow AlarmManager accept exact alarms for this test.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val file = File(container.downloadDir, "clip.wav").apply { writeBytes(wav()) }
        val alarmId = runBlocking {
            val videoId = container.insertVideo(Video(videoId = "clip", title = "clip", state = Video.State.Downloaded(file.name, file.length())))
            val playlistId = container.insertPlaylist(Playlist(title = "morning", videos = listOf(videoId)))
            // One hour ahead keeps the alarm in the future at any time of day; at 23:30 the hour
            // wraps to 0 on the next day.
            val at = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, 1) }
            val alarm = Alarm(hour = at[Calendar.HOUR_OF_DAY], minute = at[Calendar.MINUTE], playlistIds = listOf(playlistId), volume = Alarm.Volume(70), snoozeMinute = 5)
            container.saveAlarmAndSchedule(alarm)
            // single() fails unless saving left exactly one alarm.
            container.getAllAlarmsSync().single().id
        }
        val alarmManager = shadowOf(app.getSystemService(AlarmManager::class.java))
        // nextScheduledAlarm removes the entry it returns. Sending its PendingIntent fires the
        // alarm at once instead of at its trigger time.
        alarmManager.nextScheduledAlarm!!.operation!!.send()
        // Idling runs the broadcast handling, so the started activity and the notification exist
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(app).nextStartedActivity
        val fullScreen = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single().fullScreenIntent
        assertEquals(started.component, shadowOf(fullScreen).savedIntent.component)
        // The rung alarm ends up disabled; waiting for that means the ring handling has finished
        // before the activity is launched.
        waitFor { runBlocking { container.getAlarm(alarmId)!!.isEnabled.not() } }

        val audioManager = app.getSystemService(AudioManager::class.java)!!
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        var before = 0L
        // Robolectric only records started activities, so the captured intent is launched here by
        // hand.
        ActivityScenario.launch<AlarmActivity>(started).use { scenario ->
            var player: PlayerView? = null
            scenario.onActivity { player = it.findViewById(R.id.compose_player_view) }
            waitFor { player!!.player!!.isPlaying }
            assertEquals(Uri.fromFile(file), player!!.player!!.currentMediaItem!!.localConfiguration!!.uri)
            // Volume(70) is 70 percent of the stream maximum with integer division; a maximum of 7
            // gives 7 * 70 / 100 = 4.
            assertEquals(audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM) * 70 / 100, audioManager.getStreamVolume(AudioManager.STREAM_ALARM))
            assertTrue(vibrator.isVibrating)

            // Taken just before the tap, as the lower bound for the trigger check.
            before = System.currentTimeMillis()
            compose.onNodeWithText("Snooze").performClick()
            waitFor { runBlocking { container.getAllAlarmsSync().any { it.repeatType == Alarm.RepeatType.Snooze } } }
        }
        val snooze = runBlocking { container.getAllAlarmsSync().single { it.repeatType == Alarm.RepeatType.Snooze } }
        // The ring's entry was already removed above, so this reads the snooze alarm scheduled
        // after the tap.
        val trigger = alarmManager.nextScheduledAlarm!!.triggerAtTime
        // With snoozeMinute 5, the trigger must fall between four minutes after the tap and five
        // minutes after now, so a trigger short of five full minutes after the tap also passes.
        assertTrue(snooze.isEnabled && trigger in before + 4 * 60_000..System.currentTimeMillis() + 5 * 60_000)
        // The snooze alarm's stored minute must equal the local minute of its scheduled trigger.
        assertEquals(Calendar.getInstance().apply { timeInMillis = trigger }[Calendar.MINUTE], snooze.minute)
        assertFalse(vibrator.isVibrating)
        // The text may say 4 or 5 minutes, depending on where in the minute the count is taken.
        waitFor {
            shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
                .singleOrNull()?.extras?.getString(Notification.EXTRA_TEXT)?.matches(Regex("Rings again in [45] minutes")) == true
        }
    }
}
