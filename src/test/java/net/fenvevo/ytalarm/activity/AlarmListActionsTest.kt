/*
 * Checks that list actions on alarms reach both the database and the shadow AlarmManager. Each
 * test starts with one everyday 08:00 alarm, saved and scheduled before MainActivity launches. One
 * test switches that alarm off and expects the system alarm cancelled. It then switches the alarm
 * on without exact-alarm permission and expects a message while the alarm is still stored as
 * enabled. The other test deletes a second alarm from its sheet and the first by long press, each
 * after a confirmation dialog, until no alarm and no scheduled operation remain.
 */
package net.fenvevo.ytalarm.activity

import android.app.AlarmManager
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.isOff
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import net.fenvevo.ytalarm.YtApplication
import net.fenvevo.ytalarm.grantAllPermissions
import net.fenvevo.ytalarm.kernel.entity.Alarm
import net.fenvevo.ytalarm.waitForText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

/** Switching an alarm and deleting alarms from the list reschedule the system alarm. */
@RunWith(RobolectricTestRunner::class)
class AlarmListActionsTest {
    private val app = ApplicationProvider.getApplicationContext<YtApplication>()
    private val container = app.dataContainerProvider.useCaseContainer
    /**
     * Shared by every step; peekNextScheduledAlarm reads the next entry without removing it, so it
     * can be polled repeatedly.
     */
    private val alarmManager = shadowOf(app.getSystemService(AlarmManager::class.java))

    init {
        grantAllPermissions()
        // Runs at construction, before the rule launches the activity, so the list shows this
        // alarm from the start.
        runBlocking { container.saveAlarmAndSchedule(Alarm(hour = 8, minute = 0, repeatType = Alarm.RepeatType.Everyday)) }
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Reads the stored alarms synchronously on the test thread.
     */
    private fun alarms() = runBlocking { container.getAllAlarmsSync() }

    @Test
    fun switchingOffCancelsAndSwitchingOnWithoutPermissionTellsSo() {
        compose.waitForText("08:00")
        // onNode needs exactly one match, so the alarm row's switch must be the only toggleable
        // node.
        compose.onNode(isToggleable()).performClick()
        compose.waitUntil(5_000) { alarmManager.peekNextScheduledAlarm() == null && !alarms().single().isEnabled }
        // The list shows the switch off before it is switched on again.
        compose.waitUntil(5_000) { compose.onAllNodes(isToggleable() and isOff()).fetchSemanticsNodes().isNotEmpty() }

        // From here on, the shadow refuses exact alarms.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        compose.onNode(isToggleable()).performClick()
        compose.waitForText("No permission to set alarms.")
        compose.onNodeWithText("No permission to set alarms.").assertIsDisplayed()
        // The enabled flag is stored even though scheduling failed.
        compose.waitUntil(5_000) { alarms().single().isEnabled }
    }

    @Test
    fun deletesFromTheSheetAndByLongPressAfterConfirming() {
        runBlocking { container.saveAlarmAndSchedule(Alarm(hour = 9, minute = 15)) }
        compose.waitForText("09:15")
        compose.onNodeWithText("09:15").performClick()
        compose.waitForText("Delete")
        // The Delete text is searched in the unmerged tree, because the merged tree folds it into
        // its parent node.
        compose.onNodeWithText("Delete", useUnmergedTree = true).performClick()
        compose.onNodeWithText("Delete the alarm at 09:15?").assertIsDisplayed()
        compose.onNodeWithText("OK").performClick()
        compose.waitForText("Alarm deleted.")
        // Only the 08:00 alarm should remain.
        compose.waitUntil(5_000) { alarms().size == 1 }

        compose.onNodeWithText("08:00").performTouchInput { longClick() }
        compose.onNodeWithText("Delete the alarm at 08:00?").assertIsDisplayed()
        compose.onNodeWithText("OK").performClick()
        compose.waitUntil(5_000) { alarms().isEmpty() && alarmManager.peekNextScheduledAlarm() == null }
    }
}
