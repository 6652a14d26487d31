package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.material3.SnackbarHostState

/**
 * Shows the message that the playlist is still in use.
 */
internal class UsageSnackbar(private val snackbarHostState: SnackbarHostState, private val msgPlaylistUsage: String) {
  suspend operator fun invoke() {
    // Suspends until the snackbar is dismissed or times out.
    snackbarHostState.showSnackbar(msgPlaylistUsage)
 }
}
