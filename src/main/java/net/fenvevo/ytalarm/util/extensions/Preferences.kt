/*
 * Reads and writes the app's private settings as extension members on SharedPreferences, each
 * under its own key with a default used while the key is absent. Enum settings are stored by
 * constant name and read back with valueOf, so renaming or removing a constant makes an already
 * stored name fail to parse. Setters go through the androidx edit block, which applies the change
 * without waiting for the disk write. Callers take the preferences from privatePreferences and
 * then read or assign the members below.
 */
package net.fenvevo.ytalarm.util.extensions

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import net.fenvevo.ytalarm.ui.compose.dialogs.UpdateChannelSelection
import net.fenvevo.ytalarm.util.order.AlarmOrder
import net.fenvevo.ytalarm.util.order.PlaylistOrder
import net.fenvevo.ytalarm.util.order.VideoOrder

/** The app's own settings: sort orders, download rules and the yt-dlp update channel. */
fun Context.getPrivatePreferences(): SharedPreferences =
    getSharedPreferences("${packageName}_private", Context.MODE_PRIVATE)

/**
 * The getter's default JVM name would be getPrivatePreferences, which would clash with the
 * function of the same name above; the JvmName avoids that clash.
 */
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

/**
 * With nothing stored the channel reads as STABLE; a stored "NIGHTLY" reads back as
 * UpdateChannelSelection.NIGHTLY.
 */
var SharedPreferences.ytDlpUpdateChannel: UpdateChannelSelection
    get() = UpdateChannelSelection.valueOf(getString("ytdlp_update_channel", null) ?: UpdateChannelSelection.STABLE.name)
    set(value) = edit { putString("ytdlp_update_channel", value.name) }

/**
 * Alarms default to sorting by TIME.
 */
fun SharedPreferences.getAlarmOrderRule(): AlarmOrder =
    AlarmOrder.valueOf(getString("alarm_order_rule", null) ?: AlarmOrder.TIME.name)

fun SharedPreferences.setAlarmOrderRule(rule: AlarmOrder) = edit { putString("alarm_order_rule", rule.name) }

/**
 * Defaults to true, meaning ascending, as for the playlist and video orders.
 */
fun SharedPreferences.getAlarmOrderUp(): Boolean = getBoolean("alarm_order_up", true)

fun SharedPreferences.setAlarmOrderUp(up: Boolean) = edit { putBoolean("alarm_order_up", up) }

/**
 * Playlists default to sorting by TITLE.
 */
var SharedPreferences.playlistOrderRule: PlaylistOrder
    get() = PlaylistOrder.valueOf(getString("playlist_order_rule", null) ?: PlaylistOrder.TITLE.name)
    set(value) = edit { putString("playlist_order_rule", value.name) }

var SharedPreferences.playlistOrderUp: Boolean
    get() = getBoolean("playlist_order_up", true)
    set(value) = edit { putBoolean("playlist_order_up", value) }

/**
 * Videos also default to sorting by TITLE.
 */
var SharedPreferences.videoOrderRule: VideoOrder
    get() = VideoOrder.valueOf(getString("video_order_rule", null) ?: VideoOrder.TITLE.name)
    set(value) = edit { putString("video_order_rule", value.name) }

var SharedPreferences.videoOrderUp: Boolean
    get() = getBoolean("video_order_up", true)
    set(value) = edit { putBoolean("video_order_up", value) }
