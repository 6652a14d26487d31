package net.fenvevo.ytalarm.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

private class FragmentVideoPlayerViewModelsDefault2(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    /**
     * Calls the producer on every invocation; nothing here caches the returned owner.
     */
    public override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
