package net.fenvevo.ytalarm.ui.compose.screens

import android.util.Log
import java.util.concurrent.CancellationException
import net.fenvevo.ytalarm.kernel.entity.Playlist
import net.fenvevo.ytalarm.util.extensions.toDrawableRes
import net.fenvevo.ytalarm.viewmodel.PlaylistViewModel
import net.fenvevo.ytalarm.viewmodel.VideoViewModel

/**
 * Fetch playlist titles and thumbnails in bulk via ViewModels.
 *
 * Processing flow:
 * 1. Fetch all playlists at once via [PlaylistViewModel.getFromIdsAsync]
 * 2. Build titles map from fetched playlists
 * 3. Collect video-derived thumbnail IDs
 * 4. Fetch videos at once via [VideoViewModel.getFromIdsAsync]
 * 5. Resolve thumbnails per playlist (video URL or bundled drawable)
 * 6. Return Pair(titles, thumbnails)
 *
 * Any failure yields a pair of empty maps.
 *
 * @param playlistViewModel ViewModel for playlist data
 * @param playlistIds List of playlist IDs to fetch
 * @param videoViewModel ViewModel for video data
 * @return Pair(titles, thumbnails) maps
 */
internal suspend fun fetchPlaylistData(
    playlistViewModel: PlaylistViewModel,
    playlistIds: List<Long>,
    videoViewModel: VideoViewModel
): Pair<Map<Long, String>, Map<Long, Any>> =
    try {
        // Step 1: Fetch all playlists at once
        val playlists = playlistViewModel.getFromIdsAsync(playlistIds).await()

        // Step 2: Build titles map
        val titles = playlists.associate { it.id to it.title }

        // Step 3: Collect video-derived thumbnail playlists
        val videoThumbnailPlaylists = playlists.filter { it.thumbnail is Playlist.Thumbnail.Video }

        // Step 4: Fetch video thumbnail URLs
        val videoIds = videoThumbnailPlaylists.mapNotNull { (it.thumbnail as? Playlist.Thumbnail.Video)?.id }.distinct()
        // The video lookup is skipped when no playlist uses a video thumbnail.
        val videoUrlMap =
            if (videoIds.isNotEmpty()) {
                // Videos with an empty thumbnailUrl are dropped, so their playlists end up with no
                // thumbnail entry.
                videoViewModel.getFromIdsAsync(videoIds).await()
                    .filter { it.thumbnailUrl.isNotEmpty() }
                    .associate { it.id to it.thumbnailUrl }
            } else {
                emptyMap()
            }

        // Step 5: Resolve thumbnails
        val thumbnails =
            playlists.mapNotNull { playlist ->
                when (val thumbnail = playlist.thumbnail) {
                    is Playlist.Thumbnail.Video -> {
                        // A missing video gives no entry. Callers must treat an absent key as
                        // having no thumbnail. Values are either a URL String or the toDrawableRes
                        // result.
                        videoUrlMap[thumbnail.id]?.let { playlist.id to it }
                    }
                    is Playlist.Thumbnail.None -> {
                        // A null drawable also leaves the key out.
                        thumbnail.toDrawableRes()?.let { playlist.id to it }
                    }
                }
            }.toMap()

        Pair(titles, thumbnails)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.w("AlarmListScreen", "Failed to batch fetch playlist data", e)
        // The result is all or nothing: if either fetch throws, both maps come back empty, even if
        // the titles were already built.
        Pair(emptyMap(), emptyMap())
    }
