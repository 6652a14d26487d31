package net.fenvevo.ytalarm.ui.compose.dialogs

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import java.util.TimeZone

/**
 * Picks the date of a Date alarm. Dates come and go as the millis of their local midnight; the
 * picker itself counts in UTC.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AlarmDatePickerDialog(initialDateMillis: Long?, onDateSelected: (Long) -> Unit, onDismiss: () -> Unit) {
    val zone = TimeZone.getDefault()
    val state = rememberDatePickerState(initialSelectedDateMillis = initialDateMillis?.let { it + zone.getOffset(it) })
    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = { state.selectedDateMillis?.let { onDateSelected(it - zone.getOffset(it)) } },
                enabled = state.selectedDateMillis != null,
                content = ComposableSingletonsDatePickerDialog.okButton,
            )
        },
        dismissButton = { TextButton(onClick = onDismiss, content = ComposableSingletonsDatePickerDialog.cancelButton) },
    ) {
        DatePicker(state = state)
    }
}
