/*
 * Exercises the new-alarm bottom sheet of MainActivity through Compose semantics. Each test
 * instance grants permissions and stores one playlist named Morning before the rule starts the
 * activity, so the picker has a playlist to show. The main test sets Mon and Wed as repeat days
 * and picks 06:30 on the dial. It checks that saving is refused without a playlist, then picks the
 * playlist and checks the stored alarm, its next AlarmManager trigger and the list row. Other
 * tests cover a playlist row that first found nothing, seven days shown as Everyday, and a refused
 * past date.
 */
package net.fenvevo.ytalarm.activity

import android.app.AlarmManager
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.DayOfWeek
import net.fenvevo.ytalarm.YtApplication
import net.fenvevo.ytalarm.grantAllPermissions
import net.fenvevo.ytalarm.kernel.entity.Alarm
import net.fenvevo.ytalarm.kernel.entity.Playlist
import net.fenvevo.ytalarm.waitForText
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Creating an alarm in the bottom sheet, and the sheet's rules. */
@RunWith(RobolectricTestRunner::class)
class AlarmEditTest {
    private val app = ApplicationProvider.getApplicationContext<YtApplication>()
    private val container = app.dataContainerProvider.useCaseContainer
    /**
     * Assigned in init, because the playlist has to exist before the activity reads it.
     */
    private val playlistId: Long

    init {
        // Runs at construction, before the compose rule launches MainActivity.
        grantAllPermissions()
        playlistId = runBlocking { container.insertPlaylist(Playlist(title = "Morning")) }
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /** Opens the sheet of a new alarm and picks [choice] in its repeat dialog. */
    private fun newAlarmRepeat(choice: String) {
        // Each call opens a fresh sheet for a new alarm and leaves it open on the chosen repeat
        // mode.
        compose.onNodeWithContentDescription("Add alarm").performClick()
        compose.onNodeWithText("Repeat").performClick()
        compose.onNodeWithText(choice).performClick()
    }

    @Test
    fun savesA0630DaysAlarmWithAPlaylistAndSchedulesItButNotWithoutPlaylist() {
        newAlarmRepeat("Days")
        listOf("Mon", "Wed").forEach { compose.onNodeWithText(it).performClick() }
        // The sheet and the dialog both show an OK button; onLast takes the last match, which the
        // test relies on being the dialog's.
        compose.onAllNodesWithText("OK").onLast().performClick()
        // 07:00 is the time a new alarm's sheet shows; tapping it opens the dial.
        compose.onNodeWithText("07:00").performClick()
        compose.onNodeWithContentDescription("6 o'clock").performClick()
        // The dial turns to the minutes by itself.
        compose.waitUntil(5_000) { compose.onAllNodesWithContentDescription("30 minutes").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("30 minutes").performClick()
        compose.onAllNodesWithText("OK").onLast().performClick()

        // With the dialogs closed, only the sheet's OK is left, so a single match is expected.
        compose.onNodeWithText("OK").performClick()
        // The sheet's snackbar shows at the bottom of its content, below the half-open sheet.
        compose.onNodeWithText("Select a playlist.").assertExists()
        // A save refused for lack of a playlist stores nothing.
        assertEquals(0, runBlocking { container.getAllAlarmsSync() }.size)

        compose.onNodeWithText("No playlist selected").performClick()
        compose.waitForText("Morning")
        compose.onNodeWithText("Morning").performClick()
        compose.onAllNodesWithText("OK").onLast().performClick()
        // Waits for the sheet's playlist row to show the chosen title before saving.
        compose.waitForText("Morning")
        compose.onNodeWithText("OK").performClick()

        val alarmManager = shadowOf(app.getSystemService(AlarmManager::class.java))
        // Scheduling finishes after the click returns, so the test waits until AlarmManager holds
        // an entry.
        compose.waitUntil(5_000) { alarmManager.peekNextScheduledAlarm() != null }
        val alarm = runBlocking { container.getAllAlarmsSync() }.single()
        assertEquals(Triple(6, 30, listOf(playlistId)), Triple(alarm.hour, alarm.minute, alarm.playlistIds))
        assertEquals(Alarm.RepeatType.Days(listOf(DayOfWeek.MONDAY, DayOfWeek.WEDNESDAY)), alarm.repeatType)
        // Starts at 06:30:00 today and moves forward a day at a time until the time is in the
        // future and the day is Monday or Wednesday. On a Tuesday at 08:00, for example, it stops
        // on Wednesday at 06:30.
        val expected = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 6); set(Calendar.MINUTE, 30); set(Calendar.SECOND, 0) }
        while (expected.before(Calendar.getInstance()) || expected[Calendar.DAY_OF_WEEK] !in listOf(Calendar.MONDAY, Calendar.WEDNESDAY)) {
            expected.add(Calendar.DATE, 1)
        }
        // The two times are compared in whole minutes, because expected keeps the current
        // milliseconds.
        assertEquals(expected.timeInMillis / 60_000, alarmManager.peekNextScheduledAlarm()!!.triggerAtTime / 60_000)
        // The sheet closes.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Enabled").fetchSemanticsNodes().isEmpty() }
        compose.waitForText("Morning")
        // The closed sheet leaves the list row showing the time, the days and the playlist.
        listOf("06:30", "Mon, Wed", "Morning").forEach { compose.onNodeWithText(it).assertIsDisplayed() }
    }

    @Test
    fun thePlaylistRowStillRespondsAfterItFoundNoPlaylists() {
        // Starts with no playlists at all, so the first tap on the row finds none.
        runBlocking { container.deletePlaylists(container.getAllPlaylistsSync()) }
        compose.onNodeWithContentDescription("Add alarm").performClick()
        compose.onNodeWithText("No playlist selected").performClick()
        // The playlists load on another thread, which waitForIdle doesn't wait for: give them time.
        repeat(10) { compose.waitForIdle(); Thread.sleep(100) }
        compose.waitForIdle()
        // A playlist added after that empty load must still show up when the row is tapped again.
        runBlocking { container.insertPlaylist(Playlist(title = "Evening")) }
        compose.onNodeWithText("No playlist selected").performClick()
        compose.waitForText("Evening")
    }

    @Test
    fun allSevenDaysAreEveryday() {
        newAlarmRepeat("Days")
        listOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun").forEach { compose.onNodeWithText(it).performClick() }
        compose.onAllNodesWithText("OK").onLast().performClick()
        // Selecting all seven days is shown as Everyday rather than as a list of days.
        compose.onNodeWithText("Everyday").assertIsDisplayed()
    }

    @Test
    fun aPastDateIsRefused() {
        newAlarmRepeat("Date")
        compose.onNodeWithContentDescription("Switch to text input mode").performClick()
        // The text-input field takes the date as bare digits; the digits typed give a date in the
        // past.
        compose.onNodeWithText("Date").performTextInput("01012020")
        compose.onAllNodesWithText("OK").onLast().performClick()
        compose.onNodeWithText("The date is in the past.").assertExists()
        // The refused date leaves the repeat setting at Once.
        compose.onNodeWithText("Once").assertIsDisplayed()
    }
}
