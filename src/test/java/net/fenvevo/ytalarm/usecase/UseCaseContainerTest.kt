/*
 * Exercises the use-case container that YtApplication exposes, against its real database under
 * Robolectric. Each test saves entities through the container, reads them back and compares the
 * variant fields, including every alarm RepeatType, playlist thumbnails and types, and every video
 * State. The last test also checks the AlarmManager side of scheduling through Robolectric's
 * shadow. Counts such as types.size assume that each test starts with no rows.
 */
package net.fenvevo.ytalarm.usecase

import android.app.AlarmManager
import androidx.test.core.app.ApplicationProvider
import java.util.Calendar
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate
import net.fenvevo.ytalarm.YtApplication
import net.fenvevo.ytalarm.kernel.entity.Alarm
import net.fenvevo.ytalarm.kernel.entity.Playlist
import net.fenvevo.ytalarm.kernel.entity.Video
import net.fenvevo.ytalarm.kernel.port.AlarmScheduleError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

/** The use cases over the real database, as YtApplication builds them. */
@RunWith(RobolectricTestRunner::class)
class UseCaseContainerTest {
    private val app = ApplicationProvider.getApplicationContext<YtApplication>()
    private val container = app.dataContainerProvider.useCaseContainer

    @Test
    fun alarmsKeepEveryRepeatType() = runBlocking {
        // There is one alarm for each RepeatType, covering the plain variants and both kinds that
        // carry data, and each must read back equal to what went in.
        val types = listOf(
            Alarm.RepeatType.Once,
            Alarm.RepeatType.Everyday,
            Alarm.RepeatType.Days(listOf(DayOfWeek.MONDAY, DayOfWeek.SUNDAY)),
            Alarm.RepeatType.Date(LocalDate(2030, 2, 28)),
            Alarm.RepeatType.Snooze,
        )
        val ids = types.map {
            // Every alarm gets the same playlistIds and volume, but only the first is checked.
            container.saveAlarm(Alarm(hour = 6, minute = 30, repeatType = it, playlistIds = listOf(1L, 2L), volume = Alarm.Volume(70)))
        }
        // The !! fails the test if an id returned by saveAlarm cannot be read back.
        val stored = ids.map { container.getAlarm(it)!! }
        assertEquals(types, stored.map { it.repeatType })
        assertEquals(listOf(1L, 2L), stored.first().playlistIds)
        assertEquals(70, stored.first().volume.volume)
        // getAllAlarms returns a Flow, and first() takes its current list.
        assertEquals(types.size, container.getAllAlarms().first().size)
    }

    @Test
    fun playlistsAndVideosKeepTheirVariantsAndDeleteRemovesAPlaylist() = runBlocking {
        // The three playlists cover a video thumbnail with a video list, the Importing type, and a
        // CloudPlaylist with a URL and a sync rule.
        val playlists = listOf(
            Playlist(title = "a", thumbnail = Playlist.Thumbnail.Video(3L), videos = listOf(3L, 4L)),
            Playlist(title = "b", type = Playlist.Type.Importing),
            Playlist(title = "c", type = Playlist.Type.CloudPlaylist("http://host/list", Playlist.SyncRule.DELETE_IF_NOT_EXIST)),
        )
        val ids = playlists.map { container.insertPlaylist(it) }
        val stored = container.getPlaylists(ids)
        // Thumbnail and type are compared as pairs per playlist, in insertion order.
        assertEquals(playlists.map { it.thumbnail to it.type }, stored.map { it.thumbnail to it.type })
        assertEquals(listOf(3L, 4L), stored.first().videos)

        // This deletes "b", the second playlist, so two playlists remain.
        container.deletePlaylists(listOf(stored[1]))
        assertNull(container.getPlaylist(ids[1]))
        assertEquals(2, container.getAllPlaylistsSync().size)

        val states = listOf(Video.State.Importing, Video.State.Failed, Video.State.Information, Video.State.Downloaded("v.mp4", 12L))
        // Ids v0..v3 and titles t0..t3 follow the index, so v2 is the Information video titled t2.
        val videoIds = states.mapIndexed { i, state -> container.insertVideo(Video(videoId = "v$i", title = "t$i", state = state)) }
        assertEquals(states, container.getVideos(videoIds).map { it.state })
        assertEquals("t2", container.getVideoFromVideoId("v2")?.title)
    }

    @Test
    fun schedulingSetsTheNearestEnabledAlarmAndCancelsWhenNoneIsLeft() = runBlocking {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val alarmManager = shadowOf(app.getSystemService(AlarmManager::class.java))
        val now = Calendar.getInstance()
        // The later alarm is two hours ahead and would be nearer than the everyday one, so it is
        // disabled. A schedule for tomorrow then shows that disabled alarms are skipped.
        val later = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, 2) }
        container.saveAlarm(Alarm(hour = later[Calendar.HOUR_OF_DAY], minute = later[Calendar.MINUTE], isEnabled = false))
        // An alarm set for the current minute counts as already passed, as AlarmTest shows for
        // 10:00 at 10:00, so its next ring is tomorrow at this minute.
        val alarm = Alarm(hour = now[Calendar.HOUR_OF_DAY], minute = now[Calendar.MINUTE], repeatType = Alarm.RepeatType.Everyday)
        container.saveAlarmAndSchedule(alarm)
        val expected = Calendar.getInstance().apply {
            add(Calendar.DATE, 1)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val scheduled = alarmManager.nextScheduledAlarm!!.triggerAtTime
        // Dividing by 60000 compares whole minutes since the epoch, so the seconds that pass while
        // the test runs are ignored.
        assertEquals(expected.timeInMillis / 60000, scheduled / 60000)

        val stored = container.getAllAlarmsSync().first { it.isEnabled }
        // Deleting the only enabled alarm leaves just the disabled one, and leftOrNull takes the
        // error side of the result, which is NoEnabledAlarm.
        assertEquals(AlarmScheduleError.NoEnabledAlarm, container.deleteAlarmAndReschedule(stored).leftOrNull())
        // With no enabled alarm left, the pending schedule is cancelled.
        assertTrue(alarmManager.scheduledAlarms.isEmpty())
    }
}
