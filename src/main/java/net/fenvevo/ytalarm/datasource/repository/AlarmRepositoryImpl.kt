/*
 * Implements the kernel AlarmRepository on top of AlarmDao, so the kernel works with Alarm while
 * Room works with AlarmEntity. Every read converts each returned row with toAlarm, and every write
 * converts its argument with toEntity. Nothing else happens here: no filtering, sorting or
 * validation.
 */
package net.fenvevo.ytalarm.datasource.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.fenvevo.ytalarm.datasource.dao.AlarmDao
import net.fenvevo.ytalarm.datasource.entity.AlarmEntity
import net.fenvevo.ytalarm.kernel.entity.Alarm
import net.fenvevo.ytalarm.kernel.port.AlarmRepository

class AlarmRepositoryImpl(private val dao: AlarmDao) : AlarmRepository {
    /**
     * Each list that the DAO flow emits is converted whole, so collectors get a fresh list of
     * alarms per database emission, snooze alarms included.
     */
    override fun getAll(): Flow<List<Alarm>> = dao.getAll().map { list -> list.map { it.toAlarm() } }

    override suspend fun getAllSync(): List<Alarm> = dao.getAllSync().map { it.toAlarm() }

    override suspend fun getFromId(id: Long): Alarm? = dao.getFromIdSync(id)?.toAlarm()

    override suspend fun insert(alarm: Alarm): Long = dao.insert(alarm.toEntity())

    override suspend fun update(alarm: Alarm) = dao.update(alarm.toEntity())

    override suspend fun delete(alarm: Alarm) = dao.delete(alarm.toEntity())
}

/**
 * Copies field by field; the stored Int becomes Alarm.Volume as is, so 70 maps to Volume(70).
 */
private fun AlarmEntity.toAlarm() = Alarm(
    id = id,
    hour = hour,
    minute = minute,
    repeatType = when (val type = repeatType) {
        AlarmEntity.RepeatType.Once -> Alarm.RepeatType.Once
        AlarmEntity.RepeatType.Everyday -> Alarm.RepeatType.Everyday
        is AlarmEntity.RepeatType.Days -> Alarm.RepeatType.Days(type.days)
        is AlarmEntity.RepeatType.Date -> Alarm.RepeatType.Date(type.targetDate)
        AlarmEntity.RepeatType.Snooze -> Alarm.RepeatType.Snooze
    },
    playlistIds = playListId,
    shouldLoop = shouldLoop,
    shouldShuffle = shouldShuffle,
    volume = Alarm.Volume(volume),
    snoozeMinute = snoozeMinute,
    shouldVibrate = shouldVibrate,
    isEnabled = isEnabled,
    creationDate = creationDate,
    lastUpdated = lastUpdated,
)

/**
 * The inverse of toAlarm: Volume(70) is stored as 70, and the Calendar objects are passed on, not
 * copied.
 */
private fun Alarm.toEntity() = AlarmEntity(
    id = id,
    hour = hour,
    minute = minute,
    repeatType = when (val type = repeatType) {
        Alarm.RepeatType.Once -> AlarmEntity.RepeatType.Once
        Alarm.RepeatType.Everyday -> AlarmEntity.RepeatType.Everyday
        is Alarm.RepeatType.Days -> AlarmEntity.RepeatType.Days(type.days)
        is Alarm.RepeatType.Date -> AlarmEntity.RepeatType.Date(type.targetDate)
        Alarm.RepeatType.Snooze -> AlarmEntity.RepeatType.Snooze
    },
    playListId = playlistIds,
    shouldLoop = shouldLoop,
    shouldShuffle = shouldShuffle,
    volume = volume.volume,
    snoozeMinute = snoozeMinute,
    shouldVibrate = shouldVibrate,
    isEnabled = isEnabled,
    creationDate = creationDate,
    lastUpdated = lastUpdated,
)
