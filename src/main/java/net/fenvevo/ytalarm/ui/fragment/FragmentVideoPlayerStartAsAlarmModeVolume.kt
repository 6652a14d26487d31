package net.fenvevo.ytalarm.ui.fragment

import net.fenvevo.ytalarm.kernel.entity.Alarm

/**
 * Sets up volume using the alarm's configured volume level.
 */
private suspend fun FragmentVideoPlayer.runVolumeSetup(alarm: Alarm) {
    // Passes the inner level from the alarm's volume setting, not the wrapper.
    setVolume(alarm.volume.volume)
}
