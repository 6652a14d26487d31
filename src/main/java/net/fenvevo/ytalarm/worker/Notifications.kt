/*
 * Posts, updates and cancels the notifications of the background workers. Each post creates its
 * channel first, so a notify never targets a missing channel; creating an existing channel again
 * only updates its name and description. The notification id decides which earlier notification a
 * post replaces.
 */
package net.fenvevo.ytalarm.worker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import net.fenvevo.ytalarm.R

/**
 * Posts (or updates) a worker's notification in its own channel. A [progress] of -1 shows an
 * indeterminate bar, null none.
 */
internal fun Context.notifyWork(
    channelId: String,
    @StringRes channelDescription: Int,
    notificationId: Int,
    title: String,
    text: String?,
    progress: Int? = -1,
    @DrawableRes icon: Int = R.drawable.ic_download,
) {
    val manager = getSystemService(NotificationManager::class.java) ?: return
    // Low importance makes these notifications show without sound.
    manager.createNotificationChannel(
        NotificationChannel(channelId, getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_LOW)
            .apply { description = getString(channelDescription) }
    )
    // setOnlyAlertOnce keeps the repeated progress posts under the same id from alerting again.
    val builder = NotificationCompat.Builder(this, channelId)
        .setSmallIcon(icon)
        .setContentTitle(title)
        .setContentText(text)
        .setOnlyAlertOnce(true)
    // A negative progress gives an indeterminate bar at position 0: -1 gives setProgress(100, 0,
    // true), while 40 gives setProgress(100, 40, false).
    if (progress != null) builder.setProgress(100, progress.coerceAtLeast(0), progress < 0)
    manager.notify(notificationId, builder.build())
}

/**
 * Removes whatever is shown under this id; without a NotificationManager nothing happens.
 */
internal fun Context.cancelNotification(notificationId: Int) {
    getSystemService(NotificationManager::class.java)?.cancel(notificationId)
}
