/*
 * Room data-access interface for the Video table that finds rows either by the numeric id column
 * or by the string videoId column; the Flow queries emit again whenever the table changes, while
 * the suspend "Sync" queries read once.
 */
package net.fenvevo.ytalarm.datasource.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import net.fenvevo.ytalarm.datasource.entity.VideoEntity

@Dao
interface VideoDao {
    @Query("SELECT * FROM Video")
    fun getAll(): Flow<List<VideoEntity>>

    @Query("SELECT * FROM Video WHERE id = :id")
    suspend fun getFromIdSync(id: Long): VideoEntity?

    @Query("SELECT * FROM Video WHERE id IN (:ids)")
    suspend fun getFromIdsSync(ids: List<Long>): List<VideoEntity>

    @Query("SELECT * FROM Video WHERE id IN (:ids)")
    fun getFromIds(ids: List<Long>): Flow<List<VideoEntity>>

    /**
     * With an empty ids list the NOT IN test matches every row, so all videos come back.
     */
    @Query("SELECT * FROM Video WHERE id NOT IN (:ids)")
    suspend fun getExceptIdsSync(ids: List<Long>): List<VideoEntity>

    @Query("SELECT * FROM Video WHERE videoId = :id")
    suspend fun getFromVideoIdSync(id: String): VideoEntity?

    @Query("SELECT * FROM Video WHERE videoId IN (:ids)")
    suspend fun getFromVideoIdsSync(ids: List<String>): List<VideoEntity>

    @Query("SELECT * FROM Video WHERE videoId IN (:ids)")
    fun getFromVideoIds(ids: List<String>): Flow<List<VideoEntity>>

    /**
     * Works like getExceptIdsSync but on the string videoId; an empty list likewise returns the
     * whole table.
     */
    @Query("SELECT * FROM Video WHERE videoId NOT IN (:ids)")
    suspend fun getExceptVideoIdsSync(ids: List<String>): List<VideoEntity>

    @Insert
    suspend fun insert(video: VideoEntity): Long

    /**
     * Returns one new row id per inserted entity, in the same order as the input list.
     */
    @Insert
    suspend fun insert(videos: List<VideoEntity>): List<Long>

    @Update
    suspend fun update(video: VideoEntity)

    @Delete
    suspend fun delete(video: VideoEntity)

    @Delete
    suspend fun delete(videos: List<VideoEntity>)
}
