package net.fenvevo.ytalarm.ui.compose.screens

/**
 * Maps an item index to the key that [key] returns for the item at that index.
 */
internal class ItemKeyLookup(
    private val key: (Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException when index is outside items.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
