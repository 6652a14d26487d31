package net.fenvevo.ytalarm.ui.fragment

import androidx.fragment.app.Fragment

private class FragmentVideoPlayerViewModelsDefault6(
    private val fragment: Fragment
) : () -> Fragment {
    /**
     * Always returns the fragment captured at construction, never another owner.
     */
    public override fun invoke(): Fragment = fragment
}
