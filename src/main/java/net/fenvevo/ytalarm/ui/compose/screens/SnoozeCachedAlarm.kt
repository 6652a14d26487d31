/*
 * Asks the view model for a snooze of the cached alarm, then closes the screen on the main thread.
 * If that fails, it logs the error and shows the error snackbar, and dismisses only after the
 * snackbar is gone. If it succeeds, it registers the snooze notification worker before dismissing.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import android.content.Context
import android.util.Log
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.fenvevo.ytalarm.kernel.entity.Alarm
import net.fenvevo.ytalarm.viewmodel.AlarmViewModel
import net.fenvevo.ytalarm.worker.UpdateSnoozeNotifyWorker

@Suppress("LongParameterList")
internal suspend fun snoozeCachedAlarm(
    alarmViewModel: AlarmViewModel,
    cachedAlarm: MutableState<Alarm?>,
    snackbarHostState: SnackbarHostState,
    errorFailedToScheduleAlarm: String,
    onDismiss: () -> Unit,
    context: Context,
) {
    // An empty cache means there is nothing to snooze, so the function returns without calling
    // onDismiss.
    val alarm = cachedAlarm.value ?: return
    val result = alarmViewModel.createSnoozeAlarm(alarm)
    result.fold(
        ifLeft = { error ->
            Log.e("VideoPlayerScreen", "Failed to schedule snooze: $error")
            withContext(Dispatchers.Main) {
                // showSnackbar suspends, so the screen stays open while the error is visible.
                snackbarHostState.showSnackbar(errorFailedToScheduleAlarm)
                onDismiss()
            }
        },
        ifRight = {
            UpdateSnoozeNotifyWorker.registerWorker(context)
            withContext(Dispatchers.Main) { onDismiss() }
        }
    )
}
