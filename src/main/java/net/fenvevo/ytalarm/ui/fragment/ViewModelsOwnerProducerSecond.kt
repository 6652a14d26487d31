/*
 * Delegates each call to the wrapped producer, returning whatever owner it yields.
 */
package net.fenvevo.ytalarm.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelsOwnerProducerSecond<T : ViewModelStoreOwner>(
    private val ownerProducer: () -> T
) : () -> T {
    override fun invoke(): T = ownerProducer()
}
