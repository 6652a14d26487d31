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

/**
 * Each val is built once, when this object is first used, so every caller shares one lambda
 * instance instead of building a new one on each recomposition.
 */
object ComposableSingletonsAlarmListScreenKt {
    internal val `lambda$1493766848`: @Composable () -> Unit = defaultImpl@ @Composable {
        androidx.compose.material3.Text(
            text = stringResource(R.string.nav_alarm_list)
        )
    }

    internal val `lambda$1677280800`: @Composable () -> Unit = defaultImpl@ @Composable {
        androidx.compose.material3.Icon(
            imageVector = Icons.Default.Menu,
            contentDescription = "Menu"
        )
    }

    internal val `lambda$970472266`: @Composable () -> Unit = defaultImpl@ @Composable {
        androidx.compose.material3.Icon(
            imageVector = Icons.AutoMirrored.Filled.Sort,
            contentDescription = "Sort rule"
        )
    }

    internal val `lambda$848008393`: @Composable () -> Unit = defaultImpl@ @Composable {
        androidx.compose.material3.Icon(
            imageVector = Icons.Default.Add,
            contentDescription = "Add alarm"
        )
    }

    /**
     * The RowScope receiver means this content fits only slots typed RowScope.() -> Unit, unlike
     * the plain () -> Unit slots above.
     */
    internal val `lambda$_1460755722`: @Composable RowScope.() -> Unit = defaultImpl@ @Composable {
        // Uses the platform cancel string rather than an app resource, so its wording comes from
        // the system.
        androidx.compose.material3.Text(
            text = stringResource(android.R.string.cancel)
        )
    }

    internal val `lambda$549382543`: @Composable () -> Unit = defaultImpl@ @Composable {
        androidx.compose.material3.Text(
            text = stringResource(R.string.menu_alarm_option_sortrule)
        )
    }

    internal val `lambda$_1808663740`: @Composable () -> Unit = defaultImpl@ @Composable {
        androidx.compose.material3.Text(
            text = stringResource(R.string.dialog_delete_alarm_title)
        )
    }

    internal val `lambda$435095997`: @Composable RowScope.() -> Unit = defaultImpl@ @Composable {
        androidx.compose.material3.Text(
            text = stringResource(R.string.button_delete)
        )
    }

    internal val `lambda$773599167`: @Composable RowScope.() -> Unit = defaultImpl@ @Composable {
        androidx.compose.material3.Text(
            text = stringResource(R.string.dialog_remove_video_negative)
        )
    }

    // Preview content: sample alarms with no-op callbacks
    internal val `lambda$1957977276`: @Composable () -> Unit = defaultImpl@ @Composable() {
        // Three sample alarms give the list more than one row and mix named and positional
        // arguments to preview.
        val alarms = listOf(
            AlarmUiModel.preview(id = 1, hour = 7, minute = 30, days = "Mon-Fri"),
            AlarmUiModel.preview(2, 9, 0, false),
            AlarmUiModel.preview(id = 3, hour = 18, minute = 45),
        )
        val currentSort = AlarmOrder.TIME
        // One shared do-nothing lambda backs every callback, so interacting with the preview
        // changes nothing.
        val noop = {}
        AlarmListScreenContent(
            alarms = alarms,
            orderRule = currentSort,
            orderUp = true,
            snackbarHostState = androidx.compose.runtime.remember {
                // Held in remember so recomposition keeps the same snackbar state instead of
                // resetting it.
                androidx.compose.material3.SnackbarHostState()
            },
            onAlarmToggle = androidx.compose.runtime.remember {
                { id: Long, checked: Boolean ->
                    noop()
                }
            },
            onAlarmClick = androidx.compose.runtime.remember {
                { id: Long ->
                    noop()
                }
            },
            onAlarmLongClick = androidx.compose.runtime.remember {
                { id: Long ->
                    noop()
                }
            },
            onCreateAlarm = noop,
            onSortRuleChange = androidx.compose.runtime.remember {
                { r: AlarmOrder ->
                    noop()
                }
            },
            onOrderUpToggle = noop,
            onOpenDrawer = noop
        )
    }

}
