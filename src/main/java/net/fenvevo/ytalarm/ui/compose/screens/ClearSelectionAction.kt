/*
 * Empties the shared snapshot list of selected ids, so any composables reading it see no
 * selection.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Clears the selected playlist ids.
 */
internal class ClearSelectionAction(private val selectedItems: SnapshotStateList<Long>) {
  suspend operator fun invoke() {
    selectedItems.clear()
 }
}
