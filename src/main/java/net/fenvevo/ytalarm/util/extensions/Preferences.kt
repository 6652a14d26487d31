package net.fenvevo.ytalarm.util.extensions

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import net.fenvevo.ytalarm.ui.compose.dialogs.UpdateChannelSelection

/** The app's own settings: sort orders, download rules and the yt-dlp update channel. */
fun Context.getPrivatePreferences(): SharedPreferences =
    getSharedPreferences("${packageName}_private", Context.MODE_PRIVATE)

val Context.privatePreferences: SharedPreferences
    @JvmName("privatePreferences")
    get() = getPrivatePreferences()

/** Video files are downloaded on an unmetered network only. */
var SharedPreferences.downloadOnWifiOnly: Boolean
    get() = getBoolean("download_wifi_only", true)
    set(value) = edit { putBoolean("download_wifi_only", value) }

/** The most that downloaded files may take, in bytes; 0 means no limit. */
var SharedPreferences.downloadStorageLimit: Long
    get() = getLong("download_storage_limit", 0L)
    set(value) = edit { putLong("download_storage_limit", value) }

var SharedPreferences.ytDlpUpdateChannel: UpdateChannelSelection
    get() = UpdateChannelSelection.valueOf(getString("ytdlp_update_channel", null) ?: UpdateChannelSelection.STABLE.name)
    set(value) = edit { putString("ytdlp_update_channel", value.name) }
