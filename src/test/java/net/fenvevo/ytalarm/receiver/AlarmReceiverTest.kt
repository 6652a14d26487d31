/*
 * Feeds two system paths into the app under Robolectric. The first is the showIntent of the
 * AlarmClockInfo that saveAlarmAndSchedule registers, and the second is a BOOT_COMPLETED
 * broadcast. The shadow AlarmManager exposes what was scheduled. The application's shadow records
 * started activities, and each call to nextStartedActivity takes one of them off that record.
 */
package net.fenvevo.ytalarm.receiver

import android.app.AlarmManager
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import net.fenvevo.ytalarm.YtApplication
import net.fenvevo.ytalarm.activity.MainActivity
import net.fenvevo.ytalarm.idleUntil
import net.fenvevo.ytalarm.kernel.entity.Alarm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

/** What the system sends about the scheduled alarm besides its ringing: the next alarm's info, and a reboot. */
@RunWith(RobolectricTestRunner::class)
class AlarmReceiverTest {
    private val app = ApplicationProvider.getApplicationContext<YtApplication>()
    private val container = app.dataContainerProvider.useCaseContainer
    private val alarmManager = shadowOf(app.getSystemService(AlarmManager::class.java))

    init {
        // This is set in init so that each test instance can schedule exact alarms.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
    }

    @Test
    fun theNextAlarmsInfoOpensTheAppAndLeavesTheAlarmOn() {
        runBlocking { container.saveAlarmAndSchedule(Alarm(hour = 7, minute = 0)) }
        // The !! fails the test if nothing was scheduled, or if the alarm carries no
        // AlarmClockInfo.
        alarmManager.peekNextScheduledAlarm()!!.alarmClockInfo!!.showIntent.send()
        // send() only posts the intent, so idling the main looper delivers it.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // A second read that returns null proves that exactly one activity was started.
        assertNull(shadowOf(app).nextStartedActivity)
        // Opening the app from the alarm's info must leave the alarm enabled.
        assertTrue(runBlocking { container.getAllAlarmsSync() }.single().isEnabled)
    }

    @Test
    fun aRebootSetsTheNextAlarmAgainAndRingsNothing() {
        // saveAlarm stores the alarm without scheduling it, so any alarm scheduled afterwards
        // comes from the boot handling.
        runBlocking { container.saveAlarm(Alarm(hour = 7, minute = 0, repeatType = Alarm.RepeatType.Everyday)) }
        // setPackage limits delivery to this app's receivers.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        idleUntil { alarmManager.peekNextScheduledAlarm() != null }
        // No started activity means the boot handling rang nothing.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
