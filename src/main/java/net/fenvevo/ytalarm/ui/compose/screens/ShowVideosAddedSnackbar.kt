/*
 * Closes the multi-choice dialog, navigates to the video list for newId, then shows the
 * videos-added snackbar and returns its result.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState

suspend fun showVideosAddedSnackbar(
    onNavigateToVideoList: (Long) -> Unit,
    newId: Long,
    snackbarHostState: SnackbarHostState,
    msgVideosAdded: String,
    showMultiChoiceDialog: MutableState<Boolean>
): SnackbarResult {
    showMultiChoiceDialog.value = false
    onNavigateToVideoList(newId)
    // Runs after navigation, so the snackbar appears over the video list.
    return snackbarHostState.showSnackbar(
        message = msgVideosAdded
    )
}
