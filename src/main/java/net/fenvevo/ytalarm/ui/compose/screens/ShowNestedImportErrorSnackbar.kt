/*
 * Shows the given import error text in a snackbar, suspending until the snackbar is dismissed.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.material3.SnackbarHostState

private suspend fun showNestedImportErrorSnackbar(
    snackbarHostState: SnackbarHostState,
    errorFailedToImportVideo: String
) {
    snackbarHostState.showSnackbar(errorFailedToImportVideo)
}
