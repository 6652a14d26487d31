/*
 * Holds composable lambdas for a date picker dialog: localized OK and Cancel labels, plus a
 * content block showing AlarmDatePickerDialog.
 */
package net.fenvevo.ytalarm.ui.compose.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.fenvevo.ytalarm.R

internal object ComposableSingletonsDatePickerDialog {
    val okButton: @Composable (RowScope.() -> Unit) = {
        Text(stringResource(R.string.ok))
    }
    val cancelButton: @Composable (RowScope.() -> Unit) = {
        Text(stringResource(R.string.cancel))
    }
    val datePickerContent: @Composable (() -> Unit) = {
        val today = System.currentTimeMillis()
        AlarmDatePickerDialog(
            initialDateMillis = today,
            onDateSelected = { },
            onDismiss = { }
        )
    }
}
