/*
 * Turns a ViewModelStoreOwner lambda into a private function type; every call runs the wrapped
 * lambda again and returns whatever owner it gives back.
 */
package net.fenvevo.ytalarm.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

private class FragmentVideoPlayerViewModelsOwnerProducerSecond(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    /**
     * Calls the producer on every invocation; nothing here caches the returned owner.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
