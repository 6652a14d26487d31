/*
 * Two thumbnail sources for an about row: a drawable resource id or an image URL.
 */
package net.fenvevo.ytalarm.ui.compose.components

import androidx.annotation.DrawableRes

sealed interface AboutPageThumbnail {
    data class Drawable(@DrawableRes val id: Int) : AboutPageThumbnail

    data class Url(val url: String) : AboutPageThumbnail
}
