package net.fenvevo.ytalarm.ui.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The edit sheet's delete and OK buttons; delete works only when [isEnabled]. */
@Composable
fun AlarmBottomSheetActions(isEnabled: Boolean, onDeleteClick: () -> Unit, onOkClick: () -> Unit, modifier: Modifier = Modifier) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedButton(
            onClick = onDeleteClick,
            enabled = isEnabled,
            colors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colorScheme.error),
            content = sheetActionsDeleteButtonText,
        )
        Button(onClick = onOkClick, content = sheetActionsOkButtonText)
    }
}
