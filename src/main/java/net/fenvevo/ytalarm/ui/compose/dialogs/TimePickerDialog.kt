/*
 * Wraps a Material 3 TimePicker in an alert dialog. On confirm it passes the picker's current hour
 * and minute to onConfirm; dismissing discards the choice.
 */
package net.fenvevo.ytalarm.ui.compose.dialogs

import android.text.format.DateFormat
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/** Picks the alarm's hour and minute on a clock dial, in the device's 12 or 24 hour format. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimePickerDialog(initialHour: Int, initialMinute: Int, onConfirm: (Int, Int) -> Unit, onDismiss: () -> Unit) {
    // The remembered state uses the initial values only on first composition. The third argument
    // picks 12 or 24 hour display from the system setting, while hour is read in 0 to 23 form
    // either way.
    val state = rememberTimePickerState(initialHour, initialMinute, DateFormat.is24HourFormat(LocalContext.current))
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onConfirm(state.hour, state.minute) }, content = ComposableSingletonsTimePickerDialogKt.okButton)
        },
        dismissButton = { TextButton(onClick = onDismiss, content = ComposableSingletonsTimePickerDialogKt.cancelButton) },
        title = ComposableSingletonsTimePickerDialogKt.title,
        text = { TimePicker(state = state) },
    )
}
