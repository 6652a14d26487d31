/*
 * Private suspending extension that starts vibration through FragmentVideoPlayer's startVibration.
 */
package net.fenvevo.ytalarm.ui.fragment

import android.view.View

/**
 * Starts device vibration.
 */
private suspend fun FragmentVideoPlayer.runVibration(view: View) {
    startVibration(view)
}
