package net.fenvevo.ytalarm.kernel.port

import kotlinx.coroutines.flow.Flow
import net.fenvevo.ytalarm.kernel.entity.Alarm

interface AlarmRepository {
    fun getAll(): Flow<List<Alarm>>

    suspend fun getAllSync(): List<Alarm>

    suspend fun getFromId(id: Long): Alarm?

    /** Returns the new row id. */
    suspend fun insert(alarm: Alarm): Long

    suspend fun update(alarm: Alarm)

    suspend fun delete(alarm: Alarm)
}
