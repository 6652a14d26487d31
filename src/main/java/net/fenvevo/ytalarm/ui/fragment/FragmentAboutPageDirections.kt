/*
 * Exposes the global about-page action by delegating to the navigation graph's own generated
 * directions.
 */
package net.fenvevo.ytalarm.ui.fragment

import androidx.navigation.NavDirections
import net.fenvevo.ytalarm.NavGraphAboutpageDirections

class FragmentAboutPageDirections private constructor() {
    companion object {
        fun actionGlobalAboutPageFragment(): NavDirections =
            NavGraphAboutpageDirections.actionGlobalAboutPageFragment()
    }
}
