package net.fenvevo.ytalarm.ui.compose.components

import androidx.compose.runtime.Composable

import net.fenvevo.ytalarm.R

/**
 * Held as a top-level val so every read yields the same lambda instance. onClick does nothing and
 * details is null.
 */
internal val thirdPartyLicensesItemPreview =
    @Composable {
        AboutPageItem(
            thumbnail = AboutPageThumbnail.Drawable(id = R.drawable.ic_menu_book),
            title = R.string.item_aboutpage_title_tirdpartylicenses,
            details = null,
            onClick = {},
        )
    }

internal val sourceCodeItemPreview =
    @Composable {
        AboutPageItem(
            thumbnail = AboutPageThumbnail.Drawable(id = R.drawable.ic_menu_book),
            title = R.string.item_aboutpage_title_github,
            details = R.string.item_aboutpage_details_github,
            onClick = {},
        )
    }
