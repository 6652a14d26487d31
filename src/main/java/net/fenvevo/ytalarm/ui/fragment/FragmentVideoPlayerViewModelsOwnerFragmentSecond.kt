/*
 * Wraps one fragment as a () -> Fragment, so it can be passed where a fragment producer is taken.
 */
package net.fenvevo.ytalarm.ui.fragment

import androidx.fragment.app.Fragment

private class FragmentVideoPlayerViewModelsOwnerFragmentSecond(
    private val fragment: Fragment
) : () -> Fragment {
    /**
     * Always returns the fragment captured at construction, never another owner.
     */
    override fun invoke(): Fragment = fragment
}
