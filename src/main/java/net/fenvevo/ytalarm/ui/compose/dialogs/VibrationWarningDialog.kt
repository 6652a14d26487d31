/*
 * Shows a warning alert dialog with an icon. Its confirm button calls onNavigateToIssue and its
 * dismiss button calls onDismiss; neither button hides the dialog, so the caller must stop showing
 * it.
 */
package net.fenvevo.ytalarm.ui.compose.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/** Warns that vibration may not work on some devices; the confirm button opens the issue. */
@Composable
fun VibrationWarningDialog(onNavigateToIssue: () -> Unit, onDismiss: () -> Unit) {
    // Title, message, icon and button contents all come from
    // ComposableSingletonsVibrationWarningDialogKt, so this function only wires up the two
    // callbacks.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onNavigateToIssue, content = ComposableSingletonsVibrationWarningDialogKt.showIssueButton)
        },
        dismissButton = { TextButton(onClick = onDismiss, content = ComposableSingletonsVibrationWarningDialogKt.cancelButton) },
        icon = ComposableSingletonsVibrationWarningDialogKt.warningIcon,
        title = ComposableSingletonsVibrationWarningDialogKt.title,
        text = ComposableSingletonsVibrationWarningDialogKt.message,
    )
}
