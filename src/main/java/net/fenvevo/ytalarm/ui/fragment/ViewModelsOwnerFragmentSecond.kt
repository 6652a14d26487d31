/*
 * Returns the wrapped fragment unchanged each time it is invoked.
 */
package net.fenvevo.ytalarm.ui.fragment

import androidx.fragment.app.Fragment

internal class ViewModelsOwnerFragmentSecond<T : Fragment>(
    private val fragment: T
) : () -> T {
    override fun invoke(): T = fragment
}
