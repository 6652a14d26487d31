/*
 * Stores three alarms before MainActivity starts and checks how the list shows and orders them.
 * The 13:00 alarm is created earlier than the 07:05 one, so sorting by time and sorting by
 * creation date give opposite orders. The 09:00 snooze alarm must stay hidden. The test compares
 * the vertical positions of row texts to check order, flips the direction, changes the rule, and
 * finally checks the rule and direction kept in private preferences.
 */
package net.fenvevo.ytalarm.activity

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import net.fenvevo.ytalarm.YtApplication
import net.fenvevo.ytalarm.grantAllPermissions
import net.fenvevo.ytalarm.waitForText
import net.fenvevo.ytalarm.kernel.entity.Alarm
import net.fenvevo.ytalarm.kernel.entity.Playlist
import net.fenvevo.ytalarm.util.extensions.getAlarmOrderRule
import net.fenvevo.ytalarm.util.extensions.getAlarmOrderUp
import net.fenvevo.ytalarm.util.extensions.privatePreferences
import net.fenvevo.ytalarm.util.order.AlarmOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The alarm list shows the stored alarms but snooze ones, sorted as the preferences keep it. */
@RunWith(RobolectricTestRunner::class)
class AlarmListTest {
    private val app = ApplicationProvider.getApplicationContext<YtApplication>()

    init {
        grantAllPermissions()
        val container = app.dataContainerProvider.useCaseContainer
        runBlocking {
            val playlistId = container.insertPlaylist(Playlist(title = "Morning"))
            // Created in the opposite order of their times.
            container.saveAlarm(Alarm(hour = 13, minute = 0, playlistIds = listOf(playlistId), creationDate = created(1)))
            container.saveAlarm(Alarm(hour = 7, minute = 5, repeatType = Alarm.RepeatType.Everyday, creationDate = created(2)))
            // A snooze alarm, which the list must leave out.
            container.saveAlarm(Alarm(hour = 9, minute = 0, repeatType = Alarm.RepeatType.Snooze))
        }
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Calendar months start at 0; only the day number separates the two creation dates.
     */
    private fun created(day: Int) = Calendar.getInstance().apply { set(2024, 0, day) }

    /**
     * Compares the tops of two text nodes in root coordinates; a smaller top is higher on screen.
     */
    private fun above(upper: String, lower: String) = assertTrue(
        compose.onNodeWithText(upper).getUnclippedBoundsInRoot().top < compose.onNodeWithText(lower).getUnclippedBoundsInRoot().top,
    )

    @Test
    fun listsAlarmsButSnoozeOnesSortedByTheKeptRuleAndDirection() {
        compose.waitForText("Morning")
        listOf("Everyday", "Once", "Morning").forEach { compose.onNodeWithText(it).assertIsDisplayed() }
        compose.onNodeWithText("09:00").assertDoesNotExist()
        // In the default order, 07:05 is above 13:00.
        above("07:05", "13:00")

        // Flipping the direction reverses the time order.
        compose.onNodeWithContentDescription("Sort ascending").performClick()
        above("13:00", "07:05")
        compose.onNodeWithContentDescription("Sort rule").performClick()
        // By creation date in the flipped direction, the later-created 07:05 comes first.
        compose.onNodeWithText("Creation date").performClick()
        above("07:05", "13:00")
        // Both the chosen rule and the flipped direction (up false) must be kept in preferences.
        assertEquals(AlarmOrder.CREATION_DATE to false, app.privatePreferences.run { getAlarmOrderRule() to getAlarmOrderUp() })
    }
}
