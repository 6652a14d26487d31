/*
 * Hides the alarm editor, then shows the scheduling error as a snackbar when one was given.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState

internal class ShowScheduleErrorSnackbar(
    private val scheduleErrorMessage: String?,
    private val editStateHolder: MutableState<AlarmEditState>,
    private val snackbarHostState: SnackbarHostState
) {
    suspend fun run(): SnackbarResult? {
        editStateHolder.value = AlarmEditState.Hidden
        // With a null message no snackbar is shown and null is returned, but the edit state has
        // already been set to Hidden.
        val errorMsg = scheduleErrorMessage ?: return null
        return snackbarHostState.showSnackbar(message = errorMsg)
    }
}
