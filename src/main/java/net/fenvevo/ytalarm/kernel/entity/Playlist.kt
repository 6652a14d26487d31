/*
 * The kernel's playlist model; PlaylistRepositoryImpl maps it to PlaylistEntity and back, keeping
 * `videos` in the order given. A default-built playlist is Original, with no thumbnail and no
 * videos.
 */
package net.fenvevo.ytalarm.kernel.entity

import java.util.Calendar

/**
 * A named, ordered list of video ids.
 */
data class Playlist(
    val id: Long = 0L,
    val title: String = "",
    val thumbnail: Thumbnail = Thumbnail.None,
    val videos: List<Long> = emptyList(),
    val type: Type = Type.Original,
    val creationDate: Calendar = Calendar.getInstance(),
    val lastUpdated: Calendar = Calendar.getInstance(),
) {
    sealed interface Thumbnail {
        /** The thumbnail of the video with this id. */
        data class Video(val id: Long) : Thumbnail

        data object None : Thumbnail
    }

    /**
     * Only CloudPlaylist carries data, and both mappers switch on this exhaustively.
     */
    sealed interface Type {
        /** Made for a URL whose import has not finished yet. */
        data object Importing : Type

        /** Made in the app. */
        data object Original : Type

        /** Imported from a playlist URL, kept in step with it by its sync rule. */
        data class CloudPlaylist(val url: String, val syncRule: SyncRule = SyncRule.ALWAYS_ADD) : Type
    }

    /** How a sync treats the videos that the cloud playlist no longer has. */
    enum class SyncRule {
        /**
         * The constant names must match PlaylistEntity.SyncRule, since conversion goes through
         * valueOf(name).
         */
        ALWAYS_ADD,
        DELETE_IF_NOT_EXIST,
    }
}
