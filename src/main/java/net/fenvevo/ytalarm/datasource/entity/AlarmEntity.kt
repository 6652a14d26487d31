/*
 * Holds the stored shape of an alarm: Room maps this class to its table, and AlarmRepositoryImpl
 * copies it to and from the kernel Alarm field by field. Column names come from @ColumnInfo, not
 * from the property names, so `isEnabled` lives in the column `isEnable`. Renaming a property
 * leaves the schema alone, while renaming a column changes it.
 */
package net.fenvevo.ytalarm.datasource.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Calendar
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate

/**
 * A row of the `alarms` table: the stored form of `kernel.entity.Alarm`. `repeatType` and
 * `playListId` are BLOBs through RepeatTypeConverter and LongListConverter, the two dates are
 * epoch milliseconds through CalendarConverter (see AlarmDao_Impl).
 */
@Entity(tableName = "alarms")
data class AlarmEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long = 0L,
    @ColumnInfo(name = "hour")
    val hour: Int = 0,
    @ColumnInfo(name = "minute")
    val minute: Int = 0,
    @ColumnInfo(name = "repeatType")
    val repeatType: RepeatType = RepeatType.Once,
    @ColumnInfo(name = "playListId")
    val playListId: List<Long> = emptyList(),
    @ColumnInfo(name = "shouldLoop")
    val shouldLoop: Boolean = true,
    @ColumnInfo(name = "shouldShuffle")
    val shouldShuffle: Boolean = false,
    /** Playback volume in percent, 0 to 100. */
    @ColumnInfo(name = "volume")
    val volume: Int = 50,
    @ColumnInfo(name = "snoozeMinute")
    val snoozeMinute: Int = 10,
    @ColumnInfo(name = "shouldVibrate")
    val shouldVibrate: Boolean = true,
    @ColumnInfo(name = "isEnable")
    val isEnabled: Boolean = true,
    @ColumnInfo(name = "creation_date")
    val creationDate: Calendar = Calendar.getInstance(),
    @ColumnInfo(name = "last_updated")
    val lastUpdated: Calendar = Calendar.getInstance(),
) {
    /**
     * Mirrors Alarm.RepeatType case for case, and both mappers in AlarmRepositoryImpl switch on it
     * exhaustively, so a new case must be added there too.
     */
    sealed interface RepeatType {
        data object Once : RepeatType

        data object Everyday : RepeatType

        data class Days(val days: List<DayOfWeek>) : RepeatType

        /**
         * Holds one calendar date; the time of day comes from the alarm's hour and minute.
         */
        data class Date(val targetDate: LocalDate) : RepeatType

        /** A one-off alarm that a snooze schedules. */
        data object Snooze : RepeatType
    }
}
