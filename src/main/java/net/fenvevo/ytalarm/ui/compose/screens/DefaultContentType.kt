package net.fenvevo.ytalarm.ui.compose.screens

/**
 * Default content type of a list item: every item has the `null` content type.
 */
internal object DefaultContentType : (Any?) -> Any? {
    /**
     * The item is ignored; every item gets the same null type.
     */
    override fun invoke(@Suppress("unused") item: Any?): Any? = null
}
