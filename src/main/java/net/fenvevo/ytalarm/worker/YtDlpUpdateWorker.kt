/*
 * Runs one yt-dlp update as unique work. The channel chosen in the settings is mapped onto the
 * library's channel, and an indeterminate notification shows while the update runs. On success the
 * notification is removed. On failure a failure notice replaces it under the same id and stays.
 */
package net.fenvevo.ytalarm.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.yausername.youtubedl_android.YoutubeDL
import net.fenvevo.ytalarm.R
import net.fenvevo.ytalarm.ui.compose.dialogs.UpdateChannelSelection
import net.fenvevo.ytalarm.util.extensions.privatePreferences
import net.fenvevo.ytalarm.util.extensions.ytDlpUpdateChannel

/**
 * Updates yt-dlp from the channel chosen in the settings.
 */
class YtDlpUpdateWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val context = applicationContext
        // The when is exhaustive, so a new UpdateChannelSelection value must be mapped here before
        // the code compiles.
        val channel = when (context.privatePreferences.ytDlpUpdateChannel) {
            UpdateChannelSelection.STABLE -> YoutubeDL.UpdateChannel.STABLE
            UpdateChannelSelection.NIGHTLY -> YoutubeDL.UpdateChannel.NIGHTLY
        }
        // Progress keeps its default of -1 for an indeterminate bar, and the text is null.
        context.notifyWork(
            CHANNEL_ID, R.string.notification_ytdlp_update_channel_description, NOTIFICATION_ID,
            context.getString(R.string.notification_ytdlp_updating_title), null,
        )
        return try {
            YoutubeDL.getInstance().updateYoutubeDL(context, channel)
            context.cancelNotification(NOTIFICATION_ID)
            Result.success()
        } catch (e: Exception) {
            // A null progress leaves the bar out of the failure notice.
            context.notifyWork(
                CHANNEL_ID, R.string.notification_ytdlp_update_channel_description, NOTIFICATION_ID,
                context.getString(R.string.notification_ytdlp_update_failed_title),
                context.getString(R.string.notification_ytdlp_update_failed_description), null,
            )
            // A failed update is not retried; a new request starts it again.
            Result.failure()
        }
    }

    companion object {
        const val WORK_NAME = "ytdlp_update"
        private const val CHANNEL_ID = "ytdlp_update"
        private const val NOTIFICATION_ID = 1

        fun registerWorker(context: Context) {
            // KEEP ignores new requests while an update is enqueued or running, so repeated calls
            // start at most one update at a time.
            WorkManager.getInstance(context).enqueueUniqueWork(
                WORK_NAME, ExistingWorkPolicy.KEEP, OneTimeWorkRequestBuilder<YtDlpUpdateWorker>().build()
            )
        }
    }
}
