package net.fenvevo.ytalarm.ui.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import net.fenvevo.ytalarm.R

/**
 * The RowScope receiver lets this fit any row-scoped content slot. The Suppress covers the
 * backtick property name.
 */
@Suppress("ktlint:standard:property-naming")
internal val `lambda$-281344717`: @Composable RowScope.() -> Unit =
    { Text(text = stringResource(id = R.string.button_delete)) }

@Suppress("ktlint:standard:property-naming")
internal val `lambda$-310690218`: @Composable RowScope.() -> Unit =
    { Text(text = stringResource(id = R.string.ok)) }

/**
 * Paired with the next value: the same actions shown with isEnabled false here and true there,
 * both with no-op callbacks.
 */
@Suppress("ktlint:compose:vm-injection-check")
internal val `lambda$-456388748` =
    @Composable {
        AlarmBottomSheetActions(
            isEnabled = false,
            onDeleteClick = {},
            onOkClick = {},
        )
    }

@Suppress("ktlint:compose:vm-injection-check")
internal val `lambda$1237267587` =
    @Composable {
        AlarmBottomSheetActions(
            isEnabled = true,
            onDeleteClick = {},
            onOkClick = {},
        )
    }
