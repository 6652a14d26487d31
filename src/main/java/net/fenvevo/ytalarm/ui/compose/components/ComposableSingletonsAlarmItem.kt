package net.fenvevo.ytalarm.ui.compose.components

import androidx.compose.runtime.Composable

import net.fenvevo.ytalarm.ui.model.AlarmUiModel

/**
 * Uses fixed sample data: AlarmUiModel.preview(), a literal list name, no thumbnail URL and no-op
 * callbacks.
 */
@Suppress("ktlint:standard:property-naming", "ktlint:compose:vm-injection-check")
internal val `lambda$1795490475` =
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
