/*
 * Holds shared Compose layout values; the FAB padding insets only the bottom, by 56 + 16 + 16 =
 * 88dp.
 */
package net.fenvevo.ytalarm.ui.compose.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

object Dimensions {
    /**
     * List padding whose bottom leaves room for a floating action button (56dp and its 16dp
     * margins).
     */
    fun fabContentPadding(): PaddingValues = PaddingValues(bottom = 88.dp)
}
