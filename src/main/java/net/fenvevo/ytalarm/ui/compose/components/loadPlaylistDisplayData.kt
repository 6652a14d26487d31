/*
 * Turns the playlists held in the state into display rows of id, title and thumbnail. Video ids
 * named by thumbnails are gathered first so that one batched lookup fetches their videos.
 * Playlists with no thumbnail, a missing video or an empty URL get the no-image drawable.
 */
package net.fenvevo.ytalarm.ui.compose.components

import android.util.Log
import androidx.compose.runtime.MutableState
import java.util.concurrent.CancellationException
import net.fenvevo.ytalarm.R
import net.fenvevo.ytalarm.kernel.entity.Playlist
import net.fenvevo.ytalarm.kernel.entity.Video
import net.fenvevo.ytalarm.ui.compose.dialogs.DisplayData
import net.fenvevo.ytalarm.ui.compose.dialogs.DisplayDataThumbnail
import net.fenvevo.ytalarm.viewmodel.VideoViewModel

internal suspend fun loadPlaylistDisplayData(
    videoViewModel: VideoViewModel,
    allPlaylists: MutableState<List<Playlist>>
): List<DisplayData<Long>> {
    // Duplicates are dropped before the batch request, e.g. two playlists sharing video 7 ask for
    // it once.
    val videoIds = allPlaylists.value.mapNotNull { playlist ->
        if (playlist.thumbnail is Playlist.Thumbnail.Video) {
            playlist.thumbnail.id
        } else {
            null
        }
    }.distinct()
    // An empty id list skips the lookup entirely.
    val videoMap: Map<Long, Video> = if (videoIds.isEmpty()) {
        emptyMap()
    } else {
        try {
            videoViewModel.getFromIdsAsync(videoIds).await().associateBy { it.id }
        } catch (e: CancellationException) {
            // Cancellation passes through rather than being logged as a lookup failure.
            throw e
        } catch (e: Exception) {
            Log.w("AlarmEditBottomSheet", "Failed to get video thumbnails", e)
            // With an empty map, every video thumbnail falls back to the no-image drawable.
            emptyMap()
        }
    }
    return allPlaylists.value.map { playlist ->
        val thumbnail = when (val t = playlist.thumbnail) {
            is Playlist.Thumbnail.Video -> videoMap[t.id]?.thumbnailUrl
                ?.takeIf { it.isNotEmpty() }
                ?.let { DisplayDataThumbnail.Url(it) }
                ?: DisplayDataThumbnail.Drawable(R.drawable.ic_no_image)
            is Playlist.Thumbnail.None -> DisplayDataThumbnail.Drawable(R.drawable.ic_no_image)
        }
        DisplayData(playlist.id, playlist.title, thumbnail)
    }
}
