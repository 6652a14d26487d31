package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult

/**
 * Shows the playlist usage message and returns the snackbar result.
 */
internal class UsageSnackbarResult(private val snackbarHostState: SnackbarHostState, private val msgPlaylistUsage: String) {
  /**
   * Suspends until the snackbar leaves the screen, then returns how it ended.
   */
  suspend operator fun invoke(): SnackbarResult = snackbarHostState.showSnackbar(msgPlaylistUsage)
}
