/*
 * Turns the playlists currently held in the state into dialog entries keyed by playlist id, in the
 * same order. Video thumbnails are looked up one by one through the video view model. A missing
 * video, a missing URL or an IllegalStateException falls back to the no-image placeholder.
 * Drawable thumbnails pass through unchanged.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import android.util.Log
import androidx.compose.runtime.MutableState
import java.util.concurrent.CancellationException
import net.fenvevo.ytalarm.R
import net.fenvevo.ytalarm.kernel.entity.Playlist
import net.fenvevo.ytalarm.ui.compose.dialogs.DisplayData
import net.fenvevo.ytalarm.ui.compose.dialogs.DisplayDataThumbnail
import net.fenvevo.ytalarm.viewmodel.VideoViewModel

/**
 * Loads playlist display data including thumbnails.
 *
 * Returns list of DisplayData.
 */
internal suspend fun loadPlaylistDisplayData(
    allPlaylists: MutableState<List<Playlist>>,
    videoViewModel: VideoViewModel
): List<DisplayData<Long>> {
    // The list is read once, so each lookup suspends in turn for one playlist at a time.
    return allPlaylists.value.map { playlist ->
        val image = when (val thumbnail = playlist.thumbnail) {
            is Playlist.Thumbnail.Video -> try {
                // Fall back to the placeholder image when the video or its thumbnail URL is missing
                videoViewModel.getFromIdAsync(thumbnail.id).await()?.thumbnailUrl
                    ?.let { DisplayDataThumbnail.Url(it) }
                    ?: DisplayDataThumbnail.Drawable(R.drawable.ic_no_image)
            } catch (e: CancellationException) {
                // Rethrown so that a cancelled coroutine stops instead of showing a placeholder.
                throw e
            } catch (e: IllegalStateException) {
                Log.w("AlarmSettingsScreen", "Failed to get video thumbnail: ${thumbnail.id}", e)
                DisplayDataThumbnail.Drawable(R.drawable.ic_no_image)
            }
            is Playlist.Thumbnail.Drawable -> DisplayDataThumbnail.Drawable(thumbnail.id)
        }
        DisplayData(
            userValue = playlist.id,
            title = playlist.title,
            image = image
        )
    }
}
