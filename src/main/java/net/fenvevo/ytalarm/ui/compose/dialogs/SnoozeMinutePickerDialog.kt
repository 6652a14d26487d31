/*
 * Shows an alert dialog where the user drags a slider to choose a snooze length in minutes. The
 * slider position lives in a remembered float state seeded from initialMinute, and each drag
 * updates it, which recomposes the label. Only the OK button passes the rounded value to
 * onConfirm. Cancel and dismissing the dialog both call onDismiss without the chosen value.
 */
package net.fenvevo.ytalarm.ui.compose.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.fenvevo.ytalarm.R
import net.fenvevo.ytalarm.ui.compose.theme.AppTheme
import kotlin.math.roundToInt

// Snooze picker range: 10-60 minutes.
private const val MIN_SNOOZE_MINUTES = 10f
private const val MAX_SNOOZE_MINUTES = 60f

// Number of inner tick marks between min and max (10, 20, 30, 40, 50, 60).
private const val SLIDER_STEPS = 4

/**
 * Snooze duration picker offering 10–60 minutes on a slider.
 */
@Composable
fun SnoozeMinutePickerDialog(initialMinute: Int, onConfirm: (Int) -> Unit, onDismiss: () -> Unit) {
    // Remembered without a key, so later changes to initialMinute do not reset a dialog that is
    // already showing; the state is a float because Slider works in floats.
    val sliderValue = remember { mutableFloatStateOf(initialMinute.toFloat()) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onConfirm(sliderValue.floatValue.roundToInt()) }) {
                Text(stringResource(android.R.string.ok))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) }
        },
        title = { Text(stringResource(R.string.setting_snooze)) },
        text = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Read from the same state the slider writes, so the label follows every drag; the
                // count is passed twice, once to pick the plural form and once as the format
                // argument.
                val displayed = sliderValue.floatValue.roundToInt()
                Text(
                    text = pluralStringResource(
                        R.plurals.setting_snooze_time,
                        displayed,
                        displayed,
                    ),
                    modifier = Modifier.padding(bottom = 16.dp),
                    style = MaterialTheme.typography.bodyLarge,
                )
                // With 4 steps over 10..60 the slider snaps to multiples of 10, so a drag near 23
                // settles on 20 and OK then sends 20.
                Slider(
                    value = sliderValue.floatValue,
                    onValueChange = { sliderValue.floatValue = it },
                    modifier = Modifier.fillMaxWidth(),
                    valueRange = MIN_SNOOZE_MINUTES..MAX_SNOOZE_MINUTES,
                    steps = SLIDER_STEPS,
                )
            }
        },
    )
}

@Preview
@Composable
fun SnoozeMinutePickerDialogPreview() {
    AppTheme {
        // Starts at the lowest value the slider allows, 10 minutes.
        SnoozeMinutePickerDialog(initialMinute = 10, onConfirm = {}, onDismiss = {})
    }
}
