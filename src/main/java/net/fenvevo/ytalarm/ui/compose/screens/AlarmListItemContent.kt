package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import net.fenvevo.ytalarm.ui.compose.components.AlarmItem
import net.fenvevo.ytalarm.ui.model.AlarmUiModel

@Composable
internal fun LazyItemScope.AlarmListItemContent(
    index: Int,
    items: List<AlarmUiModel>,
    onAlarmToggle: (Long, Boolean) -> Unit,
    onAlarmClick: (Long) -> Unit,
    onAlarmLongClick: (Long) -> Unit,
    playlistTitleMap: Map<Long, String>,
    thumbnailUrlMap: Map<Long, String>
) {
    // index must lie within items. An alarm with no playlistIds gets an empty title and a null
    // thumbnail.
    val alarm = items[index]
    // Join the names of every linked playlist. An id without an entry in the map is
    // omitted by `mapNotNull` rather than rendered raw.
    val playlistTitle = alarm.playlistIds
        .mapNotNull { playlistTitleMap[it] }
        .joinToString(", ")
    // The thumbnail is the first playlist's thumbnail; a missing entry yields a null URL.
    val thumbnailUrl = alarm.playlistIds.firstOrNull()?.let { thumbnailUrlMap[it] }
    // Each callback captures this alarm's id, so the handlers receive the id, never the list
    // index.
    AlarmItem(
        alarm = alarm,
        playlistTitle = playlistTitle,
        thumbnailUrl = thumbnailUrl,
        onToggle = { enabled -> onAlarmToggle(alarm.id, enabled) },
        onClick = { onAlarmClick(alarm.id) },
        onLongClick = { onAlarmLongClick(alarm.id) }
    )
}
