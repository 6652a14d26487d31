package net.fenvevo.ytalarm.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import net.fenvevo.ytalarm.database.structure.Video

@Dao
interface VideoDao {
    @Query("SELECT * FROM Video")
    fun getAll(): Flow<List<Video>>

    @Query("SELECT * FROM Video WHERE id = :id")
    suspend fun getFromIdSync(id: Long): Video?

    @Query("SELECT * FROM Video WHERE id IN (:ids)")
    suspend fun getFromIdsSync(ids: List<Long>): List<Video>

    /**
     * Emits again whenever the Video table changes, not only when the listed rows do.
     */
    @Query("SELECT * FROM Video WHERE id IN (:ids)")
    fun getFromIds(ids: List<Long>): Flow<List<Video>>

    /**
     * With an empty ids list, NOT IN matches every row, so all videos are returned.
     */
    @Query("SELECT * FROM Video WHERE id NOT IN (:ids)")
    suspend fun getExceptIdsSync(ids: List<Long>): List<Video>

    @Query("SELECT * FROM Video WHERE videoId = :id")
    suspend fun getFromVideoIdSync(id: String): Video?

    @Query("SELECT * FROM Video WHERE videoId IN (:ids)")
    suspend fun getFromVideoIdsSync(ids: List<String>): List<Video>

    @Query("SELECT * FROM Video WHERE videoId IN (:ids)")
    fun getFromVideoIds(ids: List<String>): Flow<List<Video>>

    @Query("SELECT * FROM Video WHERE videoId NOT IN (:ids)")
    suspend fun getExceptVideoIdsSync(ids: List<String>): List<Video>

    @Insert
    suspend fun insert(video: Video): Long

    /**
     * Returns row ids in input order; a single conflict aborts and rolls back the whole batch.
     */
    @Insert
    suspend fun insert(videos: List<Video>): List<Long>

    @Update
    suspend fun update(video: Video)

    @Delete
    suspend fun delete(video: Video)

    @Delete
    suspend fun delete(videos: List<Video>)
}
