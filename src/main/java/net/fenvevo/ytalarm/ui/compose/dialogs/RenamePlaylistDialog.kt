/*
 * Shows the new name in a text field inside an alert dialog. While the name is blank or only
 * spaces, the field is marked as an error and the confirm button is disabled. A confirmed name
 * reaches onConfirm trimmed, so "  Mix  " arrives as "Mix".
 */
package net.fenvevo.ytalarm.ui.compose.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import net.fenvevo.ytalarm.R

/**
 * Asks for a playlist's new name, starting from [initialTitle]; a blank name cannot be confirmed.
 */
@Composable
fun RenamePlaylistDialog(initialTitle: String, onConfirm: (String) -> Unit, onDismiss: () -> Unit) {
    // Kept with plain remember, so the typed name survives recomposition but not a configuration
    // change, and a later change of initialTitle does not reset it.
    var name by remember { mutableStateOf(initialTitle) }
    // Back or an outside tap calls onDismiss; the dialog never closes itself, so the caller must
    // stop composing it.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onConfirm(name.trim()) }, enabled = name.isNotBlank()) { Text(stringResource(R.string.ok)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
        title = { Text(stringResource(R.string.menu_playlist_option_rename)) },
        text = {
            OutlinedTextField(
                value = name,
                onValueChange = { name = it },
                label = { Text(stringResource(R.string.playlist_name_label)) },
                isError = name.isBlank(),
                supportingText = { if (name.isBlank()) Text(stringResource(R.string.error_empty_name)) },
                singleLine = true,
            )
        },
    )
}
