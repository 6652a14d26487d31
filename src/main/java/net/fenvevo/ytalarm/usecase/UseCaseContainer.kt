/*
 * Gathers the app's use cases over the alarm, playlist and video repositories and the alarm
 * scheduler. Saves stamp lastUpdated from the injected clock, now, which can be swapped for a
 * fixed one. Every alarm change ends in scheduleNextAlarm, which rereads all stored alarms, so the
 * write must finish before it runs. Video deletion keeps files, playlists and the video table in
 * step, and the download methods work on downloadDir directly.
 */
package net.fenvevo.ytalarm.usecase

import arrow.core.Either
import arrow.core.left
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import net.fenvevo.ytalarm.kernel.entity.Alarm
import net.fenvevo.ytalarm.kernel.entity.Playlist
import net.fenvevo.ytalarm.kernel.entity.Video
import net.fenvevo.ytalarm.kernel.port.AlarmRepository
import net.fenvevo.ytalarm.kernel.port.AlarmScheduleError
import net.fenvevo.ytalarm.kernel.port.AlarmScheduler
import net.fenvevo.ytalarm.kernel.port.PlaylistRepository
import net.fenvevo.ytalarm.kernel.port.VideoRepository
import net.fenvevo.ytalarm.util.extensions.pickNearestTime

/**
 * The app's use cases over its ports: the alarm, playlist and video repositories and the alarm
 * scheduler. Downloaded video files lie in [downloadDir].
 */
class UseCaseContainer<A : AlarmRepository, P : PlaylistRepository, V : VideoRepository, S : AlarmScheduler>(
    val alarmRepository: A,
    val playlistRepository: P,
    val videoRepository: V,
    val alarmScheduler: S,
    val downloadDir: File,
    private val now: () -> Calendar = { Calendar.getInstance() },
) {
    fun getAllAlarms(): Flow<List<Alarm>> = alarmRepository.getAll()

    suspend fun getAllAlarmsSync(): List<Alarm> = alarmRepository.getAllSync()

    suspend fun getAlarm(id: Long): Alarm? = alarmRepository.getFromId(id)

    /** Inserts a new alarm (id 0) or updates a stored one; returns its id. */
    suspend fun saveAlarm(alarm: Alarm): Long {
        // Each save calls now() once, so lastUpdated and, for a new alarm, creationDate are the
        // same instant.
        val stamped = alarm.copy(lastUpdated = now())
        // Id 0 marks an unsaved alarm; the id the repository assigns is returned.
        return if (alarm.id == 0L) {
            alarmRepository.insert(stamped.copy(creationDate = stamped.lastUpdated))
        } else {
            alarmRepository.update(stamped)
            // An update keeps the id it was given.
            alarm.id
        }
    }

    suspend fun saveAlarmAndSchedule(alarm: Alarm): Either<AlarmScheduleError, Unit> {
        // Scheduling reads the alarms back from the repository, so the save has to come first.
        saveAlarm(alarm)
        return scheduleNextAlarm()
    }

    suspend fun deleteAlarmAndReschedule(alarm: Alarm): Either<AlarmScheduleError, Unit> {
        alarmRepository.delete(alarm)
        return scheduleNextAlarm()
    }

    suspend fun setAlarmEnabled(id: Long, isEnabled: Boolean): Either<AlarmScheduleError, Unit> {
        // An unknown id changes nothing but still reschedules from what is stored.
        val alarm = alarmRepository.getFromId(id) ?: return scheduleNextAlarm()
        return saveAlarmAndSchedule(alarm.copy(isEnabled = isEnabled))
    }

    /**
     * Schedules the nearest enabled alarm, or cancels the system alarm when none is enabled.
     */
    suspend fun scheduleNextAlarm(): Either<AlarmScheduleError, Unit> {
        // Only enabled alarms are candidates; the chosen pair is handed to the scheduler
        // unchanged.
        val next = alarmRepository.getAllSync().filter { it.isEnabled }.pickNearestTime(now())
        if (next == null) {
            // With no enabled alarm, any system alarm is cancelled, and the caller still gets
            // NoEnabledAlarm as a Left.
            alarmScheduler.cancel()
            return AlarmScheduleError.NoEnabledAlarm.left()
        }
        return alarmScheduler.schedule(next.first, next.second)
    }

    fun getAllPlaylists(): Flow<List<Playlist>> = playlistRepository.getAll()

    suspend fun getAllPlaylistsSync(): List<Playlist> = playlistRepository.getAllSync()

    suspend fun getPlaylist(id: Long): Playlist? = playlistRepository.getFromId(id)

    suspend fun getPlaylists(ids: List<Long>): List<Playlist> = playlistRepository.getFromIds(ids)

    suspend fun insertPlaylist(playlist: Playlist): Long = playlistRepository.insert(playlist)

    // now() is called once per playlist, so each gets its own timestamp.
    suspend fun updatePlaylists(playlists: List<Playlist>) =
        playlistRepository.update(playlists.map { it.copy(lastUpdated = now()) })

    suspend fun deletePlaylists(playlists: List<Playlist>) = playlistRepository.delete(playlists)

    fun getAllVideos(): Flow<List<Video>> = videoRepository.getAll()

    suspend fun getVideos(ids: List<Long>): List<Video> = videoRepository.getFromIds(ids)

    suspend fun getVideoFromVideoId(videoId: String): Video? = videoRepository.getFromVideoId(videoId)

    suspend fun insertVideo(video: Video): Long = videoRepository.insert(video)

    suspend fun updateVideo(video: Video) = videoRepository.update(video)

    /** Deletes the videos with their downloaded files, and takes them out of every playlist. */
    suspend fun deleteVideos(videos: List<Video>) {
        // Files go first; the result of each delete is ignored.
        videos.forEach { downloadedFile(it)?.delete() }
        val ids = videos.map { it.id }.toSet()
        // Only playlists that hold a deleted id are rewritten. List minus a set drops every
        // occurrence, so videos [1, 2, 1] without {1} become [2].
        updatePlaylists(getAllPlaylistsSync().filter { playlist -> playlist.videos.any { it in ids } }.map { it.copy(videos = it.videos - ids) })
        // Rows are removed last, after the files and playlist references.
        videoRepository.delete(videos)
    }

    /** The downloaded file of [video], or null when it has none. */
    fun downloadedFile(video: Video): File? =
        (video.state as? Video.State.Downloaded)?.let { File(downloadDir, it.fileName) }

    /** Bytes of every downloaded file. */
    fun getTotalDownloadSize(): Long =
        downloadDir.listFiles()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L

    /** Deletes every downloaded file; the videos stay, to be played from their streams. */
    suspend fun deleteAllDownloads() {
        // listFiles gives null for a missing directory, and then nothing is deleted;
        // subdirectories go too.
        downloadDir.listFiles()?.forEach { it.deleteRecursively() }
        // Moving the states back to Information makes downloadedFile return null, so playback
        // streams instead.
        videoRepository.getAllSync().filter { it.state is Video.State.Downloaded }.forEach {
            videoRepository.update(it.copy(state = Video.State.Information))
        }
    }
}
