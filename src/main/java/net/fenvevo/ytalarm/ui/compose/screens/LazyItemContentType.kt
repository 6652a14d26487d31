/*
 * Adapts a per-item content-type function into a lookup by list index.
 */
package net.fenvevo.ytalarm.ui.compose.screens

private class LazyItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = contentType(items[index])
}
