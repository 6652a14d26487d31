/*
 * Shows the save-failure message in a snackbar and returns its SnackbarResult.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult

private suspend fun showSaveFailure(snackbarHostState: SnackbarHostState, errorFailedToSave: String): SnackbarResult {
    // Returns only after the snackbar is dismissed or its action performed.
    return snackbarHostState.showSnackbar(errorFailedToSave)
}
