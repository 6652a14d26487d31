/*
 * Gives the UI access to the alarm use cases. It offers a LiveData stream of all alarms, one-shot
 * reads started as Deferreds in viewModelScope, and suspend calls that save, delete, toggle or
 * snooze an alarm. Those calls report scheduling failures as the left side of an Either. The
 * factory builds the view model around the UseCaseContainer it is given.
 */
package net.fenvevo.ytalarm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import java.util.Calendar
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import net.fenvevo.ytalarm.kernel.entity.Alarm
import net.fenvevo.ytalarm.kernel.port.AlarmScheduleError
import net.fenvevo.ytalarm.usecase.UseCaseContainer

class AlarmViewModel(private val useCaseContainer: UseCaseContainer<*, *, *, *>) : ViewModel() {
    /**
     * The flow is collected only while the LiveData has active observers.
     */
    val allAlarms: LiveData<List<Alarm>> = useCaseContainer.getAllAlarms().asLiveData()

    /**
     * The Deferred is a child of viewModelScope, so it is cancelled when the view model is cleared
     * and awaiting it then throws.
     */
    fun getAllAlarmsAsync(): Deferred<List<Alarm>> = viewModelScope.async { useCaseContainer.getAllAlarmsSync() }

    fun getFromIdAsync(id: Long): Deferred<Alarm?> = viewModelScope.async { useCaseContainer.getAlarm(id) }

    suspend fun saveAlarmAndSchedule(alarm: Alarm): Either<AlarmScheduleError, Unit> =
        useCaseContainer.saveAlarmAndSchedule(alarm)

    suspend fun deleteAlarmAndReschedule(alarm: Alarm): Either<AlarmScheduleError, Unit> =
        useCaseContainer.deleteAlarmAndReschedule(alarm)

    suspend fun toggleAlarm(id: Long, isEnabled: Boolean): Either<AlarmScheduleError, Unit> =
        useCaseContainer.setAlarmEnabled(id, isEnabled)

    /** Saves a Snooze alarm [Alarm.snoozeMinute] minutes from now, like [alarm], and schedules. */
    suspend fun createSnoozeAlarm(alarm: Alarm): Either<AlarmScheduleError, Unit> {
        // Calendar carries the overflow into hour and day; 23:55 plus 10 minutes gives hour 0 and
        // minute 5.
        val time = Calendar.getInstance().apply { add(Calendar.MINUTE, alarm.snoozeMinute) }
        // Only id, time, type and enabled flag differ from the given alarm, so the snooze keeps
        // all its other settings.
        val snooze = alarm.copy(
            id = 0L,
            hour = time[Calendar.HOUR_OF_DAY],
            minute = time[Calendar.MINUTE],
            repeatType = Alarm.RepeatType.Snooze,
            isEnabled = true,
        )
        return useCaseContainer.saveAlarmAndSchedule(snooze)
    }
}

/**
 * The factory returns an AlarmViewModel whatever class is asked for, so it must be used only to
 * obtain AlarmViewModel.
 */
class AlarmViewModelFactory(private val useCaseContainer: UseCaseContainer<*, *, *, *>) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AlarmViewModel(useCaseContainer) as T
}
