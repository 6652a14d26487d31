package net.fenvevo.ytalarm.util.extensions

import java.util.Calendar

import net.fenvevo.ytalarm.kernel.entity.Alarm

/**
 * DBの時間からCalendarに変換
 * @param now 基準となる現在時刻
 * @return 絶対的に指定された時刻
 * */
fun Alarm.toCalendar(now : Calendar) : Calendar {
    // Work on a copy so the caller's now is never modified. Its weeks start on Sunday, whatever
    // the locale, so that setting DAY_OF_WEEK below stays in the week of the rule's Sunday-first codes.
    val calendar = Calendar.getInstance()
    calendar.firstDayOfWeek = Calendar.SUNDAY
    calendar.timeInMillis = now.timeInMillis
    val day = now[Calendar.DAY_OF_WEEK]

    when(repeatType) {
        is Alarm.RepeatType.Once -> {
            // When isPrevOrSameTime holds, today's slot is taken, so the alarm moves to tomorrow.
            if(isPrevOrSameTime(now, hour, minute)) calendar.add(Calendar.DATE, 1)
        }
        is Alarm.RepeatType.Everyday -> {
            if(isPrevOrSameTime(now, hour, minute)) calendar.add(Calendar.DATE, 1)
        }
        is Alarm.RepeatType.Days -> {
            var nearestDay = repeatType.days.getNearestWeek(day).convertCalenderCode()
            // Today is the nearest day but its time is taken, so search again from tomorrow.
            // Starting from 0 after Saturday makes every day count as ahead, so the earliest
            // weekday wins.
            if (day == nearestDay && isPrevOrSameTime(now, hour, minute)) {
                // 次の日の時刻を候補にいれる
                val compareDay = if(day == Calendar.SATURDAY) 0 else day + 1
                val nextNearestDay = repeatType.days.getNearestWeek(compareDay).convertCalenderCode()
                // The same day found from tomorrow means no other day qualifies, so wait a full
                // week.
                if(nearestDay == nextNearestDay)
                    calendar.add(Calendar.DATE, 7)
                nearestDay = nextNearestDay
            }
            // A nearest day earlier in the week than today belongs to next week. Example: now
            // Wednesday 10:00, days Monday and Wednesday, alarm 09:00, gives next Monday.
            if(day > nearestDay) calendar.add(Calendar.DATE, 7)
            calendar.set(Calendar.DAY_OF_WEEK, nearestDay)
        }
        is Alarm.RepeatType.Date -> {
            calendar.set(repeatType.targetDate.year, repeatType.targetDate.monthNumber - 1, repeatType.targetDate.dayOfMonth)
        }
        is Alarm.RepeatType.Snooze -> {
            if(isPrevOrSameTime(now, hour, minute)) calendar.add(Calendar.DATE, 1)
        }
    }
    // This overwrites the time of day for every branch, including the Date target.
    calendar[Calendar.HOUR_OF_DAY] = hour
    calendar[Calendar.MINUTE] = minute
    calendar[Calendar.SECOND] = 0
    return calendar
}

val Alarm.displayTime : String
    get() {
        return String.format("%02d:%02d", hour, minute)
    }

fun Alarm.updateDate() : Alarm {
    val calendar = Calendar.getInstance()
    return copy(lastUpdated = calendar)
}

/**
 * An empty list gives null. On equal times the first alarm wins.
 */
fun List<Alarm>.pickNearestTime(nowTime : Calendar) : Pair<Alarm, Calendar>? {
    return associateWith {
        it.toCalendar(nowTime)
    }.entries
        .minByOrNull {
            it.value.timeInMillis
        }
        ?.toPair()
}

/**
 * Whether hour:minute is at or before the time of day of [now], so today's slot has passed.
 */
fun isPrevOrSameTime(now: Calendar, hour: Int, minute: Int): Boolean =
    hour < now[Calendar.HOUR_OF_DAY] || (hour == now[Calendar.HOUR_OF_DAY] && minute <= now[Calendar.MINUTE])
