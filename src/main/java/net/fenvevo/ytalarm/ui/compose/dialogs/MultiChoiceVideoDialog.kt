package net.fenvevo.ytalarm.ui.compose.dialogs

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import net.fenvevo.ytalarm.R

/** One choice of [MultiChoiceVideoDialog]: the value it stands for, its title and its image. */
data class DisplayData<T>(val userValue: T, val title: String, val image: DisplayDataThumbnail)

sealed interface DisplayDataThumbnail {
    data class Url(val url: String) : DisplayDataThumbnail

    data class Drawable(@DrawableRes val id: Int) : DisplayDataThumbnail
}

/**
 * Lets the user check any of [items]; OK reports the checked values, starting from
 * [initialSelections].
 */
@Composable
fun <T> MultiChoiceVideoDialog(
    items: List<DisplayData<T>>,
    onConfirm: (Set<T>) -> Unit,
    onDismiss: () -> Unit,
    initialSelections: Set<T> = emptySet(),
) {
    val selected = remember { mutableStateOf(initialSelections) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onConfirm(selected.value) }) { Text(stringResource(R.string.dialog_multichoice_ok)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) }
        },
        text = {
            LazyColumn {
                items(items) { item ->
                    val checked = item.userValue in selected.value
                    val toggle = { selected.value = if (checked) selected.value - item.userValue else selected.value + item.userValue }
                    Row(
                        modifier = Modifier
                            .clickable(onClick = toggle)
                            .padding(vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Checkbox(checked = checked, onCheckedChange = { toggle() })
                        val imageModifier = Modifier.size(width = 64.dp, height = 36.dp)
                        when (val image = item.image) {
                            is DisplayDataThumbnail.Url -> AsyncImage(
                                model = image.url,
                                contentDescription = null,
                                modifier = imageModifier,
                                contentScale = ContentScale.Crop,
                                error = painterResource(R.drawable.ic_no_image),
                            )
                            is DisplayDataThumbnail.Drawable -> Image(painterResource(image.id), null, imageModifier)
                        }
                        Text(item.title, modifier = Modifier.padding(start = 8.dp))
                    }
                }
            }
        },
    )
}
