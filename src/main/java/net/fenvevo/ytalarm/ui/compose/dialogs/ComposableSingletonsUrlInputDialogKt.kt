/*
 * Keeps fixed composable lambdas for the URL input dialog in one object. Its button labels, title
 * and URL field label each render a string resource, and two previews show the dialog with and
 * without text.
 */
package net.fenvevo.ytalarm.ui.compose.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.fenvevo.ytalarm.R

// Shared composable lambdas used by the URL input dialog
internal object ComposableSingletonsUrlInputDialogKt {

    /**
     * The RowScope receiver matches content slots that lay their children out in a row, such as
     * Material 3 button content.
     */
    val okButton: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.dialog_video_input_ok))
    }
    val cancelButton: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.cancel))
    }
    val title = @Composable { ->
        Text(text = stringResource(R.string.dialog_video_input_ok))
    }
    val urlLabel = @Composable { ->
        Text(text = stringResource(R.string.dialog_video_input_url_hint))
    }
    /**
     * Passes empty text and two do-nothing callbacks, so the preview shows the dialog with no
     * input and no click handling.
     */
    val emptyPreview = @Composable { ->
        UrlInputDialog(
            "",
            {},
            {}
        )
    }
    val filledPreview = @Composable { ->
        UrlInputDialog(
            "https://www.youtube.com/watch?v=example",
            {},
            {}
        )
    }
}
