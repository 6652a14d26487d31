package net.fenvevo.ytalarm.ui.compose.screens

import android.util.Log
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import arrow.core.Either
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.fenvevo.ytalarm.kernel.entity.Alarm
import net.fenvevo.ytalarm.kernel.port.AlarmScheduleError
import net.fenvevo.ytalarm.viewmodel.AlarmViewModel

/**
 * Save alarm and schedule it.
 *
 * A scheduling failure other than NoEnabledAlarm is logged and its message is passed on for display.
 * If [alarmViewModel].saveAlarmAndSchedule throws, shows an error message via [saveErrorMessage].
 *
 * Switches to [Dispatchers.Main] to update the UI state.
 *
 * @param alarmViewModel ViewModel with saveAlarmAndSchedule
 * @param currentAlarm Alarm to save and schedule
 * @param scheduleFailureMessage Pre-resolved localized string for schedule failure
 * @param editState Mutable state of the alarm edit flow
 * @param snackbarHostState Host for showing schedule error snackbars
 * @param saveFailureMessage Pre-resolved localized string for save failure
 * @param saveErrorMessage Mutable state to display a save error message to the user
 */
internal suspend fun saveAndScheduleAlarm(
    alarmViewModel: AlarmViewModel,
    currentAlarm: Alarm,
    scheduleFailureMessage: String,
    editState: MutableState<AlarmEditState>,
    snackbarHostState: SnackbarHostState,
    saveFailureMessage: String,
    saveErrorMessage: MutableState<String?>
) {
    // Failures in saving, scheduling or the snackbar step all land in the generic catch below and
    // show the save-failure text.
    try {
        val scheduleResult = alarmViewModel.saveAlarmAndSchedule(currentAlarm)
        val resolvedMessage =
            when (scheduleResult) {
                is Either.Right -> null
                is Either.Left -> {
                    when (scheduleResult.value) {
                        // NoEnabledAlarm counts as no failure: null is passed on and nothing is
                        // logged.
                        AlarmScheduleError.NoEnabledAlarm -> null
                        else -> {
                            Log.e("AlarmListScreen", "Failed to schedule alarm: ${scheduleResult.value}")
                            scheduleFailureMessage
                        }
                    }
                }
            }
        // editState, saveErrorMessage and the snackbar are UI state, so they are touched on the
        // main thread whatever dispatcher the caller uses.
        withContext(Dispatchers.Main) {
            ShowScheduleErrorSnackbar(resolvedMessage, editState, snackbarHostState).run()
        }
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the coroutine stops the work instead of being reported as a
        // save failure.
        throw e
    } catch (e: Exception) {
        Log.e("AlarmListScreen", "Failed to save alarm", e)
        withContext(Dispatchers.Main) {
            SetSaveErrorMessage(saveFailureMessage, saveErrorMessage).run()
        }
    }
}
