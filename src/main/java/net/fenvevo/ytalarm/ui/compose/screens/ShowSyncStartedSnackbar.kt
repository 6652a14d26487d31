/*
 * Shows the sync-started message, suspending until the snackbar is dismissed.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.material3.SnackbarHostState

suspend fun showSyncStartedSnackbar(snackbarHostState: SnackbarHostState, msgSyncStarted: String) {
    snackbarHostState.showSnackbar(msgSyncStarted)
}
