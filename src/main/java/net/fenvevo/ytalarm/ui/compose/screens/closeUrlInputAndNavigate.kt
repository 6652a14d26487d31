/*
 * Closes the URL input dialog, then may navigate to the target playlist's video list.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.runtime.MutableState

private fun closeUrlInputAndNavigate(
    currentId: Long,
    onNavigateToVideoList: (Long) -> Unit,
    targetPlaylistId: Long,
    showUrlInputDialog: MutableState<Boolean>
) {
    showUrlInputDialog.value = false
    // Navigates only when currentId is 0; for any other id the dialog just closes.
    if (currentId == 0L) {
        onNavigateToVideoList(targetPlaylistId)
    }
}
