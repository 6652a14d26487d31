/*
 * Holds the alarm list screen's fixed Compose content (title text, icons, dialog titles and button
 * labels) as lambdas in one object, plus a preview. The preview feeds sample alarms and do-nothing
 * callbacks into AlarmListScreenContent. Each lambda reads its label from a string resource, or
 * uses a literal content description for the icons.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Sort
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.fenvevo.ytalarm.R
import net.fenvevo.ytalarm.ui.model.AlarmUiModel
import net.fenvevo.ytalarm.util.order.AlarmOrder

object ComposableSingletonsAlarmListScreenKt {
    internal val alarmListTitle: @Composable () -> Unit = @Composable {
        androidx.compose.material3.Text(
            text = stringResource(R.string.nav_alarm_list)
        )
    }

    internal val menuIcon: @Composable () -> Unit = @Composable {
        androidx.compose.material3.Icon(
            imageVector = Icons.Default.Menu,
            contentDescription = "Menu"
        )
    }

    internal val sortRuleIcon: @Composable () -> Unit = @Composable {
        androidx.compose.material3.Icon(
            imageVector = Icons.AutoMirrored.Filled.Sort,
            contentDescription = "Sort rule"
        )
    }

    internal val addAlarmIcon: @Composable () -> Unit = @Composable {
        androidx.compose.material3.Icon(
            imageVector = Icons.Default.Add,
            contentDescription = "Add alarm"
        )
    }

    /**
     * The RowScope receiver lets this lambda fill slots that expect row content, such as a
     * button's content slot, unlike the title lambdas which take no receiver. The label comes from
     * the Android framework's cancel string, not from the app's resources.
     */
    internal val cancelButtonText: @Composable RowScope.() -> Unit = @Composable {
        androidx.compose.material3.Text(
            text = stringResource(android.R.string.cancel)
        )
    }

    internal val sortRuleDialogTitle: @Composable () -> Unit = @Composable {
        androidx.compose.material3.Text(
            text = stringResource(R.string.menu_alarm_option_sortrule)
        )
    }

    internal val deleteAlarmDialogTitle: @Composable () -> Unit = @Composable {
        androidx.compose.material3.Text(
            text = stringResource(R.string.dialog_delete_alarm_title)
        )
    }

    internal val deleteButtonText: @Composable RowScope.() -> Unit = @Composable {
        androidx.compose.material3.Text(
            text = stringResource(R.string.button_delete)
        )
    }

    /**
     * This label reuses the dialog_remove_video_negative resource rather than a resource of its
     * own.
     */
    internal val dismissButtonText: @Composable RowScope.() -> Unit = @Composable {
        androidx.compose.material3.Text(
            text = stringResource(R.string.dialog_remove_video_negative)
        )
    }

    // Preview content: sample alarms with no-op callbacks
    internal val alarmListScreenPreview: @Composable () -> Unit = @Composable {
        // Three sample alarms give the list more than one row.
        val alarms = listOf(
            AlarmUiModel.preview(id = 1, hour = 7, minute = 30, repeatText = "Mon-Fri"),
            AlarmUiModel.preview(2, 9, 0, false),
            AlarmUiModel.preview(id = 3, hour = 18, minute = 45),
        )
        // The preview pins the sort rule to TIME, and orderUp is fixed to true below, so the sort
        // controls render in one set state.
        val currentSort = AlarmOrder.TIME
        // Each callback routes to this single lambda; the lambdas that take an alarm id, a flag or
        // an AlarmOrder ignore their arguments so that their types match the parameters.
        val noop = {}
        AlarmListScreenContent(
            alarms = alarms,
            orderRule = currentSort,
            orderUp = true,
            snackbarHostState = androidx.compose.runtime.remember {
                // remember keeps this SnackbarHostState and the wrapped callbacks across
                // recompositions of the preview, where new instances would otherwise be built on
                // each pass.
                androidx.compose.material3.SnackbarHostState()
            },
            onAlarmToggle = androidx.compose.runtime.remember {
                { _: Long, _: Boolean ->
                    noop()
                }
            },
            onAlarmClick = androidx.compose.runtime.remember {
                { _: Long ->
                    noop()
                }
            },
            onAlarmLongClick = androidx.compose.runtime.remember {
                { _: Long ->
                    noop()
                }
            },
            onCreateAlarm = noop,
            onSortRuleChange = androidx.compose.runtime.remember {
                { _: AlarmOrder ->
                    noop()
                }
            },
            onOrderUpToggle = noop,
            onOpenDrawer = noop
        )
    }

}
