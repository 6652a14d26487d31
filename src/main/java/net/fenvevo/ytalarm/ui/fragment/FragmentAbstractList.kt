/*
 * Base list screen that inflates the shared list layout for subclasses. It keeps the binding only
 * between onCreateView and onDestroyView.
 */
package net.fenvevo.ytalarm.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import net.fenvevo.ytalarm.databinding.FragmentListBinding

abstract class FragmentAbstractList : Fragment() {
    private var _binding: FragmentListBinding? = null
    /**
     * Protected so subclasses can reach the views; it throws when no view exists.
     */
    protected val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so a destroyed view is not retained.
        _binding = null
    }
}
