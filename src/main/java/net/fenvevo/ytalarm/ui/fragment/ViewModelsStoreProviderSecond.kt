/*
 * Fetches the ViewModelStore of the owner, which initialises the Lazy owner if it has not been
 * initialised yet.
 */
package net.fenvevo.ytalarm.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelsStoreProviderSecond<T : ViewModelStoreOwner>(
    private val ownerDelegate: Lazy<T>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
