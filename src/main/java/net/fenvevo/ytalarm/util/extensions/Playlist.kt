/*
 * Provides helpers that create and display playlists. updateThumbnail picks the first video only
 * when none is set: thumbnail None with videos [5, 9] gives Thumbnail.Video(5), while a set
 * thumbnail or an empty list gives null.
 */
package net.fenvevo.ytalarm.util.extensions

import androidx.annotation.DrawableRes
import net.fenvevo.ytalarm.R
import net.fenvevo.ytalarm.kernel.entity.Playlist

/** A new, empty playlist for a URL whose import has not finished; the import names it. */
fun createImportingPlaylist(): Playlist = Playlist(type = Playlist.Type.Importing)

/**
 * The playlist with its first video as thumbnail when it has none yet; null when nothing changes.
 */
fun Playlist.updateThumbnail(): Playlist? =
    if (thumbnail == Playlist.Thumbnail.None && videos.isNotEmpty()) copy(thumbnail = Playlist.Thumbnail.Video(videos.first())) else null

/** The placeholder drawn for a thumbnail that is no video's; null for a video thumbnail. */
@DrawableRes
fun Playlist.Thumbnail.toDrawableRes(): Int? = when (this) {
    is Playlist.Thumbnail.Video -> null
    // Only Thumbnail.None has a placeholder drawable.
    Playlist.Thumbnail.None -> R.drawable.ic_no_image
}
