/*
 * Reduces a Video to the values its row shows, with download size and import status drawn from its
 * state.
 */
package net.fenvevo.ytalarm.ui.model

import net.fenvevo.ytalarm.kernel.entity.Video

/** What a video row shows. */
data class VideoUiModel(
    val id: Long,
    val videoId: String,
    val title: String,
    val thumbnailUrl: String,
    val domain: String,
    val isDownloaded: Boolean,
    /** Bytes of the downloaded file, or null. */
    val fileSize: Long? = null,
    val isImporting: Boolean = false,
    val isImportFailed: Boolean = false,
) {
    companion object {
        /**
         * The preview derives videoId from id, for example "video1", and leaves the thumbnail URL
         * empty and the video not downloaded.
         */
        fun preview(id: Long = 1L, title: String = "Video", domain: String = "example.com") =
            VideoUiModel(id, "video$id", title, "", domain, false)
    }
}

/**
 * Only a Downloaded state fills isDownloaded and fileSize; every other state leaves fileSize null.
 * The import flags compare against the Importing and Failed states by equality.
 */
fun Video.toUiModel() = VideoUiModel(
    id = id,
    videoId = videoId,
    title = title,
    thumbnailUrl = thumbnailUrl,
    domain = domain,
    isDownloaded = state is Video.State.Downloaded,
    fileSize = (state as? Video.State.Downloaded)?.fileSize,
    isImporting = state == Video.State.Importing,
    isImportFailed = state == Video.State.Failed,
)
