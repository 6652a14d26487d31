/*
 * Resolves view model creation extras in a fixed order of precedence. Passing a producer means the
 * owner is never touched. Without one, reading ownerDelegate forces the lazy owner, whose defaults
 * apply only if it offers them.
 */
package net.fenvevo.ytalarm.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class FragmentVideoPlayerViewModelsCreationExtrasProviderSecond(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * Caller-supplied extras win; otherwise the owner's default extras, else empty extras instead
     * of failing.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
