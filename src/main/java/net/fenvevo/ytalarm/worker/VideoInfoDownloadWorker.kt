/*
 * Imports a URL with a placeholder video. doWork inserts a placeholder named after the URL and
 * adds it to the target playlists. It then asks yt-dlp for the URL's JSON, stores each resulting
 * video through storeVideo, and calls updatePlaylists again to swap the placeholder for the stored
 * ids before deleting the placeholder. If yt-dlp fails, the placeholder stays in the playlists
 * marked Failed. storeVideo reuses videos already stored under the same yt-dlp id, so importing a
 * URL again adds no duplicate rows.
 */
package net.fenvevo.ytalarm.worker

import android.content.Context
import android.net.Uri
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.yausername.youtubedl_android.YoutubeDL
import com.yausername.youtubedl_android.YoutubeDLRequest
import com.yausername.youtubedl_android.mapper.VideoInfo
import net.fenvevo.ytalarm.R
import net.fenvevo.ytalarm.YtApplication
import net.fenvevo.ytalarm.kernel.entity.Playlist
import net.fenvevo.ytalarm.kernel.entity.Video

/**
 * Imports a URL: asks yt-dlp for its information, stores its video (or a playlist URL's videos)
 * and adds them to the given playlists. While yt-dlp works, the lists show one importing video for
 * the URL, which ends as failed when yt-dlp finds nothing.
 */
class VideoInfoDownloadWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        // Without a URL the work fails at once; with no playlist ids the videos are still stored
        // but added to no playlist.
        val url = inputData.getString(KEY_URL) ?: return Result.failure()
        val playlistIds = inputData.getLongArray(KEY_PLAYLIST_IDS) ?: longArrayOf()
        val app = applicationContext as YtApplication
        val container = app.dataContainerProvider.useCaseContainer
        // The work id's hash keeps concurrent imports on separate notifications.
        val notificationId = id.hashCode()
        app.notifyWork(
            CHANNEL_ID, R.string.notification_download_video_info_channel_description, notificationId,
            app.getString(R.string.notification_download_video_info_title), url,
        )
        // The placeholder uses the URL as its video id, title and URL, and the URL's host as
        // domain, empty when the URL has none; its inserted row id is copied in.
        val importing = Video(videoId = url, title = url, videoUrl = url, domain = Uri.parse(url).host.orEmpty())
            .let { it.copy(id = container.insertVideo(it)) }
        // With info null, the placeholder's id replaces itself, so it is added once at the end of
        // each list, and titles, types and thumbnails stay as they are.
        updatePlaylists(playlistIds, importing.id, listOf(importing.id), null, url)
        try {
            val mapper = YoutubeDL.getInstance().objectMapper
            // A playlist URL gives its items in `entries`; a single video gives itself.
            val (info, entries) = try {
                app.ytDlInitJob.await()
                val tree = mapper.readTree(YoutubeDL.getInstance().execute(YoutubeDLRequest(url).addOption("--dump-single-json")).out)
                // entries is null for a single video and holds each item of a playlist URL, each
                // mapped to VideoInfo on its own.
                mapper.treeToValue(tree, VideoInfo::class.java) to tree["entries"]?.map { mapper.treeToValue(it, VideoInfo::class.java) }
            } catch (e: Exception) {
                // The placeholder stays in the lists, now marked Failed, so the lists show that
                // the import ended.
                container.updateVideo(importing.copy(state = Video.State.Failed))
                return Result.failure()
            }
            // With entries, the top-level info describes the playlist itself and is not stored as
            // a video.
            val ids = (entries ?: listOf(info)).map { storeVideo(it, url) }
            // The second pass replaces the placeholder's id with the stored ids, and info lets
            // importing playlists take their title, type and thumbnail.
            updatePlaylists(playlistIds, importing.id, ids, info, url, entries != null)
            // The placeholder row is deleted only after the playlists no longer list it.
            container.deleteVideos(listOf(importing))
            return Result.success()
        } finally {
            // This also runs on the early failure return, so the notification never outlives the
            // work.
            app.cancelNotification(notificationId)
        }
    }

    /** Stores the video of [info] unless a video with its id is stored already; returns its row id. */
    private suspend fun storeVideo(info: VideoInfo, url: String): Long {
        val container = (applicationContext as YtApplication).dataContainerProvider.useCaseContainer
        // A video without a yt-dlp id falls back to the URL as id, so a later import of the same
        // URL finds it again.
        val videoId = info.id ?: url
        // An existing video keeps its stored data; only its row id is returned.
        container.getVideoFromVideoId(videoId)?.let { return it.id }
        // Missing fields fall back in turn: the title to the id, the page URL to the media URL and
        // then to the imported URL, and the thumbnail and domain to empty.
        return container.insertVideo(
            Video(
                videoId = videoId,
                title = info.title ?: videoId,
                thumbnailUrl = info.thumbnail.orEmpty(),
                videoUrl = info.webpageUrl ?: info.url ?: url,
                domain = info.extractorKey.orEmpty(),
                state = Video.State.Information,
            )
        )
    }

    /**
     * Puts [ids] in place of [replacedId] in each playlist. A playlist still importing takes the
     * URL's title and becomes a cloud playlist for a playlist URL ([isPlaylist]), else an original
     * one. A cloud playlist of [url] whose rule is DELETE_IF_NOT_EXIST keeps just [ids].
     */
    private suspend fun updatePlaylists(
        playlistIds: LongArray, replacedId: Long, ids: List<Long>, info: VideoInfo?, url: String, isPlaylist: Boolean = false,
    ) {
        val container = (applicationContext as YtApplication).dataContainerProvider.useCaseContainer
        // A playlist counts as importing only when info is known and its type is still Importing.
        val playlists = container.getPlaylists(playlistIds.toList()).map { playlist ->
            val importing = info != null && playlist.type == Playlist.Type.Importing
            val cloud = playlist.type as? Playlist.Type.CloudPlaylist
            // Replacing also needs info, so the placeholder pass never clears a cloud playlist.
            val replacing = info != null && cloud?.url == url && cloud.syncRule == Playlist.SyncRule.DELETE_IF_NOT_EXIST
            // Otherwise the replaced id is dropped, ids are appended and duplicates removed,
            // keeping first positions: [4, 9, 7] with 9 replaced by [7, 8] gives [4, 7, 8].
            playlist.copy(
                videos = (if (replacing) ids else playlist.videos.filter { it != replacedId } + ids).distinct(),
                title = if (importing && playlist.title.isEmpty()) info?.title.orEmpty() else playlist.title,
                type = when {
                    !importing -> playlist.type
                    // isPlaylist is true only when yt-dlp returned entries.
                    isPlaylist -> Playlist.Type.CloudPlaylist(url)
                    else -> Playlist.Type.Original
                },
                thumbnail = if (info != null && playlist.thumbnail == Playlist.Thumbnail.None) {
                    // A playlist still without a thumbnail takes the first stored video; an import
                    // that stored nothing leaves it at None.
                    ids.firstOrNull()?.let { Playlist.Thumbnail.Video(it) } ?: Playlist.Thumbnail.None
                } else {
                    playlist.thumbnail
                },
            )
        }
        // All changed playlists are written in one call.
        container.updatePlaylists(playlists)
    }

    companion object {
        private const val CHANNEL_ID = "download_video_info"
        private const val KEY_URL = "url"
        /**
         * The playlist ids travel in the work data as a long array; plain enqueue below means each
         * call starts its own import.
         */
        private const val KEY_PLAYLIST_IDS = "playlistIds"

        /** Imports [url] into the playlists with [playlistIds]; returns the work's id. */
        fun registerWorker(context: Context, url: String, playlistIds: LongArray) =
            OneTimeWorkRequestBuilder<VideoInfoDownloadWorker>()
                .setInputData(workDataOf(KEY_URL to url, KEY_PLAYLIST_IDS to playlistIds))
                .build()
                .also { WorkManager.getInstance(context).enqueue(it) }
                .id
    }
}
