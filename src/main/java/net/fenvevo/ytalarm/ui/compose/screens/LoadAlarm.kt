package net.fenvevo.ytalarm.ui.compose.screens

import android.util.Log
import java.util.concurrent.CancellationException
import net.fenvevo.ytalarm.kernel.entity.Alarm
import net.fenvevo.ytalarm.viewmodel.AlarmViewModel

/**
 * Loads an alarm from the database.
 *
 * Returns null on error.
 */
@Suppress("SwallowedException") // Exceptions are intentionally caught and logged, with null returned on failure
internal suspend fun loadAlarm(alarmViewModel: AlarmViewModel, alarmId: Long): Alarm? = try {
    alarmViewModel.getFromIdAsync(alarmId).await()
} catch (e: CancellationException) {
    // Rethrown so cancelling the calling coroutine still stops it, instead of turning cancellation
    // into a null result.
    throw e
} catch (e: IllegalStateException) {
    Log.e("AlarmSettingsScreen", "Failed to get alarm: $alarmId", e)
    null
} catch (e: IllegalArgumentException) {
    Log.e("AlarmSettingsScreen", "Invalid alarm id: $alarmId", e)
    null
}
