/*
 * Shows the about screen with the inflated binding. The binding lives from onCreateView until
 * onDestroyView. Once the view exists, the screen hides the host activity's floating button, fills
 * the version text and attaches a vertical list backed by AboutPageAdapter.
 */
package net.fenvevo.ytalarm.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import net.fenvevo.ytalarm.R
import net.fenvevo.ytalarm.activity.MainActivity
import net.fenvevo.ytalarm.databinding.FragmentAboutBinding
import net.fenvevo.ytalarm.ui.adapter.AboutPageAdapter

class FragmentAboutPage : Fragment() {
    private var _binding: FragmentAboutBinding? = null
    /**
     * Non-null accessor for the binding; it throws if used before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAboutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().run {
            // The cast assumes the host is MainActivity; any other host throws ClassCastException
            // here.
            val fab = (this as MainActivity).binding.fab
            fab.visibility = View.GONE
        }
        binding.run {
            // Formats the version string resource with the two literal arguments given below.
            fragmentAboutVersion.text = view.context.getString(
                R.string.version,
                "0.1.5",
                109
            )
            fragmentAboutList.layoutManager = LinearLayoutManager(view.context)
            // The adapter receives this fragment rather than a context.
            fragmentAboutList.adapter = AboutPageAdapter(this@FragmentAboutPage)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the fragment from holding the destroyed view hierarchy
        // while it sits on the back stack.
        _binding = null
    }
}
