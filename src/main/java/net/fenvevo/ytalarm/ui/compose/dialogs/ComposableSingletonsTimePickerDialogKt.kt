/*
 * Keeps the time picker dialog's fixed composable content in static fields, with each label looked
 * up from string resources when it is composed. The OK and cancel labels take a RowScope receiver,
 * while the title and preview take no arguments.
 */
package net.fenvevo.ytalarm.ui.compose.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.fenvevo.ytalarm.R

/**
 * Singleton composables for TimePickerDialog
 */
object ComposableSingletonsTimePickerDialogKt {
    @JvmField
    val okButton: @Composable RowScope.() -> Unit =
        {
            Text(text = stringResource(R.string.ok))
        }

    @JvmField
    val cancelButton: @Composable RowScope.() -> Unit =
        {
            Text(text = stringResource(R.string.cancel))
        }

    @JvmField
    val title =
        @Composable
        {
            Text(text = stringResource(R.string.setting_time))
        }

    @JvmField
    val preview =
        @Composable
        {
            // The preview opens at 7:30, and its confirm callback ignores the hour and minute it
            // is given.
            TimePickerDialog(
                initialHour = 7,
                initialMinute = 30,
                onConfirm = { _, _ -> },
                onDismiss = {}
            )
        }
}
