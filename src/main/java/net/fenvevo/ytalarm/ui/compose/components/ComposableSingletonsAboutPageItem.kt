package net.fenvevo.ytalarm.ui.compose.components

import androidx.compose.runtime.Composable

import net.fenvevo.ytalarm.R

/**
 * Held as a top-level val so every read yields the same lambda instance. onClick does nothing and
 * detailsId is null.
 */
internal val `lambda$418017877` =
    @Composable {
        AboutPageItem(
            thumbnail = AboutPageThumbnail.Drawable(id = R.drawable.ic_menu_book),
            title = R.string.item_aboutpage_title_tirdpartylicenses,
            details = null,
            onClick = {},
        )
    }

@Suppress("ktlint:standard:property-naming", "ktlint:compose:vm-injection-check")
internal val `lambda$1722681575` =
    @Composable {
        AboutPageItem(
            thumbnail = AboutPageThumbnail.Drawable(id = R.drawable.ic_menu_book),
            title = R.string.item_aboutpage_title_github,
            details = R.string.item_aboutpage_details_github,
            onClick = {},
        )
    }
