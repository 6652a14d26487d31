package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.material3.SnackbarHostState

/**
 * Show snackbar message
 *
 * @param snackbarHostState SnackbarHostState to show the message on
 * @param message Message to display
 */
internal suspend fun showSnackbarMessage(snackbarHostState: SnackbarHostState, message: String) {
    // Suspends until the snackbar is dismissed or times out, so the caller waits for it.
    snackbarHostState.showSnackbar(
        message = message
    )
}
