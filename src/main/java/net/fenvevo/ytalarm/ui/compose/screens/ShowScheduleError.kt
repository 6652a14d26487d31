/*
 * Reports a failed schedule to the user, then leaves the screen.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.material3.SnackbarHostState
import net.fenvevo.ytalarm.kernel.port.AlarmScheduleError

/**
 * Shows schedule error snackbar and navigates back.
 */
internal suspend fun showScheduleError(
    error: AlarmScheduleError,
    snackbarHostState: SnackbarHostState,
    errorFailedToSchedule: String,
    onNavigateBack: () -> Unit
) {
    // A NoEnabledAlarm error skips the snackbar; showSnackbar suspends until dismissed.
    if (error != AlarmScheduleError.NoEnabledAlarm) {
        snackbarHostState.showSnackbar(errorFailedToSchedule)
    }
    // Runs for every error, after any snackbar closes.
    onNavigateBack()
}
