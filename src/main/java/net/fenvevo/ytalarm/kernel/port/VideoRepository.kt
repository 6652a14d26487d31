package net.fenvevo.ytalarm.kernel.port

import kotlinx.coroutines.flow.Flow
import net.fenvevo.ytalarm.kernel.entity.Video

interface VideoRepository {
    fun getAll(): Flow<List<Video>>

    suspend fun getAllSync(): List<Video>

    suspend fun getFromIds(ids: List<Long>): List<Video>

    suspend fun getFromVideoId(videoId: String): Video?

    /** Returns the new row id. */
    suspend fun insert(video: Video): Long

    suspend fun update(video: Video)

    suspend fun delete(videos: List<Video>)
}
