package net.fenvevo.ytalarm.kernel.port

import arrow.core.Either
import java.util.Calendar
import net.fenvevo.ytalarm.kernel.entity.Alarm

/**
 * Sets the system alarm that wakes the app for the next alarm.
 */
interface AlarmScheduler {
    /** Replaces any scheduled alarm with [alarm] at [time]. */
    fun schedule(alarm: Alarm, time: Calendar): Either<AlarmScheduleError, Unit>

    /** Cancels the scheduled alarm, if any. */
    fun cancel()
}
