package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.runtime.MutableLongState

/**
 * Applies a new total download size to the mutable state.
 *
 * @param state The mutable state to update
 * @param newSize The new total download size in bytes
 */
fun applyTotalDownloadSize(
    state: MutableLongState,
    newSize: Long
) {
    // Composables reading longValue recompose after this write.
    state.longValue = newSize
}
