/*
 * Maps video ids to thumbnail URLs through the view model, returning an empty map on any failure
 * except cancellation.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import android.util.Log
import java.util.concurrent.CancellationException
import net.fenvevo.ytalarm.viewmodel.VideoViewModel

suspend fun loadVideoThumbnails(videoViewModel: VideoViewModel, videoIds: List<Long>): Map<Long, String> =
    try {
        val videos = videoViewModel.getFromIdsAsync(videoIds).await()
        // Videos with empty URLs get no entry.
        videos.filter { it.thumbnailUrl.isNotEmpty() }.associate { it.id to it.thumbnailUrl }
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation isn't logged and swallowed like other errors.
        throw e
    } catch (e: Exception) {
        Log.w("PlaylistScreen", "Failed to get video thumbnails", e)
        emptyMap()
    }
