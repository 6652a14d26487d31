/*
 * Gives the ViewModelStore of a lazily resolved owner; the owner is created on the first call, not
 * when this provider is built.
 */
package net.fenvevo.ytalarm.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class FragmentVideoPlayerViewModelsStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    /**
     * Reading value resolves the lazy owner once; later calls reuse that owner's store.
     */
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
