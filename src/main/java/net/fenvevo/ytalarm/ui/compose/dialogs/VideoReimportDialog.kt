/*
 * Asks for confirmation in an alert dialog that shows a fixed message followed by the video title.
 * The buttons only report the choice through onConfirm or onDismiss.
 */
package net.fenvevo.ytalarm.ui.compose.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.fenvevo.ytalarm.R

/**
 * Asks before a video's information is fetched again.
 */
@Composable
fun VideoReimportDialog(videoTitle: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // The message and the title are joined with a newline, so the title always starts on its own
    // line under the message.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.dialog_reimport_confirm)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.dialog_button_cancel)) } },
        title = { Text(stringResource(R.string.dialog_reimport_title)) },
        text = { Text(stringResource(R.string.dialog_reimport_message) + "\n" + videoTitle) },
    )
}
