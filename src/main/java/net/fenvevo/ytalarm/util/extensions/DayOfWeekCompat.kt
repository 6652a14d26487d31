package net.fenvevo.ytalarm.util.extensions

import java.util.Calendar
import kotlinx.datetime.DayOfWeek as DayOfWeekCompat
import kotlinx.datetime.isoDayNumber

fun List<DayOfWeekCompat>.getNearestWeekOrNull(calendarDayOfWeek: Int) : DayOfWeekCompat? {
    val converted = associateWith {
        it.convertCalenderCode()
    }

    var forwardShortWeek : DayOfWeekCompat? = null
    var backwardShortWeek : DayOfWeekCompat? = null
    var forwardShortWeekDiff : Int? = null
    var backwardShortWeekDiff : Int? = null
    // Days on or after the given day win with the smallest gap. Otherwise the most negative gap
    // wins, which is the earliest day next week. Example: Monday and Friday from Saturday gives
    // Monday. An empty list gives null.
    converted.forEach { (compatWeek, week) ->
        val sub = week - calendarDayOfWeek
        if(sub < 0) {
            if(backwardShortWeek == null || backwardShortWeekDiff!! > sub) {
                backwardShortWeek = compatWeek
                backwardShortWeekDiff = sub
            }
        } else {
            if(forwardShortWeek == null || forwardShortWeekDiff!! > sub) {
                forwardShortWeek = compatWeek
                forwardShortWeekDiff = sub
            }
        }
    }
    return forwardShortWeek ?: backwardShortWeek
}

fun List<DayOfWeekCompat>.getNearestWeek(calendarDayOfWeek: Int) =
    getNearestWeekOrNull(calendarDayOfWeek) ?: error("Empty list")

/**
 * The day as java.util.Calendar numbers it: Sunday 1 to Saturday 7.
 */
fun DayOfWeekCompat.convertCalenderCode(): Int = isoDayNumber % 7 + Calendar.SUNDAY
