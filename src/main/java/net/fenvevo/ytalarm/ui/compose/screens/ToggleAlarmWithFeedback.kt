/*
 * Runs the view model's alarm toggle and turns each scheduling error into one of the
 * caller-supplied messages shown in a snackbar.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.material3.SnackbarHostState
import arrow.core.Either
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.fenvevo.ytalarm.kernel.port.AlarmScheduleError
import net.fenvevo.ytalarm.viewmodel.AlarmViewModel

/**
 * Toggles the alarm enabled state and surfaces any failure as a snackbar.
 */
internal suspend fun toggleAlarmWithFeedback(
    alarmViewModel: AlarmViewModel,
    alarmId: Long,
    isEnabled: Boolean,
    errorNoAlarmPermission: String,
    errorNoAlarmManager: String,
    snackbarHostState: SnackbarHostState,
) {
    // Only a Left result is acted on; a successful toggle gives no feedback.
    alarmViewModel.toggleAlarm(alarmId, isEnabled).onLeft { failure ->
        val message = when (failure) {
            is AlarmScheduleError.PermissionDenied -> errorNoAlarmPermission
            // PermissionDenied is matched by type, the other two cases by equality; the when has
            // no else branch.
            AlarmScheduleError.NoAlarmManager -> errorNoAlarmManager
            // No snackbar is shown for this error.
            AlarmScheduleError.NoEnabledAlarm -> null
        }
        if (message != null) {
            // Switches to the main dispatcher so the snackbar is shown from the UI thread whatever
            // dispatcher the caller uses.
            withContext(Dispatchers.Main) { snackbarHostState.showSnackbar(message) }
        }
    }
}
