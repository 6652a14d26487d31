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

@Suppress("ktlint:standard:property-naming")
internal val `lambda$126043789` =
    @Composable {
        Icon(
            imageVector = Icons.Filled.Edit,
            contentDescription = stringResource(id = R.string.setting_time),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }

/**
 * The delete and ok labels are typed with a RowScope receiver so they fit row-scoped content
 * slots.
 */
@Suppress("ktlint:standard:property-naming")
internal val `lambda$1008536316`: @Composable RowScope.() -> Unit =
    {
        Text(
            text = stringResource(id = R.string.button_delete),
        )
    }

@Suppress("ktlint:standard:property-naming")
internal val `lambda$1766719711`: @Composable RowScope.() -> Unit =
    {
        Text(
            text = stringResource(id = R.string.ok),
        )
    }
