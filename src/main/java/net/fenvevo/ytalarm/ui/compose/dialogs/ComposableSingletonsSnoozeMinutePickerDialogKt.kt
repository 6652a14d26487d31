/*
 * Keeps the snooze minute dialog's fixed composable content in static fields, with each label
 * looked up from string resources when it is composed. The button labels take a RowScope receiver,
 * while the title and preview take no arguments.
 */
package net.fenvevo.ytalarm.ui.compose.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.fenvevo.ytalarm.R

/**
 * Singleton composables for SnoozeMinutePickerDialog
 */
object ComposableSingletonsSnoozeMinutePickerDialogKt {
    @JvmField
    val cancelButton: @Composable RowScope.() -> Unit =
        {
            Text(text = stringResource(R.string.cancel))
        }

    @JvmField
    val okButton: @Composable RowScope.() -> Unit =
        {
            Text(text = stringResource(R.string.ok))
        }

    @JvmField
    val title =
        @Composable
        {
            Text(text = stringResource(R.string.setting_snooze))
        }

    @JvmField
    val preview =
        @Composable
        {
            // The preview starts at fifteen minutes and passes callbacks that do nothing.
            SnoozeMinutePickerDialog(
                initialMinute = 15,
                onConfirm = {},
                onDismiss = {}
            )
        }
}
