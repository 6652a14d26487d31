package net.fenvevo.ytalarm.ui.compose.dialogs

import androidx.compose.ui.tooling.preview.Preview

/**
 * The previews that every dialog shows: light and dark.
 */
@Preview(name = "Light")
@Preview(name = "Dark", uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
annotation class PreviewDefault
