/*
 * Empties the given list of selected IDs in place, keeping the same list instance.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.runtime.snapshots.SnapshotStateList

internal suspend fun clearSelectedItems(selectedItems: SnapshotStateList<Long>) {
    selectedItems.clear()
}
