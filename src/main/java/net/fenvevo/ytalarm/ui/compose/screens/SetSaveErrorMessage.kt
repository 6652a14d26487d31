/*
 * Writes the save-failure text into a shared state holder, where observers of that holder can read
 * it.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.runtime.MutableState

internal class SetSaveErrorMessage(
    private val errorFailedToSave: String,
    private val saveErrorMessageHolder: MutableState<String?>
) {
    suspend fun run() {
        saveErrorMessageHolder.value = errorFailedToSave
    }
}
