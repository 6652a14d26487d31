package net.fenvevo.ytalarm.ui.compose.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/** Warns that vibration may not work on some devices; the confirm button opens the issue. */
@Composable
fun VibrationWarningDialog(onNavigateToIssue: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onNavigateToIssue, content = ComposableSingletonsVibrationWarningDialogKt.`lambda_59570493`)
        },
        dismissButton = { TextButton(onClick = onDismiss, content = ComposableSingletonsVibrationWarningDialogKt.`lambda_278717057`) },
        icon = ComposableSingletonsVibrationWarningDialogKt.`lambda_1584751235`,
        title = ComposableSingletonsVibrationWarningDialogKt.`lambda_1415607460`,
        text = ComposableSingletonsVibrationWarningDialogKt.`lambda_1246463685`,
    )
}
