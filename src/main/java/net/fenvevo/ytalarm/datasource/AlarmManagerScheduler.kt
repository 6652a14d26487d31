/*
 * Implements the AlarmScheduler port on AlarmManager. schedule checks that exact alarms may be
 * set, then registers one alarm clock whose PendingIntent is always built from the same action,
 * package and request code 0. A later schedule therefore replaces the earlier alarm, and cancel
 * finds it again without knowing the alarm's id.
 */
package net.fenvevo.ytalarm.datasource

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import java.util.Calendar
import net.fenvevo.ytalarm.activity.MainActivity
import net.fenvevo.ytalarm.kernel.entity.Alarm
import net.fenvevo.ytalarm.kernel.port.AlarmScheduleError
import net.fenvevo.ytalarm.kernel.port.AlarmScheduler

/**
 * The scheduler on Android: one exact alarm clock in AlarmManager, for the next alarm. When it
 * fires it broadcasts [ACTION_ALARM] to this app with the alarm's id in [EXTRA_ALARM_ID].
 */
class AlarmManagerScheduler(private val context: Context) : AlarmScheduler {
    /**
     * A getter, so the service is looked up on each call; null makes schedule return
     * NoAlarmManager and makes cancel do nothing.
     */
    private val alarmManager: AlarmManager?
        get() = context.getSystemService(AlarmManager::class.java)

    override fun schedule(alarm: Alarm, time: Calendar): Either<AlarmScheduleError, Unit> {
        val manager = alarmManager ?: return AlarmScheduleError.NoAlarmManager.left()
        // From Android 12 on, exact alarms need the user's grant; below that the check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !manager.canScheduleExactAlarms()) {
            return AlarmScheduleError.PermissionDenied.left()
        }
        val intent = Intent(ACTION_ALARM).setPackage(context.packageName).putExtra(EXTRA_ALARM_ID, alarm.id)
        // FLAG_UPDATE_CURRENT puts the new alarm id into the existing PendingIntent, and
        // AlarmManager drops a prior alarm set with an equal PendingIntent.
        val operation = PendingIntent.getBroadcast(
            context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // The system sends the show intent when the user taps the next alarm's info: it opens the app.
        val show = PendingIntent.getActivity(context, 0, Intent(context, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE)
        manager.setAlarmClock(AlarmManager.AlarmClockInfo(time.timeInMillis, show), operation)
        return Unit.right()
    }

    override fun cancel() {
        val intent = Intent(ACTION_ALARM).setPackage(context.packageName)
        // Intent matching ignores extras, so this action-and-package intent finds the
        // PendingIntent made by schedule; FLAG_NO_CREATE returns null instead of creating one when
        // nothing was scheduled.
        val operation = PendingIntent.getBroadcast(
            context, 0, intent, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
        ) ?: return
        alarmManager?.cancel(operation)
    }

    companion object {
        const val ACTION_ALARM = "net.fenvevo.ytalarm.action.ALARM"
        const val EXTRA_ALARM_ID = "alarmId"
    }
}
