/*
 * Declares Room's access to the alarms table: suspend calls that write or read once, and a Flow of
 * the whole table for observers. Room supplies the method bodies from the annotations and the SQL.
 */
package net.fenvevo.ytalarm.datasource.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import net.fenvevo.ytalarm.datasource.entity.AlarmEntity

/**
 * The `alarms` table. AlarmDao_Impl is its hand-written implementation.
 */
@Dao
interface AlarmDao {
    /**
     * Returns the row id. An id of 0 gets a new id; an existing id replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(alarm: AlarmEntity): Long

    /**
     * Matches the row by primary key; if no row has that key, nothing is removed.
     */
    @Delete
    suspend fun delete(alarm: AlarmEntity)

    /**
     * Also matched by primary key, so an entity whose id has no row changes nothing.
     */
    @Update
    suspend fun update(alarm: AlarmEntity)

    /**
     * Emits again whenever the alarms table changes.
     */
    @Query("SELECT * FROM alarms")
    fun getAll(): Flow<List<AlarmEntity>>

    /**
     * Same query as getAll, but read once, with no change tracking.
     */
    @Query("SELECT * FROM alarms")
    suspend fun getAllSync(): List<AlarmEntity>

    @Query("SELECT * FROM alarms WHERE id = :id")
    suspend fun getFromIdSync(id: Long): AlarmEntity?

    /**
     * The alarms whose stored repeat type is exactly this one (the encoded bytes compare equal).
     */
    @Query("SELECT * FROM alarms WHERE repeatType = :repeatType")
    suspend fun getMatchedSync(repeatType: AlarmEntity.RepeatType): List<AlarmEntity>

    /**
     * Clears every row, so a collected getAll then emits an empty list.
     */
    @Query("DELETE FROM alarms")
    suspend fun deleteAll()
}
