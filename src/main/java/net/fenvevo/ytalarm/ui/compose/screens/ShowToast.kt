/*
 * Shows the message in a short toast; call it on the main thread.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import android.content.Context
import android.widget.Toast

private suspend fun showToast(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
