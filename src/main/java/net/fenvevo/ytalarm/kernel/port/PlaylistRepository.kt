package net.fenvevo.ytalarm.kernel.port

import kotlinx.coroutines.flow.Flow
import net.fenvevo.ytalarm.kernel.entity.Playlist

interface PlaylistRepository {
    fun getAll(): Flow<List<Playlist>>

    suspend fun getAllSync(): List<Playlist>

    suspend fun getFromId(id: Long): Playlist?

    suspend fun getFromIds(ids: List<Long>): List<Playlist>

    /** Returns the new row id. */
    suspend fun insert(playlist: Playlist): Long

    suspend fun update(playlists: List<Playlist>)

    suspend fun delete(playlists: List<Playlist>)
}
