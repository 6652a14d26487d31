/*
 * Top-level composable lambdas for the alarm edit sheet: an edit icon tinted by the theme, plus
 * delete and OK button labels that are typed as RowScope slots and read from string resources.
 */
package net.fenvevo.ytalarm.ui.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import net.fenvevo.ytalarm.R

internal val editTimeIcon =
    @Composable {
        // The tint comes from onSurfaceVariant in the enclosing MaterialTheme, and the content
        // description gives screen readers a label.
        Icon(
            imageVector = Icons.Filled.Edit,
            contentDescription = stringResource(id = R.string.setting_time),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }

internal val editSheetDeleteButtonText: @Composable RowScope.() -> Unit =
    {
        Text(
            text = stringResource(id = R.string.button_delete),
        )
    }

internal val editSheetOkButtonText: @Composable RowScope.() -> Unit =
    {
        Text(
            text = stringResource(id = R.string.ok),
        )
    }
