/*
 * Collects a URL in a single-line text field inside an alert dialog and passes it to onConfirm
 * trimmed. A blank or whitespace-only entry makes the confirm tap do nothing, and the dialog stays
 * open.
 */
package net.fenvevo.ytalarm.ui.compose.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue

/**
 * Asks for a video or playlist URL, starting from [initialUrl]; confirming with a blank field does
 * nothing.
 */
@Composable
fun UrlInputDialog(initialUrl: String = "", onConfirm: (String) -> Unit, onDismiss: () -> Unit) {
    // rememberSaveable keeps the typed text across configuration changes and process recreation,
    // unlike the plain remember in the rename dialog.
    var url by rememberSaveable { mutableStateOf(initialUrl) }
    // The confirm button is enabled even when the field is blank, so the blank check lives in
    // onClick instead.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = { if (url.isNotBlank()) onConfirm(url.trim()) },
                content = ComposableSingletonsUrlInputDialogKt.okButton,
            )
        },
        dismissButton = { TextButton(onClick = onDismiss, content = ComposableSingletonsUrlInputDialogKt.cancelButton) },
        title = ComposableSingletonsUrlInputDialogKt.title,
        text = {
            OutlinedTextField(
                value = url,
                onValueChange = { url = it },
                label = ComposableSingletonsUrlInputDialogKt.urlLabel,
                singleLine = true,
            )
        },
    )
}

/**
 * Rendered twice, in light and dark, because PreviewDefault carries both Preview annotations.
 */
@PreviewDefault
@Composable
private fun UrlInputDialogPreview() = ComposableSingletonsUrlInputDialogKt.emptyPreview()

@PreviewDefault
@Composable
private fun UrlInputDialogFilledPreview() = ComposableSingletonsUrlInputDialogKt.filledPreview()
