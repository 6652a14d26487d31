/*
 * Gives the UI access to the playlist use cases. It offers a LiveData of all playlists and reads
 * and inserts started as Deferreds in viewModelScope. Suspend updates and deletes turn any thrown
 * exception into a failed Result. Single-playlist calls delegate to their list forms, and removing
 * videos is an update of a copy with a shorter video list.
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
import net.fenvevo.ytalarm.usecase.UseCaseContainer

class PlaylistViewModel(private val useCaseContainer: UseCaseContainer<*, *, *, *>) : ViewModel() {
    val allPlaylists: LiveData<List<Playlist>> = useCaseContainer.getAllPlaylists().asLiveData()

    fun getAllPlaylistsAsync(): Deferred<List<Playlist>> = viewModelScope.async { useCaseContainer.getAllPlaylistsSync() }

    fun getFromIdAsync(id: Long): Deferred<Playlist?> = viewModelScope.async { useCaseContainer.getPlaylist(id) }

    fun getFromIdsAsync(ids: List<Long>): Deferred<List<Playlist>> =
        viewModelScope.async { useCaseContainer.getPlaylists(ids) }

    fun insertAsync(playlist: Playlist): Deferred<Long> = viewModelScope.async { useCaseContainer.insertPlaylist(playlist) }

    suspend fun update(playlist: Playlist): Result<Unit> = update(listOf(playlist))

    /**
     * runCatching also catches CancellationException, so a cancelled caller gets a failed Result
     * instead of the cancellation.
     */
    suspend fun update(playlists: List<Playlist>): Result<Unit> = runCatching { useCaseContainer.updatePlaylists(playlists) }

    suspend fun delete(playlist: Playlist): Result<Unit> = delete(listOf(playlist))

    suspend fun delete(playlists: List<Playlist>): Result<Unit> = runCatching { useCaseContainer.deletePlaylists(playlists) }

    /**
     * Every occurrence of each id is removed; videos [3, 5, 3, 7] minus ids [3] leaves [5, 7].
     */
    suspend fun removeVideosFromPlaylist(playlist: Playlist, videoIds: List<Long>): Result<Unit> =
        update(playlist.copy(videos = playlist.videos - videoIds.toSet()))

    /** The titles of the playlists with [ids], by id. */
    suspend fun loadTitles(ids: List<Long>): Map<Long, String> =
        useCaseContainer.getPlaylists(ids).associate { it.id to it.title }
}

/**
 * Like the alarm factory, this always builds a PlaylistViewModel, whatever class is requested.
 */
class PlaylistViewModelFactory(private val useCaseContainer: UseCaseContainer<*, *, *, *>) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = PlaylistViewModel(useCaseContainer) as T
}
