/*
 * Turns a per-item key function into a key lookup by list index.
 */
package net.fenvevo.ytalarm.ui.compose.screens

private class LazyItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = key(items[index])
}
