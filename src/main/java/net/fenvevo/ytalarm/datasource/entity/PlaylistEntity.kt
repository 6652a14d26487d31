/*
 * Holds the stored shape of a playlist, which PlaylistRepositoryImpl copies to and from the kernel
 * Playlist field by field. The nested types mirror the kernel ones: the sealed ones are switched
 * on exhaustively there, while SyncRule is matched by constant name.
 */
package net.fenvevo.ytalarm.datasource.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Calendar

/**
 * A row of the `playlists` table: the stored form of `kernel.entity.Playlist`. `thumbnail`,
 * `videos` and `type` are BLOBs through their converters, the two dates are epoch milliseconds
 * (see PlaylistDao_Impl).
 */
@Entity(tableName = "playlists")
data class PlaylistEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long = 0L,
    @ColumnInfo(name = "title")
    val title: String = "",
    @ColumnInfo(name = "thumbnail")
    val thumbnail: Thumbnail = Thumbnail.None,
    @ColumnInfo(name = "videos")
    val videos: List<Long> = emptyList(),
    @ColumnInfo(name = "type")
    val type: Type = Type.Original,
    @ColumnInfo(name = "creation_date")
    val creationDate: Calendar = Calendar.getInstance(),
    @ColumnInfo(name = "last_updated")
    val lastUpdated: Calendar = Calendar.getInstance(),
) {
    sealed interface Thumbnail {
        /** The thumbnail of the video with this id. */
        data class Video(val id: Long) : Thumbnail

        data object None : Thumbnail
    }

    /**
     * A new row defaults to Original; only CloudPlaylist carries data, its URL and its sync rule.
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
         * The names matter: the mapper turns each constant into Playlist.SyncRule by
         * valueOf(name), so renaming a constant on one side alone throws IllegalArgumentException
         * at conversion.
         */
        ALWAYS_ADD,
        DELETE_IF_NOT_EXIST,
    }
}
