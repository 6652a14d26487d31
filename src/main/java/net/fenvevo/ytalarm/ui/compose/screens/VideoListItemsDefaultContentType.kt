package net.fenvevo.ytalarm.ui.compose.screens

/**
 * Default content type for an item of the video list; always null.
 */
object VideoListItemsDefaultContentType : (Any?) -> Any? {
    /**
     * The item is ignored, so every entry shares one content type.
     */
    override fun invoke(
        item: Any?
    ): Any? = null
}
