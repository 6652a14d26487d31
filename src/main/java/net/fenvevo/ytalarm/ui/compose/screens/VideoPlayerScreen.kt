/*
 * Runs a Compose screen that drives one remembered ExoPlayer through two effects. The launched
 * effect loads the alarm when in alarm mode, raises the alarm stream volume and starts vibration,
 * builds the ordered video list, then resolves each video to a media item on IO and adds it on the
 * main thread. The first item added sets the audio usage and repeat mode and starts playback, so
 * later items queue behind it. The disposable effect releases the player, stops vibration and
 * restores the saved alarm volume. Both effects and the player listener share isError, which
 * switches on the error text.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import android.media.AudioManager
import android.net.Uri
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.yausername.youtubedl_android.YoutubeDL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.fenvevo.ytalarm.R
import net.fenvevo.ytalarm.YtApplication
import net.fenvevo.ytalarm.databinding.PlayerViewBinding
import net.fenvevo.ytalarm.kernel.entity.Alarm
import net.fenvevo.ytalarm.kernel.entity.Video
import net.fenvevo.ytalarm.ui.LocalVideoPlayerResourceContainer
import net.fenvevo.ytalarm.viewmodel.AlarmViewModel
import net.fenvevo.ytalarm.viewmodel.AlarmViewModelFactory

/**
 * Waveform timings in milliseconds, alternating off and on from an off step: 0 ms wait, 1000 ms
 * buzz, 1000 ms pause; with repeat index 0 it loops until cancelled.
 */
private val VIBRATION_PATTERN = longArrayOf(0L, 1000L, 1000L)

/**
 * Plays videos with media3's ExoPlayer in [PlayerViewBinding]: a video's downloaded file when it
 * is there, else the stream that yt-dlp gives. Outside alarm mode it plays the video with
 * [videoId]; in alarm mode [videoId] is the alarm's id, and the player plays the videos of the
 * alarm's playlists with its volume, loop and shuffle, vibrates while it rings when the alarm says
 * so, and offers snooze.
 */
