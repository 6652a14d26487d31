package net.fenvevo.ytalarm.ui.compose.screens

import net.fenvevo.ytalarm.usecase.UseCaseContainer

/**
 * Fetches the total download size from the provided UseCaseContainer.
 *
 * @param useCaseContainer The UseCaseContainer to query, or null
 * @return The total download size in bytes, or 0 if useCaseContainer is null
 */
fun fetchTotalDownloadSize(useCaseContainer: UseCaseContainer<*, *, *, *>?): Long =
    useCaseContainer?.getTotalDownloadSize() ?: 0L
