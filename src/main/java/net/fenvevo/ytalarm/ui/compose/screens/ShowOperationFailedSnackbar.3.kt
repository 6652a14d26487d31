package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult

/**
 * Suspends until the snackbar is dismissed, then reports how it ended.
 */
internal suspend fun showOperationFailedSnackbar(snackbarHostState: SnackbarHostState, msgOperationFailed: String): SnackbarResult = snackbarHostState.showSnackbar(
    message = msgOperationFailed,
)
