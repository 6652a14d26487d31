package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.material3.SnackbarHostState

/**
 * Suspends until the snackbar is dismissed or its action is performed.
 */
internal suspend fun showOperationFailedSnackbar(snackbarHostState: SnackbarHostState, msgOperationFailed: String) {
    snackbarHostState.showSnackbar(msgOperationFailed)
}
