package net.fenvevo.ytalarm.ui.compose.screens

/**
 * Maps an item index to the content type that [contentType] returns for the item at
 * that index. See [DefaultContentType].
 */
internal class ItemContentTypeLookup(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException when index is outside items.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
