/*
 * Shows the past-date error text in a snackbar, suspending until it is dismissed.
 */
package net.fenvevo.ytalarm.ui.compose.components

import androidx.compose.material3.SnackbarHostState

suspend fun showErrorPastDateSnackbar(snackbarHostState: SnackbarHostState, errorPastDate: String) {
    snackbarHostState.showSnackbar(errorPastDate)
}
