/*
 * Declares Room's access to the playlists table. It offers single and list forms of delete and
 * update, and both observed (Flow) and one-shot reads by id, by id list, or for the whole table.
 */
package net.fenvevo.ytalarm.datasource.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import net.fenvevo.ytalarm.datasource.entity.PlaylistEntity

/**
 * The `playlists` table. PlaylistDao_Impl is its hand-written implementation.
 */
@Dao
interface PlaylistDao {
    /**
     * Returns the row id. An id of 0 gets a new id; an existing id replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(playlist: PlaylistEntity): Long

    @Delete
    suspend fun delete(playlist: PlaylistEntity)

    /**
     * Each listed playlist is matched by its primary key; one with no row is passed over.
     */
    @Delete
    suspend fun delete(playlists: List<PlaylistEntity>)

    @Update
    suspend fun update(playlist: PlaylistEntity)

    /**
     * Rows are matched by primary key, so a playlist's id itself cannot be changed through this
     * call.
     */
    @Update
    suspend fun update(playlists: List<PlaylistEntity>)

    /**
     * The Flows re-run the query and emit again whenever the playlists table changes; the Sync
     * variants read once.
     */
    @Query("SELECT * FROM playlists")
    fun getAll(): Flow<List<PlaylistEntity>>

    @Query("SELECT * FROM playlists")
    suspend fun getAllSync(): List<PlaylistEntity>

    /**
     * Emits null while no row has this id, and a fresh value after any change to the table.
     */
    @Query("SELECT * FROM playlists WHERE id = :id")
    fun getFromId(id: Long): Flow<PlaylistEntity?>

    @Query("SELECT * FROM playlists WHERE id = :id")
    suspend fun getFromIdSync(id: Long): PlaylistEntity?

    @Query("SELECT * FROM playlists WHERE id IN (:ids)")
    suspend fun getFromIdsSync(ids: List<Long>): List<PlaylistEntity>

    /**
     * Removes every playlist; each collected Flow above then emits again.
     */
    @Query("DELETE FROM playlists")
    suspend fun deleteAll()
}
