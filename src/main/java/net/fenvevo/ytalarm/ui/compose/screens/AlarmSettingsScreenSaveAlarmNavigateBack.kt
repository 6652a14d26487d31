/*
 * Invokes the supplied back-navigation callback once, with no checks or extra work.
 */
package net.fenvevo.ytalarm.ui.compose.screens

private fun navigateBackAfterSave(onNavigateBack: () -> Unit) {
    onNavigateBack()
}
