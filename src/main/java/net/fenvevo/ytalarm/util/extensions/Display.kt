/*
 * Turns alarm repeat settings and weekdays into display text. Weekday names come from the first
 * configured locale's short weekday symbols, at the index convertCalenderCode gives; an index out
 * of range gives null. A Days repeat sorts its days, joins them with ", " and falls back to the
 * enum name.
 */
package net.fenvevo.ytalarm.util.extensions

import android.content.Context
import java.text.DateFormatSymbols
import kotlinx.datetime.DayOfWeek
import net.fenvevo.ytalarm.R
import net.fenvevo.ytalarm.kernel.entity.Alarm

/** The day's short name in the device's language, e.g. "Mon". */
fun DayOfWeek.getDisplay(context: Context): CharSequence? =
    DateFormatSymbols.getInstance(context.resources.configuration.locales[0]).shortWeekdays
        .getOrNull(convertCalenderCode())

/** How the alarm list and the edit sheet name a repeat type. */
fun Alarm.RepeatType.getDisplay(context: Context): String = when (this) {
    // A snoozed alarm shows the same label as a one-time alarm.
    Alarm.RepeatType.Once, Alarm.RepeatType.Snooze -> context.getString(R.string.repeat_type_once)
    Alarm.RepeatType.Everyday -> context.getString(R.string.repeat_type_everyday)
    is Alarm.RepeatType.Days -> days.sorted().joinToString(", ") { it.getDisplay(context) ?: it.name }
    is Alarm.RepeatType.Date -> targetDate.toString()
}
