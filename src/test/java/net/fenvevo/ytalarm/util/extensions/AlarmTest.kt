/*
 * Checks pickNearestTime and Alarm.toCalendar against a fixed clock, so the results never depend
 * on when the tests run. next() takes the time that pickNearestTime picks, the second element of
 * its pair, and formats it as a date with a 24-hour time, for example 2030-01-09 10:30. It returns
 * null when no alarm is picked.
 */
package net.fenvevo.ytalarm.util.extensions

import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate
import net.fenvevo.ytalarm.kernel.entity.Alarm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The next-alarm rule, from Wednesday 2030-01-09 10:00. */
class AlarmTest {
    /**
     * GregorianCalendar months count from zero, hence Calendar.JANUARY, and the unset seconds and
     * milliseconds are zero.
     */
    private val now = GregorianCalendar(2030, Calendar.JANUARY, 9, 10, 0)

    /**
     * %tF prints yyyy-MM-dd, and %<tR reuses the same argument to print HH:mm.
     */
    private fun next(vararg alarms: Alarm): String? = alarms.toList().pickNearestTime(now)?.second?.let {
        "%tF %<tR".format(it)
    }

    @Test
    fun onceAndEverydayRingTodayUnlessTheTimeHasPassed() {
        assertEquals("2030-01-09 10:30", next(Alarm(hour = 10, minute = 30)))
        // An alarm at exactly 10:00 counts as passed, so it moves to the 10th.
        assertEquals("2030-01-10 10:00", next(Alarm(hour = 10, minute = 0)))
        assertEquals("2030-01-10 09:00", next(Alarm(hour = 9, minute = 0, repeatType = Alarm.RepeatType.Everyday)))
    }

    @Test
    fun daysPickTheNextListedDay() {
        val monWed = Alarm.RepeatType.Days(listOf(DayOfWeek.MONDAY, DayOfWeek.WEDNESDAY))
        // On Wednesday at 10:00, an 11:00 time today is still ahead.
        assertEquals("2030-01-09 11:00", next(Alarm(hour = 11, minute = 0, repeatType = monWed)))
        // 9:00 has passed today, so the next listed day is Monday the 14th.
        assertEquals("2030-01-14 09:00", next(Alarm(hour = 9, minute = 0, repeatType = monWed)))
        val wednesday = Alarm.RepeatType.Days(listOf(DayOfWeek.WEDNESDAY))
        // With only Wednesday listed and today's time gone, the alarm rings a week later, on the
        // 16th.
        assertEquals("2030-01-16 09:00", next(Alarm(hour = 9, minute = 0, repeatType = wednesday)))
        val friday = Alarm.RepeatType.Days(listOf(DayOfWeek.FRIDAY))
        // Friday the 11th is two days ahead.
        assertEquals("2030-01-11 09:00", next(Alarm(hour = 9, minute = 0, repeatType = friday)))
    }

    @Test
    fun daysFromSundayInAMondayFirstLocaleLookAhead() {
        val locale = Locale.getDefault()
        // FRANCE starts its weeks on Monday, which puts Sunday the 13th at the end of its week.
        // The expected 14th shows that the following Monday is picked, not the 7th that began that
        // week.
        Locale.setDefault(Locale.FRANCE)
        try {
            val sunday = GregorianCalendar(2030, Calendar.JANUARY, 13, 10, 0)
            val monday = Alarm(hour = 9, minute = 0, repeatType = Alarm.RepeatType.Days(listOf(DayOfWeek.MONDAY)))
            assertEquals("2030-01-14 09:00", "%tF %<tR".format(monday.toCalendar(sunday)))
        } finally {
            // The default locale is JVM-wide, so it is restored for the tests that follow.
            Locale.setDefault(locale)
        }
    }

    @Test
    fun dateRingsOnItsDayAndTheNearestAlarmWins() {
        val date = Alarm(hour = 8, minute = 15, repeatType = Alarm.RepeatType.Date(LocalDate(2030, 3, 1)))
        assertEquals("2030-03-01 08:15", next(date))
        // The Once alarm at 7:00 has passed today, so it rings on the 10th, which is nearer than 1
        // March.
        assertEquals("2030-01-10 07:00", next(date, Alarm(hour = 7, minute = 0)))
        assertNull(next())
    }
}
