/*
 * Keeps shared composable lambdas for a repeat-days dialog: a title, confirm and cancel labels
 * taken from string resources, and a content block that opens DayOfWeekPickerDialog with a fixed
 * selection.
 */
package net.fenvevo.ytalarm.ui.compose.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import kotlinx.datetime.DayOfWeek
import net.fenvevo.ytalarm.R

internal object ComposableSingletonsDayOfWeekPickerDialog {
    val repeatDaysTitle: @Composable (() -> Unit) = {
        Text(stringResource(R.string.dialog_repeat_days_title))
    }
    val repeatDaysOkButton: @Composable (RowScope.() -> Unit) = {
        Text(stringResource(R.string.dialog_repeat_days_ok))
    }
    val cancelButton: @Composable (RowScope.() -> Unit) = {
        Text(stringResource(R.string.cancel))
    }
    val dayOfWeekPickerContent: @Composable (() -> Unit) = {
        DayOfWeekPickerDialog(
            initialSelectedDays = listOf(
                DayOfWeek.MONDAY,
                DayOfWeek.WEDNESDAY,
                DayOfWeek.FRIDAY
            ),
            onConfirm = { },
            onDismiss = { }
        )
    }
}
