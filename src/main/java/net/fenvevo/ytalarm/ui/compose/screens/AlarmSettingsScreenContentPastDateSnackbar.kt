/*
 * Shows the past-date error message in a snackbar on the given host.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.material3.SnackbarHostState

private suspend fun showPastDateError(snackbarHostState: SnackbarHostState, errorPastDate: String) {
    // Suspends until the snackbar is dismissed.
    snackbarHostState.showSnackbar(message = errorPastDate)
}
