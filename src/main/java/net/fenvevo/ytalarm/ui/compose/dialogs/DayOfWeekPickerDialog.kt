/*
 * Shows a modal dialog where the user ticks any of the seven weekdays, starting from a given
 * selection, and returns the ticked days when confirmed. One state map, keyed by every DayOfWeek,
 * holds the selection. Row taps and checkboxes write to it, and the confirm button reads it.
 * Dismissing or cancelling reports nothing back.
 */
package net.fenvevo.ytalarm.ui.compose.dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.datetime.DayOfWeek
import net.fenvevo.ytalarm.R
import net.fenvevo.ytalarm.ui.compose.theme.AppTheme
import net.fenvevo.ytalarm.util.extensions.getDisplay

@Composable
fun DayOfWeekPickerDialog(
    initialSelectedDays: List<DayOfWeek>,
    onConfirm: (List<DayOfWeek>) -> Unit,
    onDismiss: () -> Unit
) {
    // Track selection state for each day, initialized from the provided list
    val dayStates = remember(initialSelectedDays) {
        // Every enum entry gets a key, so lookups find a value for each day. The map is rebuilt
        // only when initialSelectedDays changes. For example, [SATURDAY] gives SATURDAY=true and
        // the other six days false.
        mutableStateMapOf<DayOfWeek, Boolean>().apply {
            DayOfWeek.entries.forEach { day ->
                put(day, initialSelectedDays.contains(day))
            }
        }
    }
    // Context is read during composition so each row can format its day label.
    val context = LocalContext.current
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    val selected = DayOfWeek.entries.filter { day -> dayStates[day] == true }
                    if (selected.isNotEmpty()) {
                        // The result follows DayOfWeek.entries order, not tick order: ticking
                        // Friday then Monday yields [MONDAY, FRIDAY]. onConfirm never receives an
                        // empty list.
                        onConfirm(selected)
                    }
                },
                // Disable if no days are selected
                enabled = dayStates.values.any { it }
            ) {
                Text(stringResource(R.string.dialog_alarm_edit_day_picker_ok))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(stringResource(R.string.dialog_alarm_edit_day_picker_cancel))
            }
        },
        title = {
            Text(stringResource(R.string.dialog_alarm_edit_day_picker_title))
        },
        text = {
            Column {
                DayOfWeek.entries.forEach { day ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // A tap anywhere on the row flips the same entry the checkbox
                                // sets, so both stay in step. A missing key counts as unchecked.
                                dayStates[day] = !(dayStates[day] ?: false)
                            }
                            .padding(vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Checkbox(
                            checked = dayStates[day] ?: false,
                            onCheckedChange = { isChecked ->
                                dayStates[day] = isChecked
                            }
                        )
                        Text(
                            text = day.getDisplay(context)?.toString() ?: day.name, // Fallback to enum name if display fails
                            modifier = Modifier.padding(start = 8.dp)
                        )
                    }
                }
            }
        }
    )
}

@Preview(showBackground = true)
@Composable
fun DayOfWeekPickerDialogPreview() {
    // The no-op callbacks make the buttons inert in the preview, which opens with Saturday ticked.
    AppTheme {
        DayOfWeekPickerDialog(
            initialSelectedDays = listOf(DayOfWeek.SATURDAY),
            onDismiss = {
            },
            onConfirm = {
            }
        )
    }
}
