package net.fenvevo.ytalarm.ui.compose.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import net.fenvevo.ytalarm.R
import net.fenvevo.ytalarm.ui.model.AlarmUiModel

/**
 * One alarm of the list: its playlists' thumbnail, time, repeat and playlist titles, and its
 * on/off switch.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AlarmItem(
    alarm: AlarmUiModel,
    playlistTitle: String,
    thumbnailUrl: String?,
    onToggle: (Boolean) -> Unit,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .combinedClickable(onClick = onClick, onLongClick = onLongClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(
            model = thumbnailUrl,
            contentDescription = null,
            modifier = Modifier.size(width = 96.dp, height = 54.dp),
            contentScale = ContentScale.Crop,
            placeholder = painterResource(R.drawable.ic_no_image),
            error = painterResource(R.drawable.ic_no_image),
            fallback = painterResource(R.drawable.ic_no_image),
        )
        Column(modifier = Modifier.weight(1f).padding(horizontal = 16.dp)) {
            Text(alarm.timeText, style = MaterialTheme.typography.headlineMedium)
            Text(alarm.repeatText, style = MaterialTheme.typography.bodyMedium)
            Text(playlistTitle, style = MaterialTheme.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        Switch(checked = alarm.isEnabled, onCheckedChange = onToggle)
    }
}
