/*
 * Shows an alert dialog in which the user picks one repeat type for an alarm, and holds no state
 * of its own. The checked option comes only from currentRepeatType, so a tap just reports the new
 * value through onTypeSelected, and the radio mark moves only once the caller passes that value
 * back in. Labels are looked up by position in a string array. The dialog closes only through
 * onDismiss, which the OK button or a dismiss request calls.
 */
package net.fenvevo.ytalarm.ui.compose.dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.fenvevo.ytalarm.R
import net.fenvevo.ytalarm.ui.compose.theme.AppTheme

/**
 * Dialog for selecting the repeat type of an alarm.
 *
 * Displays one radio button option per [RepeatTypeSelection] entry,
 * labelled with the matching item of the repeat type choice array.
 *
 * @param currentRepeatType Currently selected repeat type.
 * @param onTypeSelected Callback when user selects a repeat type.
 * @param onDismiss Callback when dialog should be dismissed (confirm button).
 */
@Composable
fun RepeatTypeDialog(
    currentRepeatType: RepeatTypeSelection,
    onTypeSelected: (RepeatTypeSelection) -> Unit,
    onDismiss: () -> Unit
) {
    // Labels are paired with enum entries by index, so the array must list them in
    // RepeatTypeSelection's declaration order and hold at least four items; a shorter array makes
    // choices[index] throw.
    val choices = stringArrayResource(R.array.dialog_repeat_type_choice)

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text(text = stringResource(android.R.string.ok))
            }
        },
        title = { Text(text = stringResource(R.string.dialog_repeat_type_title)) },
        text = {
            Column {
                // The row click and the radio button both call onTypeSelected with the same entry,
                // so tapping the label also selects it; neither action closes the dialog.
                RepeatTypeSelection.entries.forEachIndexed { index, selection ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onTypeSelected(selection) }
                            .padding(vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        RadioButton(
                            selected = currentRepeatType == selection,
                            onClick = { onTypeSelected(selection) }
                        )
                        Text(
                            text = choices[index],
                            modifier = Modifier.padding(
                                start = 8.dp
                            )
                        )
                    }
                }
            }
        }
    )
}

@Preview(showBackground = true, name = "Repeat Type Dialog - Light")
@Composable
fun RepeatTypeDialogPreview() {
    // Light theme with ONCE selected and no-op callbacks, so only the first option renders as
    // checked.
    AppTheme(darkTheme = false) {
        RepeatTypeDialog(
            currentRepeatType = RepeatTypeSelection.ONCE,
            onTypeSelected = {},
            onDismiss = {}
        )
    }
}
