/*
 * Keeps the update channel dialog's fixed composable content in static fields: a single OK label
 * with a RowScope receiver, a title, and a preview, the last two taking no arguments.
 */
package net.fenvevo.ytalarm.ui.compose.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.fenvevo.ytalarm.R

/**
 * Singleton composables for UpdateChannelDialog
 */
object ComposableSingletonsUpdateChannelDialogKt {
    @JvmField
    val okButton: @Composable RowScope.() -> Unit =
        {
            Text(text = stringResource(R.string.ok))
        }

    @JvmField
    val title =
        @Composable
        {
            // The string resource is looked up during composition, so the title follows the locale
            // of the current configuration.
            Text(text = stringResource(R.string.dialog_update_channel_title))
        }

    @JvmField
    val preview =
        @Composable
        {
            // STABLE is preselected, and onChannelSelected ignores the chosen channel.
            UpdateChannelDialog(
                currentChannel = UpdateChannelSelection.STABLE,
                onChannelSelected = {},
                onDismiss = {}
            )
        }
}
