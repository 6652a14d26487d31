/*
 * The kernel's video model; VideoRepositoryImpl maps it to VideoEntity and back. A default-built
 * video starts in Importing, with every text field empty and id 0.
 */
package net.fenvevo.ytalarm.kernel.entity

import java.util.Calendar

/**
 * A video imported through yt-dlp: its site's id and page, what the lists show, and its state.
 */
data class Video(
    val id: Long = 0L,
    val videoId: String = "",
    val title: String = "",
    val thumbnailUrl: String = "",
    val videoUrl: String = "",
    val domain: String = "",
    val state: State = State.Importing,
    val creationDate: Calendar = Calendar.getInstance(),
) {
    /**
     * Mirrors VideoEntity.State one to one, and both mappers switch on it exhaustively.
     */
    sealed interface State {
        /** The info worker is asking yt-dlp for it. */
        data object Importing : State

        data object Failed : State

        /** Known, not downloaded: it plays from the stream. */
        data object Information : State

        /** Its file lies in the app's storage. */
        data class Downloaded(val fileName: String, val fileSize: Long) : State
    }
}
