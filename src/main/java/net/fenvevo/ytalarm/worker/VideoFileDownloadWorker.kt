/*
 * Downloads one video per unique work. doWork looks up the video and checks the Wi-Fi and storage
 * settings, then runs yt-dlp while a progress notification shows. Afterwards it finds the written
 * file by its row-id prefix and stores the file's name and size in the video's Downloaded state.
 * The storage limit is checked before the download and again after it, since the file's size is
 * known only then. Before the download, reaching the limit stops the work; afterwards only going
 * over it does.
 */
package net.fenvevo.ytalarm.worker

import android.content.Context
import android.net.ConnectivityManager
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.yausername.youtubedl_android.YoutubeDL
import com.yausername.youtubedl_android.YoutubeDLRequest
import java.io.File
import java.util.UUID
import net.fenvevo.ytalarm.R
import net.fenvevo.ytalarm.YtApplication
import net.fenvevo.ytalarm.kernel.entity.Video
import net.fenvevo.ytalarm.util.extensions.downloadOnWifiOnly
import net.fenvevo.ytalarm.util.extensions.downloadStorageLimit
import net.fenvevo.ytalarm.util.extensions.privatePreferences

/**
 * Downloads a video's file through yt-dlp into the app's storage and marks the video downloaded.
 * It waits (retries later) on a metered network when the settings ask for Wi-Fi only, and keeps the downloads within the storage limit.
 */
class VideoFileDownloadWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val app = applicationContext as YtApplication
        val container = app.dataContainerProvider.useCaseContainer
        // A video deleted since the work was enqueued fails the work instead of retrying.
        val video = container.getVideos(listOf(inputData.getLong(KEY_VIDEO_ID, 0L))).firstOrNull()
            ?: return Result.failure()
        // A video that is already downloaded needs nothing more, for example when its download is
        // enqueued again after it finished.
        if (video.state is Video.State.Downloaded) return Result.success()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Without a ConnectivityManager the network counts as metered, so Wi-Fi-only work retries;
        // WorkManager applies its backoff between tries.
        if (app.privatePreferences.downloadOnWifiOnly && connectivity?.isActiveNetworkMetered != false) return Result.retry()
        val limit = app.privatePreferences.downloadStorageLimit
        // With a limit set, usage already at the limit fails the work at once; a 500 MB limit with
        // 500 MB used stops here.
        if (limit > 0 && container.getTotalDownloadSize() >= limit) return Result.failure()

        // The work id's hash gives each download its own notification, so parallel downloads do
        // not overwrite each other's progress.
        val notificationId = id.hashCode()
        val title = app.getString(R.string.notification_download_video_file_title)
        app.notifyWork(CHANNEL_ID, R.string.notification_download_video_file_channel_description, notificationId, title, video.title)
        // The output template below names the file "<row id>.<extension>", which is how it is
        // found afterwards; the dot keeps row 1 from matching "12.mp4".
        val prefix = "${video.id}."
        try {
            // yt-dlp must finish its initialization before the first request runs.
            app.ytDlInitJob.await()
            val request = YoutubeDLRequest(video.videoUrl)
                .addOption("--no-playlist")
                .addOption("-o", File(container.downloadDir, "$prefix%(ext)s").path)
            // Each progress callback redraws the bar, and toInt truncates the percentage, so 42.7
            // shows as 42.
            YoutubeDL.getInstance().execute(request, video.videoId) { progress, _, _ ->
                app.notifyWork(
                    CHANNEL_ID, R.string.notification_download_video_file_channel_description, notificationId,
                    title, video.title, progress.toInt(),
                )
            }
        } catch (e: Exception) {
            // Any yt-dlp error fails the work without a retry; the finally block still removes the
            // progress notification.
            return Result.failure()
        } finally {
            app.cancelNotification(notificationId)
        }
        // A null listFiles result, from a missing or unreadable directory, or no name with the
        // prefix fails the work.
        val file = container.downloadDir.listFiles()?.firstOrNull { it.name.startsWith(prefix) }
            ?: return Result.failure()
        // If the total is now over the limit, the new file is deleted and the video keeps its
        // earlier state.
        if (limit > 0 && container.getTotalDownloadSize() > limit) {
            file.delete()
            return Result.failure()
        }
        // The state keeps the file name, which is relative to downloadDir, and the size in bytes.
        container.updateVideo(video.copy(state = Video.State.Downloaded(file.name, file.length())))
        return Result.success()
    }

    companion object {
        private const val CHANNEL_ID = "download_video_file"
        private const val KEY_VIDEO_ID = "videoId"

        /** Downloads the file of the video with row id [videoId], once at a time per video. */
        fun registerWorker(context: Context, videoId: Long): UUID {
            val request = OneTimeWorkRequestBuilder<VideoFileDownloadWorker>()
                .setInputData(workDataOf(KEY_VIDEO_ID to videoId))
                .build()
            // KEEP leaves an unfinished download of the same video in place and ignores this new
            // request.
            WorkManager.getInstance(context).enqueueUniqueWork("download_$videoId", ExistingWorkPolicy.KEEP, request)
            return request.id
        }
    }
}
