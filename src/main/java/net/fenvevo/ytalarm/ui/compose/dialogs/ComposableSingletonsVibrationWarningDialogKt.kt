/*
 * Keeps fixed composable lambdas for the vibration warning dialog: two button labels, a warning
 * icon, a title and a message, each drawn from a string resource or a Material icon. It also holds
 * a preview that renders VibrationWarningDialog without real actions.
 */
package net.fenvevo.ytalarm.ui.compose.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.fenvevo.ytalarm.R

// Shared composable lambdas used by the vibration warning dialog
internal object ComposableSingletonsVibrationWarningDialogKt {

    /**
     * The RowScope receiver matches row-based content slots such as Material 3 button content.
     */
    val showIssueButton: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.dialog_vibration_warning_show_issue))
    }
    val cancelButton: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.cancel))
    }
    val warningIcon = @Composable { ->
        Icon(imageVector = Icons.Default.Warning, contentDescription = "Warning")
    }
    val title = @Composable { ->
        Text(text = stringResource(R.string.dialog_vibration_waring_title))
    }
    val message = @Composable { ->
        Text(
            text = stringResource(R.string.dialog_vibration_waring_message)
        )
    }
    /**
     * Both arguments are empty lambdas, so the preview draws the dialog while its buttons do
     * nothing.
     */
    val preview = @Composable { ->
        VibrationWarningDialog(
            {},
            {}
        )
    }
}
