/*
 * Gives the UI access to the video use cases. It offers a LiveData of all videos, lookups started
 * in viewModelScope, a delete that turns exceptions into a Result, and reimport. It also maps
 * playlists to thumbnail URLs in two batched queries: first the playlists to find their thumbnail
 * videos, then those videos to find their URLs.
 */
package net.fenvevo.ytalarm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import net.fenvevo.ytalarm.kernel.entity.Playlist
import net.fenvevo.ytalarm.kernel.entity.Video
import net.fenvevo.ytalarm.usecase.UseCaseContainer
import net.fenvevo.ytalarm.usecase.reimportVideo

class VideoViewModel(private val useCaseContainer: UseCaseContainer<*, *, *, *>) : ViewModel() {
    val allVideos: LiveData<List<Video>> = useCaseContainer.getAllVideos().asLiveData()

    /**
     * An id with no stored video yields null.
     */
    fun getFromIdAsync(id: Long): Deferred<Video?> = viewModelScope.async { useCaseContainer.getVideos(listOf(id)).firstOrNull() }

    fun getFromIdsAsync(ids: List<Long>): Deferred<List<Video>> = viewModelScope.async { useCaseContainer.getVideos(ids) }

    suspend fun delete(video: Video): Result<Unit> = runCatching { useCaseContainer.deleteVideos(listOf(video)) }

    suspend fun reimportVideo(video: Video): ReimportResult = useCaseContainer.reimportVideo(video)

    /** The thumbnail URL of each of the playlists with [playlistIds] that has one, by playlist id. */
    suspend fun loadThumbnails(playlistIds: List<Long>): Map<Long, String> {
        // Only playlists whose thumbnail is a video are kept, as pairs of playlist id and video
        // row id.
        val thumbnails = useCaseContainer.getPlaylists(playlistIds)
            .mapNotNull { playlist -> (playlist.thumbnail as? Playlist.Thumbnail.Video)?.let { playlist.id to it.id } }
        val urls = useCaseContainer.getVideos(thumbnails.map { it.second }).associate { it.id to it.thumbnailUrl }
        // A playlist drops out when its video is not found or its URL is empty; pairs (1 to 10, 2
        // to 20) with URLs {10 to "a"} give {1 to "a"}.
        return thumbnails.mapNotNull { (playlistId, videoId) -> urls[videoId]?.takeIf { it.isNotEmpty() }?.let { playlistId to it } }.toMap()
    }
}

class VideoViewModelFactory(private val useCaseContainer: UseCaseContainer<*, *, *, *>) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = VideoViewModel(useCaseContainer) as T
}
