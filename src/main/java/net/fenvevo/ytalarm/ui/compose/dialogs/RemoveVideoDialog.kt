/*
 * Shows a remove-or-cancel confirmation dialog, with a preview that renders it inside the app
 * theme.
 */
package net.fenvevo.ytalarm.ui.compose.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import net.fenvevo.ytalarm.R
import net.fenvevo.ytalarm.ui.compose.theme.AppTheme

@Composable
fun RemoveVideoDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // The confirm button runs onConfirm first and then onDismiss, so the caller can hide the
    // dialog from onDismiss alone. Cancel, back or an outside tap calls only onDismiss and skips
    // onConfirm.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    onConfirm()
                    onDismiss()
                },
            ) {
                Text(text = stringResource(R.string.dialog_button_remove))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(text = stringResource(R.string.dialog_button_cancel))
            }
        },
        title = {
            Text(text = stringResource(id = R.string.dialog_message_remove_playlist))
        },
    )
}

/**
 * The preview passes no-op callbacks, so its buttons do nothing.
 */
@Preview
@Composable
private fun RemoveVideoDialogPreview() {
    AppTheme {
        RemoveVideoDialog(
            onConfirm = {},
            onDismiss = {},
        )
    }
}
