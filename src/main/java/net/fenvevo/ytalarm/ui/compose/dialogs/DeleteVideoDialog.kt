package net.fenvevo.ytalarm.ui.compose.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.fenvevo.ytalarm.R

/**
 * Asks before a video is deleted. The caller closes it once the delete has run.
 */
@Composable
fun DeleteVideoDialog(videoTitle: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm, content = ComposableSingletonsDeleteVideoDialog.deleteButton) },
        dismissButton = {
            TextButton(onClick = onDismiss, content = ComposableSingletonsDeleteVideoDialog.removeVideoNegativeButton)
        },
        title = ComposableSingletonsDeleteVideoDialog.deleteVideoTitle,
        text = { Text(stringResource(R.string.dialog_delete_video_message) + "\n" + videoTitle) },
    )
}
