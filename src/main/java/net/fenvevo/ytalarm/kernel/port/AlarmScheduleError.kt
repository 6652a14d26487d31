package net.fenvevo.ytalarm.kernel.port

/**
 * Why the next alarm could not be scheduled.
 */
sealed interface AlarmScheduleError {
    /** The exact alarm permission is not granted. */
    data object PermissionDenied : AlarmScheduleError

    /** The system has no AlarmManager. */
    data object NoAlarmManager : AlarmScheduleError

    /** No alarm is enabled, so nothing is scheduled. */
    data object NoEnabledAlarm : AlarmScheduleError
}
