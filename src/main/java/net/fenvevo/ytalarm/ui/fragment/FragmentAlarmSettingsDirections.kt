/*
 * Provides the argument-free action that returns from alarm settings to the alarm list.
 */
package net.fenvevo.ytalarm.ui.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import net.fenvevo.ytalarm.R

class FragmentAlarmSettingsDirections private constructor() {
    companion object {
        fun actionAlarmSettingFragmentToAlarmListFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_AlarmSettingFragment_to_AlarmListFragment)
    }
}
