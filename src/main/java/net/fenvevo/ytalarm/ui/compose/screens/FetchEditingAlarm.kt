package net.fenvevo.ytalarm.ui.compose.screens

import android.util.Log
import java.util.concurrent.CancellationException
import net.fenvevo.ytalarm.kernel.entity.Alarm
import net.fenvevo.ytalarm.viewmodel.AlarmViewModel

/**
 * Fetch the Alarm being edited from the DB.
 *
 * @param alarmViewModel ViewModel for alarm data
 * @param state Current edit state (must be [AlarmEditState.Editing])
 * @return Alarm on success, null on failure
 */
internal suspend fun fetchEditingAlarm(alarmViewModel: AlarmViewModel, state: AlarmEditState.Editing): Alarm? =
    try {
        alarmViewModel.getFromIdAsync(state.alarmId).await()
    } catch (e: CancellationException) {
        // Rethrown so that cancellation is not logged and turned into a null result.
        throw e
    } catch (e: Exception) {
        Log.e("AlarmListScreen", "Failed to get alarm: ${state.alarmId}", e)
        // A failure reads the same as no alarm, so callers must handle null.
        null
    }
