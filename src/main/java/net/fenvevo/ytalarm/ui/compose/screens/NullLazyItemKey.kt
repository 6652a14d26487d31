/*
 * Key function that ignores its item and always returns null.
 */
package net.fenvevo.ytalarm.ui.compose.screens

private object NullLazyItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
