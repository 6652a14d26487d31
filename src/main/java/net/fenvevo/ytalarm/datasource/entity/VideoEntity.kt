/*
 * Holds the stored shape of a video, which VideoRepositoryImpl copies to and from the kernel Video
 * field by field and state by state. A row built from the defaults starts in Importing with every
 * text field empty.
 */
package net.fenvevo.ytalarm.datasource.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Calendar

/**
 * A row of the `Video` table: the stored form of `kernel.entity.Video`. `state` is a BLOB in
 * `stateInfo` through VideoStateConverter, `creationDate` epoch milliseconds in `creation_date`
 * (see VideoDao_Impl).
 */
@Entity(tableName = "Video")
data class VideoEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long = 0L,
    @ColumnInfo(name = "videoId")
    val videoId: String = "",
    @ColumnInfo(name = "title")
    val title: String = "",
    @ColumnInfo(name = "thumbnailUrl")
    val thumbnailUrl: String = "",
    @ColumnInfo(name = "videoUrl")
    val videoUrl: String = "",
    @ColumnInfo(name = "domain")
    val domain: String = "",
    @ColumnInfo(name = "stateInfo")
    val state: State = State.Importing,
    @ColumnInfo(name = "creation_date")
    val creationDate: Calendar = Calendar.getInstance(),
) {
    /**
     * Mirrors Video.State one to one; only Downloaded carries data, its file name and size, which
     * both mappers pass through unchanged.
     */
    sealed interface State {
        /** The info worker is asking yt-dlp for it. */
        data object Importing : State

        /**
         * Carries no detail about the failure.
         */
        data object Failed : State

        /** Known, not downloaded: it plays from the stream. */
        data object Information : State

        /** Its file lies in the app's storage. */
        data class Downloaded(val fileName: String, val fileSize: Long) : State
    }
}
