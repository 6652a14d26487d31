/*
 * Top-level composable lambdas for the alarm sheet actions: button labels read from string
 * resources when they compose, and two previews that render AlarmBottomSheetActions once for each
 * isEnabled value, with callbacks that do nothing.
 */
package net.fenvevo.ytalarm.ui.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import net.fenvevo.ytalarm.R

/**
 * The RowScope receiver lets this fit any row-scoped content slot.
 */
internal val sheetActionsDeleteButtonText: @Composable RowScope.() -> Unit =
    { Text(text = stringResource(id = R.string.button_delete)) }

/**
 * The label comes from stringResource each time it composes, so it follows the current locale.
 */
internal val sheetActionsOkButtonText: @Composable RowScope.() -> Unit =
    { Text(text = stringResource(id = R.string.ok)) }

internal val disabledSheetActionsPreview =
    @Composable {
        AlarmBottomSheetActions(
            isEnabled = false,
            onDeleteClick = {},
            onOkClick = {},
        )
    }

internal val enabledSheetActionsPreview =
    @Composable {
        AlarmBottomSheetActions(
            isEnabled = true,
            onDeleteClick = {},
            onOkClick = {},
        )
    }
