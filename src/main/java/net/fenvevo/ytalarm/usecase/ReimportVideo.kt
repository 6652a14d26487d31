/*
 * Refreshes a stored video from yt-dlp and reports the outcome as a ReimportResult. The yt-dlp
 * lookup runs on the IO dispatcher. A YoutubeDLException is sorted into a network error or a parse
 * error by matching its message against networkError. Storage is touched only when the lookup
 * returns an id.
 */
package net.fenvevo.ytalarm.usecase

import com.yausername.youtubedl_android.YoutubeDL
import com.yausername.youtubedl_android.YoutubeDLException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.fenvevo.ytalarm.kernel.entity.Video
import net.fenvevo.ytalarm.viewmodel.ReimportResult

/** What yt-dlp says when it can't reach a site. */
private val networkError = Regex("Unable to download|urlopen error|HTTP Error|timed out|Connection", RegexOption.IGNORE_CASE)

/**
 * Asks yt-dlp again for [video]'s information and stores its title, thumbnail and URL.
 */
suspend fun UseCaseContainer<*, *, *, *>.reimportVideo(video: Video): ReimportResult {
    // A blank URL is rejected before yt-dlp is called.
    if (video.videoUrl.isBlank()) return ReimportResult.Error.NoUrl
    val info = try {
        withContext(Dispatchers.IO) { YoutubeDL.getInstance().getInfo(video.videoUrl) }
    } catch (e: YoutubeDLException) {
        // A null message becomes "", which matches nothing, so it counts as a parse error.
        return if (networkError.containsMatchIn(e.message.orEmpty())) ReimportResult.Error.Network else ReimportResult.Error.Parse
    }
    // Without an id nothing is stored, and the video keeps its old values.
    val id = info.id ?: return ReimportResult.Error.Parse
    // Any field yt-dlp leaves null keeps its old value; a Downloaded state is kept so the local
    // file stays in use, and any other state becomes Information.
    updateVideo(
        video.copy(
            videoId = id,
            title = info.title ?: video.title,
            thumbnailUrl = info.thumbnail ?: video.thumbnailUrl,
            videoUrl = info.webpageUrl ?: video.videoUrl,
            state = if (video.state is Video.State.Downloaded) video.state else Video.State.Information,
        )
    )
    return ReimportResult.Success
}
