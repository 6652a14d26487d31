/*
 * Builds the navigation action from the alarm list to alarm settings. It carries one alarm id
 * argument in a Bundle.
 */
package net.fenvevo.ytalarm.ui.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import net.fenvevo.ytalarm.R

class FragmentAlarmListDirections private constructor() {
    /**
     * The default of -1L is used when no id is passed.
     */
    private data class ActionAlarmListFragmentToAlarmSettingsFragment(
        val alarmId: Long = -1L
    ) : NavDirections {
        override fun getActionId() = R.id.action_AlarmListFragment_to_AlarmSettingsFragment

        @Suppress("SyntheticAccessor")
        override fun getArguments() =
            Bundle().apply {
                // The key must match the one FragmentAlarmSettingsArgs reads, or the receiver
                // falls back to -1.
                putLong("alarmId", this@ActionAlarmListFragmentToAlarmSettingsFragment.alarmId)
            }
    }

    companion object {
        fun actionAlarmListFragmentToAlarmSettingsFragment(alarmId: Long = -1L): NavDirections =
            ActionAlarmListFragmentToAlarmSettingsFragment(alarmId)
    }
}
