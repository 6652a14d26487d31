/*
 * Chooses a ViewModel factory. It prefers the default factory of the lazily resolved owner and
 * falls back to the fragment's default factory.
 */
package net.fenvevo.ytalarm.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelsFactoryProviderSecond<T : ViewModelStoreOwner>(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<T>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory?.let {
            return it
        }
        // This fallback applies when the safe cast of the owner yields null.
        return fragment.defaultViewModelProviderFactory
    }
}
