/*
 * Shows a dialog that offers three choices for one video: remove it from the playlist, delete it,
 * or cancel. Every button sits inside the confirm slot and no dismiss slot is set, so one row can
 * place remove on the left and the other two on the right. The dialog keeps no state and never
 * closes itself, so the caller controls visibility and must hide it from its callbacks.
 */
package net.fenvevo.ytalarm.ui.compose.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import net.fenvevo.ytalarm.R

@Composable
fun RemoveOrDeleteVideoDialog(
    videoTitle: String,
    onRemoveFromPlaylist: () -> Unit,
    onDeleteVideo: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Tapping outside or pressing back calls onDismiss, the same callback as the cancel button.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // Each button here calls only its own callback and, unlike RemoveVideoDialog, does
                // not also call onDismiss.
                TextButton(onClick = onRemoveFromPlaylist) {
                    Text(stringResource(R.string.dialog_button_remove_from_playlist))
                }
                // Delete and cancel are stacked on the right side
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    TextButton(
                        onClick = onDeleteVideo,
                    ) {
                        Text(stringResource(R.string.dialog_button_delete))
                    }
                    TextButton(
                        onClick = onDismiss,
                    ) {
                        Text(stringResource(R.string.dialog_button_cancel))
                    }
                }
            }
        },
        title = {
            Text(stringResource(R.string.dialog_remove_or_delete_video_title))
        },
        text = {
            Text(
                text = stringResource(R.string.dialog_remove_or_delete_video_message, videoTitle),
            )
        },
    )
}