@Composable
fun VideoPlayerScreen(videoId: String, isAlarmMode: Boolean, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val app = context.applicationContext as YtApplication
    val useCaseContainer = app.dataContainerProvider.useCaseContainer
    val alarmViewModel = viewModel<AlarmViewModel>(factory = AlarmViewModelFactory(useCaseContainer))
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // Filled by the launched effect so the snooze click can reach the alarm; it stays null until
    // loading finishes, and always outside alarm mode.
    val cachedAlarm = remember { mutableStateOf<Alarm?>(null) }
    var isError by remember { mutableStateOf(false) }
    val errorFailedToScheduleAlarm = stringResource(R.string.snackbar_error_failed_to_schedule_alarm)
    val playingDescription = stringResource(R.string.fragment_video_player_content_description_playing)
    // Remembered so that one player survives recomposition; only the disposable effect below
    // releases it.
    val player = remember { ExoPlayer.Builder(context).build() }
    val loadingResourceContainer = LocalVideoPlayerResourceContainer.current

    val audioManager = context.getSystemService(AudioManager::class.java)!!
    val vibrator = context.getSystemService(Vibrator::class.java)
    // Read once, on first composition and before the effect raises the volume, so disposal can put
    // back the level the user had.
    val previousVolume = remember { audioManager.getStreamVolume(AudioManager.STREAM_ALARM) }

    DisposableEffect(player) {
        player.addListener(object : Player.Listener {
            // A playback error only raises the flag that shows the error text; nothing retries.
            override fun onPlayerError(error: PlaybackException) {
                isError = true
            }
        })
        onDispose {
            player.release()
            // Only alarm mode changes the volume and vibration, so only it undoes them.
            if (isAlarmMode) {
                vibrator?.cancel()
                audioManager.setStreamVolume(AudioManager.STREAM_ALARM, previousVolume, 0)
            }
        }
    }

    // Restarts whenever videoId or the mode changes; the running load is cancelled first.
    LaunchedEffect(videoId, isAlarmMode) {
        // Paired with the decrement in finally, so the loading count drops even on cancellation or
        // an exception.
        loadingResourceContainer.increment()
        try {
            // In alarm mode the id must parse as a Long; "abc" gives null, so no alarm is loaded.
            val alarm = if (isAlarmMode) withContext(Dispatchers.IO) { videoId.toLongOrNull()?.let { useCaseContainer.getAlarm(it) } } else null
            cachedAlarm.value = alarm
            if (alarm != null) {
                val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM)
                // Integer arithmetic truncates: a maximum of 7 and an alarm volume of 50 give 7 *
                // 50 / 100 = 3.
                audioManager.setStreamVolume(AudioManager.STREAM_ALARM, maxVolume * alarm.volume.volume / 100, 0)
                if (alarm.shouldVibrate) vibrator?.vibrate(VibrationEffect.createWaveform(VIBRATION_PATTERN, 0))
            }
            val videos = withContext(Dispatchers.IO) {
                when {
                    alarm != null -> {
                        // Flattens the playlists' video ids in their stored order; distinct keeps
                        // each id's first place, so a video in two playlists plays once.
                        val ids = useCaseContainer.getPlaylists(alarm.playlistIds).flatMap { it.videos }.distinct()
                        // Re-walking ids through this map restores playlist order whatever order
                        // getVideos returns, and drops ids with no stored video: ids [3, 1] with
                        // only video 3 stored give [video 3].
                        val byId = useCaseContainer.getVideos(ids).associateBy { it.id }
                        ids.mapNotNull { byId[it] }.let { if (alarm.shouldShuffle) it.shuffled() else it }
                    }
                    // Alarm mode with no alarm found yields nothing, so added stays 0 and the
                    // error shows.
                    isAlarmMode -> emptyList()
                    else -> listOfNotNull(useCaseContainer.getVideoFromVideoId(videoId))
                }
            }
            // Plays the first video that resolves while the next ones resolve; the player takes calls
            // on the main thread only.
            var added = 0
            // Resolves one video at a time, so a slow stream lookup delays only the videos after
            // it.
            videos.forEach { video ->
                val item = withContext(Dispatchers.IO) { mediaItemOf(app, video) } ?: return@forEach
                withContext(Dispatchers.Main) {
                    player.addMediaItem(item)
                    // Post-increment makes this true only for the first item added; usage and
                    // repeat mode are set before prepare, and only once.
                    if (added++ == 0) {
                        if (alarm != null) {
                            // The alarm usage plays through the alarm stream whose volume was set
                            // above; false leaves audio focus unhandled by the player.
                            player.setAudioAttributes(AudioAttributes.Builder().setUsage(C.USAGE_ALARM).build(), false)
                            player.repeatMode = if (alarm.shouldLoop) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF
                        }
                        player.prepare()
                        player.play()
                    }
                }
            }
            // Nothing resolved, either because the list was empty or because every lookup failed,
            // so the error text shows.
            if (added == 0) isError = true
        } finally {
            loadingResourceContainer.decrement()
        }
    }

    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { innerPadding ->
        Column(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
            // The factory runs once per view, binding the remembered player to the inflated player
            // view.
            AndroidView(
                factory = { PlayerViewBinding.inflate(LayoutInflater.from(it)).composePlayerView.apply { this.player = player } },
                modifier = Modifier.weight(1f).fillMaxWidth().semantics { contentDescription = playingDescription },
            )
            if (isError) {
                Text(
                    text = stringResource(R.string.fragment_video_player_text_error),
                    color = MaterialTheme.colorScheme.error,
                    modifier = Modifier.padding(16.dp),
                )
            }
            Row(modifier = Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                if (isAlarmMode) {
                    Button(
                        onClick = {
                            scope.launch(Dispatchers.IO) {
                                snoozeCachedAlarm(alarmViewModel, cachedAlarm, snackbarHostState, errorFailedToScheduleAlarm, onDismiss, context)
                            }
                        },
                        modifier = Modifier.weight(1f),
                        content = ComposableSingletonsVideoPlayerScreen.snoozeButtonContent,
                    )
                }
                Button(onClick = onDismiss, modifier = Modifier.weight(1f)) {
                    // Both modes end through onDismiss; only the label changes.
                    Text(stringResource(if (isAlarmMode) R.string.fragment_video_player_button_stop else R.string.fragment_video_player_button_dismiss))
                }
            }
        }
    }
}

/** The downloaded file of [video] when it is there, else the stream that yt-dlp gives; null when neither is. */
private suspend fun mediaItemOf(app: YtApplication, video: Video): MediaItem? {
    // Only a Downloaded video has a file; the exists check falls back to streaming when that file
    // is gone from disk.
    val file = app.dataContainerProvider.useCaseContainer.downloadedFile(video)?.takeIf { it.exists() }
    if (file != null) return MediaItem.fromUri(Uri.fromFile(file))
    // Any failure while waiting or looking up, and a null URL, both end as null, and the caller
    // then skips the video.
    return runCatching {
        // Waits for the app's yt-dlp setup before the first lookup.
        app.ytDlInitJob.await()
        YoutubeDL.getInstance().getInfo(video.videoUrl).url
    }.getOrNull()?.let { MediaItem.fromUri(it) }
}
