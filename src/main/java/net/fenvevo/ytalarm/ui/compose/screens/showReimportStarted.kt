/*
 * Replaces any visible snackbar with the re-import start message instead of queueing behind it.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.material3.SnackbarHostState

internal suspend fun showReimportStarted(snackbarHostState: SnackbarHostState, msgReimportStarted: String) {
    snackbarHostState.currentSnackbarData?.dismiss()
    snackbarHostState.showSnackbar(msgReimportStarted)
}
