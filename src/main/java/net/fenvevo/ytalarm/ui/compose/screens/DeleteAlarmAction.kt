/*
 * Deletes one alarm through the view model and reports the outcome. A scheduling error the user
 * can act on gets a toast, and the "alarm deleted" snackbar follows either way. Any other
 * exception is logged and shown as a failure snackbar instead. In both paths the shared
 * pending-delete id is cleared on the main thread before the snackbar.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import net.fenvevo.ytalarm.kernel.entity.Alarm
import net.fenvevo.ytalarm.kernel.port.AlarmScheduleError
import net.fenvevo.ytalarm.viewmodel.AlarmViewModel

internal class DeleteAlarmAction(
    private val alarmViewModel: AlarmViewModel,
    private val alarm: Alarm,
    private val errorNoAlarmPermission: String,
    private val errorNoAlarmManager: String,
    private val context: Context,
    private val snackbarHostState: SnackbarHostState,
    private val msgAlarmDeleted: String,
    private val alarmToDeleteIdHolder: MutableState<Long?>,
    private val errorDeleteFailed: String
) {
    suspend fun run(scope: CoroutineScope) {
        try {
            // Checks the caller's scope, not this coroutine. If that scope is already cancelled,
            // nothing is deleted, and the exception is rethrown below.
            scope.ensureActive()
            val scheduleResult = alarmViewModel.deleteAlarmAndReschedule(alarm)
            // Runs only for an error result. Such a result still falls through to the "deleted"
            // snackbar, since it reports a rescheduling problem.
            scheduleResult.onLeft { error ->
                // No toast when there is simply no enabled alarm left to schedule
                val toastMessage = when (error) {
                    is AlarmScheduleError.PermissionDenied -> errorNoAlarmPermission
                    AlarmScheduleError.NoAlarmManager -> errorNoAlarmManager
                    AlarmScheduleError.NoEnabledAlarm -> null
                }
                toastMessage?.let {
                    // Toasts must be shown from the main thread.
                    withContext(Dispatchers.Main) {
                        Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            withContext(Dispatchers.Main) {
                alarmToDeleteIdHolder.value = null
                // showSnackbar suspends until the snackbar is dismissed, so run returns only after
                // that.
                snackbarHostState.showSnackbar(msgAlarmDeleted)
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancellation is not caught by the generic handler and reported as a
            // failed delete.
            throw e
        } catch (e: Exception) {
            Log.e("AlarmListScreen", "Failed to delete alarm", e)
            withContext(Dispatchers.Main) {
                alarmToDeleteIdHolder.value = null
                snackbarHostState.showSnackbar(errorDeleteFailed)
            }
        }
    }
}
