package net.fenvevo.ytalarm.ui.compose.components

import androidx.compose.runtime.Composable

import net.fenvevo.ytalarm.ui.model.AlarmUiModel

/**
 * Uses fixed sample data: AlarmUiModel.preview(), a literal playlist title, no thumbnail URL and
 * no-op callbacks.
 */
internal val alarmItemPreview =
    @Composable {
        val previewAlarm =
            AlarmUiModel.preview()
        AlarmItem(
            alarm = previewAlarm,
            playlistTitle = "Morning Playlist",
            thumbnailUrl = null,
            onToggle = {},
            onClick = {},
            onLongClick = {},
        )
    }
