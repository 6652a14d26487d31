package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.fenvevo.ytalarm.usecase.UseCaseContainer

/**
 * Performs the full reset-downloads workflow:
 * 1. Deletes all downloads
 * 2. Fetches the updated total download size
 * 3. Applies the new size to the UI state on the main dispatcher
 *
 * @param useCaseContainer The UseCaseContainer to query, or null
 * @param state The mutable state to update with the new total download size
 */
suspend fun resetDownloads(
    useCaseContainer: UseCaseContainer<*, *, *, *>?,
    state: MutableLongState
) {
    useCaseContainer?.deleteAllDownloads()
    // Read after deletion so the size reflects it; a null container gives 0.
    val newSize = fetchTotalDownloadSize(useCaseContainer)
    // Only the state write moves to Main; delete and fetch stay on the caller's dispatcher.
    withContext(Dispatchers.Main) {
        applyTotalDownloadSize(state, newSize)
    }
}
