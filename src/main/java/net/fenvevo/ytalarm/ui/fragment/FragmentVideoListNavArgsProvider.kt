/*
 * Supplies the fragment's arguments bundle on each call, throwing IllegalStateException when the
 * fragment has no arguments set.
 */
package net.fenvevo.ytalarm.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class FragmentVideoListNavArgsProvider<T : Fragment>(
    private val fragment: T
) : () -> Bundle {
    override fun invoke(): Bundle = fragment.run {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
}
