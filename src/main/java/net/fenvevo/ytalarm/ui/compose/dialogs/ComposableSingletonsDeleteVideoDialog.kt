/*
 * Stores composable lambdas for a delete-video dialog's title and its two buttons, each of which
 * renders one localized string.
 */
package net.fenvevo.ytalarm.ui.compose.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.fenvevo.ytalarm.R

internal object ComposableSingletonsDeleteVideoDialog {
    val deleteVideoTitle: @Composable (() -> Unit) = {
        Text(stringResource(R.string.dialog_delete_video_title))
    }
    val deleteButton: @Composable (RowScope.() -> Unit) = {
        Text(stringResource(R.string.button_delete))
    }
    /**
     * The negative button's label comes from a remove-video string, not the shared cancel string
     * that the other dialogs use.
     */
    val removeVideoNegativeButton: @Composable (RowScope.() -> Unit) = {
        Text(stringResource(R.string.dialog_remove_video_negative))
    }
}
