/*
 * Private suspending extension on FragmentVideoPlayer that delegates snooze button setup for an
 * alarm.
 */
package net.fenvevo.ytalarm.ui.fragment

import android.view.View
import android.widget.Button
import net.fenvevo.ytalarm.kernel.entity.Alarm

/**
 * Sets up the snooze button.
 */
private suspend fun FragmentVideoPlayer.runSnoozeSetup(
    view: View,
    snoozeButton: Button,
    alarm: Alarm
) {
    // Passes the view's context rather than the view itself.
    setUpSnoozeButton(view.context, snoozeButton, alarm)
}
