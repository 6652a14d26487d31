/*
 * Adapts a plain function into a lifecycle Observer that passes each changed value straight to
 * that function.
 */
package net.fenvevo.ytalarm.ui.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer wrapping a function; equal to any adapter delegating to the same function
private class FragmentVideoListObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * The other object must be both an Observer and a FunctionAdapter, so two wrappers around the
     * same lambda compare equal.
     */
    override fun equals(other: Any?): Boolean = if (other is Observer<*> && other is FunctionAdapter) {
        functionDelegate == other.functionDelegate
    } else {
        false
    }

    /**
     * The hash comes from the delegate, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
