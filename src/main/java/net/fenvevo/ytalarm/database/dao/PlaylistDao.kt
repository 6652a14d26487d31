/*
 * Room data-access interface for the Playlist table: the Flow query re-runs and emits again
 * whenever the table changes, while the suspend "Sync" queries read once; all writes are suspend
 * calls.
 */
package net.fenvevo.ytalarm.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import net.fenvevo.ytalarm.kernel.entity.Playlist

@Dao
interface PlaylistDao {
    @Query("SELECT * FROM Playlist")
    fun getAll(): Flow<List<Playlist>>

    @Query("SELECT * FROM Playlist")
    suspend fun getAllSync(): List<Playlist>

    /**
     * Returns null when no row has this playlistId.
     */
    @Query("SELECT * FROM Playlist WHERE playlistId = :id")
    suspend fun getFromIdSync(id: Long): Playlist?

    @Query("SELECT * FROM Playlist WHERE playlistId = :id")
    fun getFromId(id: Long): Flow<Playlist?>

    @Query("SELECT * FROM Playlist WHERE playlistId IN (:ids)")
    suspend fun getFromIdsSync(ids: List<Long>): List<Playlist>

    /**
     * Returns the new row id; Room's default conflict strategy aborts, so inserting a clashing key
     * throws.
     */
    @Insert
    suspend fun insert(playlist: Playlist): Long

    @Update
    suspend fun update(playlist: Playlist)

    @Update
    suspend fun update(playlists: List<Playlist>)

    @Delete
    suspend fun delete(playlist: Playlist)

    @Delete
    suspend fun delete(playlists: List<Playlist>)
}
