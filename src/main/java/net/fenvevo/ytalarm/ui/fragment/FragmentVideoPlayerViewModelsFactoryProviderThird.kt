/*
 * Chooses the ViewModelProvider.Factory for a view model request. The owner is resolved on every
 * call through its Lazy; owners that are not HasDefaultViewModelProviderFactory never fail here
 * and get the fragment's factory instead.
 */
package net.fenvevo.ytalarm.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

private class FragmentVideoPlayerViewModelsFactoryProviderThird(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    /**
     * Prefers the owner's own default factory; an owner without one falls back to this fragment's
     * default factory.
     */
    override fun invoke(): ViewModelProvider.Factory = (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
}
