/*
 * Shows the save-failure message in a snackbar and reports how it ended.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult

/**
 * Suspends until the snackbar closes; callers can inspect the returned result.
 */
private suspend fun showSaveFailure(snackbarHostState: SnackbarHostState, errorFailedToSave: String): SnackbarResult {
    // Show the save-failure message.
    return snackbarHostState.showSnackbar(errorFailedToSave)
}
