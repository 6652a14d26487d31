package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult

/**
 * Shows the delete failure message and returns the snackbar result.
 */
internal class DeleteFailedSnackbar(private val snackbarHostState: SnackbarHostState, private val msgDeleteFailed: String) {
  /**
   * Suspends until the snackbar leaves the screen, then returns how it ended.
   */
  suspend operator fun invoke(): SnackbarResult = snackbarHostState.showSnackbar(msgDeleteFailed)
}
