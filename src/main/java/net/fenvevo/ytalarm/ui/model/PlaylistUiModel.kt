/*
 * Reduces a Playlist to the values its list row shows, including a flag for an unfinished import.
 */
package net.fenvevo.ytalarm.ui.model

import net.fenvevo.ytalarm.kernel.entity.Playlist

/** What a playlist row shows. */
data class PlaylistUiModel(
    val id: Long,
    val title: String,
    val videoCount: Int,
    val thumbnailVideoId: Long?,
    val isImporting: Boolean = false,
) {
    companion object {
        fun preview(id: Long = 1L, title: String = "Playlist", videoCount: Int = 0) =
            PlaylistUiModel(id, title, videoCount, null)
    }
}

/**
 * Only a video thumbnail yields an id; Thumbnail.None gives null. The count is the size of the
 * stored video id list.
 */
fun Playlist.toUiModel() = PlaylistUiModel(
    id = id,
    title = title,
    videoCount = videos.size,
    thumbnailVideoId = (thumbnail as? Playlist.Thumbnail.Video)?.id,
    isImporting = type == Playlist.Type.Importing,
)
