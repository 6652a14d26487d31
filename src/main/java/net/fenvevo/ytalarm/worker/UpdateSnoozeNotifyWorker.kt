/*
 * Keeps the snooze countdown current through a chain of one-time works that share one unique name,
 * so at most one chain exists. registerWorker replaces any pending run so the notification
 * refreshes at once. Each run appends its own successor one minute later. The chain ends when no
 * enabled snooze alarm is left or the ring time has come, and registerWorker starts it again.
 */
package net.fenvevo.ytalarm.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import java.util.Calendar
import java.util.concurrent.TimeUnit
import net.fenvevo.ytalarm.R
import net.fenvevo.ytalarm.YtApplication
import net.fenvevo.ytalarm.kernel.entity.Alarm
import net.fenvevo.ytalarm.util.extensions.pickNearestTime

/**
 * Shows the minutes left until the nearest enabled snooze alarm rings, and runs again each minute
 * until it rings; with no snooze alarm left it removes the notification.
 */
class UpdateSnoozeNotifyWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val app = applicationContext as YtApplication
        val now = Calendar.getInstance()
        // pickNearestTime gives a pair whose second element is the chosen alarm's ring time, read
        // below through timeInMillis.
        val snooze = app.dataContainerProvider.useCaseContainer.getAllAlarmsSync()
            .filter { it.isEnabled && it.repeatType == Alarm.RepeatType.Snooze }
            .pickNearestTime(now)
        if (snooze == null) {
            app.cancelNotification(NOTIFICATION_ID)
            return Result.success()
        }
        // Whole minutes, rounded up: the alarm rings at the start of its minute.
        val minutesLeft = ((snooze.second.timeInMillis - now.timeInMillis + MINUTE - 1) / MINUTE).toInt()
        // With 90 s left, (90000 + 59999) / 60000 gives 2 minutes; at or past the ring time
        // minutesLeft is 0 or less and the "soon" text shows.
        val text = if (minutesLeft > 0) {
            app.resources.getQuantityString(R.plurals.notification_snooze_remain, minutesLeft, minutesLeft)
        } else {
            app.getString(R.string.notification_snooze_remain_soon)
        }
        // A null progress leaves out the bar, and the snooze icon replaces the default download
        // icon.
        app.notifyWork(
            CHANNEL_ID, R.string.notification_snooze_channel_description, NOTIFICATION_ID,
            app.getString(R.string.notification_snooze_title), text, null, R.drawable.ic_snooze,
        )
        // APPEND_OR_REPLACE queues the next run behind this one, which still runs under the same
        // name; with no minutes left nothing is queued.
        if (minutesLeft > 0) enqueue(app, ExistingWorkPolicy.APPEND_OR_REPLACE, 1L)
        return Result.success()
    }

    companion object {
        private const val WORK_NAME = "snooze_notify"
        private const val CHANNEL_ID = "snooze"
        private const val NOTIFICATION_ID = 2
        /**
         * One minute in milliseconds.
         */
        private const val MINUTE = 60_000L

        /**
         * Every request goes under WORK_NAME, so the policy decides how a new run relates to a
         * pending or running one.
         */
        private fun enqueue(context: Context, policy: ExistingWorkPolicy, delayMinutes: Long) {
            val request = OneTimeWorkRequestBuilder<UpdateSnoozeNotifyWorker>()
                .setInitialDelay(delayMinutes, TimeUnit.MINUTES)
                .build()
            WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME, policy, request)
        }

        /** Shows (or, after a snooze alarm rang, removes) the snooze notification now. */
        fun registerWorker(context: Context) = enqueue(context, ExistingWorkPolicy.REPLACE, 0L)
    }
}
