/*
 * Finds which weekday in a list comes next after a java.util.Calendar day code, comparing days by
 * their Calendar numbers. getNearestWeek does the same but throws on an empty list instead of
 * returning null.
 */
package net.fenvevo.ytalarm.util.extensions

import java.util.Calendar
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.isoDayNumber

fun List<DayOfWeek>.getNearestWeekOrNull(calendarDayOfWeek: Int) : DayOfWeek? {
    val converted = associateWith {
        it.convertCalenderCode()
    }

    var forwardShortWeek : DayOfWeek? = null
    var backwardShortWeek : DayOfWeek? = null
    var forwardShortWeekDiff : Int? = null
    var backwardShortWeekDiff : Int? = null
    converted.forEach { (day, calendarCode) ->
        val sub = calendarCode - calendarDayOfWeek
        // A negative sub means earlier this week, and the most negative one is kept. For example,
        // Monday(2) and Thursday(5) seen from Friday(6) give -4 and -1, so Monday is chosen as
        // next week's first day.
        if(sub < 0) {
            if(backwardShortWeek == null || backwardShortWeekDiff!! > sub) {
                backwardShortWeek = day
                backwardShortWeekDiff = sub
            }
        } else {
            if(forwardShortWeek == null || forwardShortWeekDiff!! > sub) {
                forwardShortWeek = day
                forwardShortWeekDiff = sub
            }
        }
    }
    // Any match on the same day or later this week wins over a wrap-around.
    return forwardShortWeek ?: backwardShortWeek
}

fun List<DayOfWeek>.getNearestWeek(calendarDayOfWeek: Int) =
    getNearestWeekOrNull(calendarDayOfWeek) ?: error("Empty list")

/**
 * The day as java.util.Calendar numbers it: Sunday 1 to Saturday 7.
 */
fun DayOfWeek.convertCalenderCode(): Int = isoDayNumber % 7 + Calendar.SUNDAY
