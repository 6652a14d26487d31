/*
 * Shows the given import error text in a snackbar and suspends until it is gone.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.material3.SnackbarHostState

private suspend fun showImportErrorSnackbar(snackbarHostState: SnackbarHostState, errorFailedToImportVideo: String) {
    snackbarHostState.showSnackbar(errorFailedToImportVideo)
}
