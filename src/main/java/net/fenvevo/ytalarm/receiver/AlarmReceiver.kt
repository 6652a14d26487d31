package net.fenvevo.ytalarm.receiver

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.fenvevo.ytalarm.R
import net.fenvevo.ytalarm.YtApplication
import net.fenvevo.ytalarm.activity.AlarmActivity
import net.fenvevo.ytalarm.datasource.AlarmManagerScheduler
import net.fenvevo.ytalarm.kernel.entity.Alarm
import net.fenvevo.ytalarm.worker.UpdateSnoozeNotifyWorker

/**
 * Receives the scheduler's [AlarmManagerScheduler.ACTION_ALARM]: opens the player in alarm mode,
 * directly and through a full-screen notification (where the system holds back activity starts
 * from the background), turns off an alarm that rings once, and schedules the next alarm.
 * After a reboot, which clears AlarmManager, it only schedules the next alarm.
 */
class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            val pendingResult = goAsync()
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    (context.applicationContext as YtApplication).dataContainerProvider.useCaseContainer.scheduleNextAlarm()
                } finally {
                    pendingResult.finish()
                }
            }
            return
        }
        if (intent.action != AlarmManagerScheduler.ACTION_ALARM) return
        val alarmId = intent.getLongExtra(AlarmManagerScheduler.EXTRA_ALARM_ID, 0L)
        val player = Intent(context, AlarmActivity::class.java)
            .putExtra(AlarmManagerScheduler.EXTRA_ALARM_ID, alarmId)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val operation = PendingIntent.getActivity(
            context, 0, player, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        context.getSystemService(NotificationManager::class.java)?.run {
            createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_HIGH)
            )
            val notification = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher_logo_flat)
                .setContentTitle(context.getString(R.string.app_name))
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentIntent(operation)
                .setFullScreenIntent(operation, true)
                .setOngoing(true)
                .build()
            notify(NOTIFICATION_ID, notification)
        }
        context.startActivity(player)

        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val container = (context.applicationContext as YtApplication).dataContainerProvider.useCaseContainer
                val repeatType = container.getAlarm(alarmId)?.repeatType
                if (repeatType is Alarm.RepeatType.Once || repeatType is Alarm.RepeatType.Date || repeatType is Alarm.RepeatType.Snooze) {
                    container.setAlarmEnabled(alarmId, false)
                } else {
                    container.scheduleNextAlarm()
                }
                // Removes the snooze notification of the snooze alarm that rang.
                if (repeatType is Alarm.RepeatType.Snooze) UpdateSnoozeNotifyWorker.registerWorker(context)
            } finally {
                pendingResult.finish()
            }
        }
    }

    companion object {
        private const val CHANNEL_ID = "alarm"
        const val NOTIFICATION_ID = 3
    }
}
