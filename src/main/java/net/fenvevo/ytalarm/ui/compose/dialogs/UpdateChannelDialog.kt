/*
 * Shows a modal dialog with one radio row per update channel, marking the row equal to
 * currentChannel. Labels come from a string array read by the enum's ordinal position, so the
 * array must match the enum in order and be at least as long. A row click only reports its channel
 * through onChannelSelected; the dialog holds no selection state, so the caller must pass the new
 * value back as currentChannel to move the mark. Dismiss requests and the single button both call
 * onDismiss.
 */
package net.fenvevo.ytalarm.ui.compose.dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.fenvevo.ytalarm.R
import net.fenvevo.ytalarm.ui.compose.theme.AppTheme

/**
 * Update channel selection dialog content composable.
 *
 * @param currentChannel currently selected update channel
 * @param onChannelSelected called when channel is selected
 * @param onDismiss called when dialog is dismissed
 */
@Composable
fun UpdateChannelDialog(
    currentChannel: UpdateChannelSelection,
    onChannelSelected: (UpdateChannelSelection) -> Unit,
    onDismiss: () -> Unit,
) {
    // With two entries, STABLE takes index 0 and NIGHTLY index 1; a shorter array throws at
    // lookup.
    val choiceLabels = stringArrayResource(R.array.dialog_update_channel_choice)
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) {
                // The confirm slot only closes the dialog; it does not pick a channel.
                Text(text = stringResource(R.string.dialog_general_negative_close))
            }
        },
        title = { Text(text = stringResource(R.string.dialog_update_channel_title)) },
        text = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Keying remember on the callback and selection reuses each row's lambda across
                // recompositions until either changes.
                UpdateChannelSelection.entries.forEachIndexed { index, selection ->
                    val onClickRow = remember(onChannelSelected, selection) {
                        { onChannelSelected(selection) }
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(onClick = onClickRow)
                            .padding(vertical = 8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A null onClick makes the clickable row the only click target, so tapping
                        // the radio acts like tapping its label.
                        RadioButton(
                            selected = currentChannel == selection,
                            onClick = null,
                        )
                        Text(
                            text = choiceLabels[index],
                            modifier = Modifier.padding(start = 8.dp),
                        )
                    }
                }
            }
        },
    )
}

@PreviewDefault
@Composable
fun UpdateChannelDialogPreview() {
    AppTheme {
        UpdateChannelDialog(
            currentChannel = UpdateChannelSelection.STABLE,
            onChannelSelected = {},
            onDismiss = {},
        )
    }
}
