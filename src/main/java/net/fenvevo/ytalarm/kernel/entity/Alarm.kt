/*
 * The kernel's alarm model, immutable and changed through copy; AlarmRepositoryImpl maps it to
 * AlarmEntity and back field by field. Both Calendar defaults are taken when the object is built.
 * Copy shares the same mutable Calendar objects rather than cloning them.
 */
package net.fenvevo.ytalarm.kernel.entity

import java.util.Calendar
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate

/**
 * An alarm: at hour:minute, as its repeat type says, it plays the videos of its playlists.
 */
data class Alarm(
    val id: Long = 0L,
    val hour: Int = 0,
    val minute: Int = 0,
    val repeatType: RepeatType = RepeatType.Once,
    val playlistIds: List<Long> = emptyList(),
    val shouldLoop: Boolean = true,
    val shouldShuffle: Boolean = false,
    val volume: Volume = Volume(),
    val snoozeMinute: Int = 10,
    val shouldVibrate: Boolean = true,
    val isEnabled: Boolean = true,
    val creationDate: Calendar = Calendar.getInstance(),
    val lastUpdated: Calendar = Calendar.getInstance(),
) {
    /**
     * Mirrors AlarmEntity.RepeatType, so adding a case here means adding it there and to both
     * mappers.
     */
    sealed interface RepeatType {
        data object Once : RepeatType

        data object Everyday : RepeatType

        data class Days(val days: List<DayOfWeek>) : RepeatType

        data class Date(val targetDate: LocalDate) : RepeatType

        /** A one-off alarm that a snooze schedules; the alarm list hides it. */
        data object Snooze : RepeatType
    }

    /** Playback volume in percent, 0 to 100. */
    data class Volume(val volume: Int = 50)
}
