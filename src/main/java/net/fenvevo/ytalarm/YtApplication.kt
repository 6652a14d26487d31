/*
 * Sets up the process-wide objects at start: a data container that activities reach through the
 * Application, and a background job that initialises yt-dlp. Both are assigned in onCreate, before
 * any activity, receiver or service of the process is created, so code that casts the application
 * can read them; reading either earlier throws, as both are lateinit.
 */
package net.fenvevo.ytalarm

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import com.yausername.youtubedl_android.YoutubeDL
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import net.fenvevo.ytalarm.datasource.AlarmManagerScheduler
import net.fenvevo.ytalarm.datasource.AppDatabase
import net.fenvevo.ytalarm.datasource.repository.AlarmRepositoryImpl
import net.fenvevo.ytalarm.datasource.repository.PlaylistRepositoryImpl
import net.fenvevo.ytalarm.datasource.repository.VideoRepositoryImpl
import net.fenvevo.ytalarm.usecase.UseCaseContainer

class YtApplication : Application(), Configuration.Provider {
    /**
     * Read-only outside the class; creating it opens nothing, as the container's members are lazy.
     */
    lateinit var dataContainerProvider: DataContainerProvider
        private set

    /** Initialises yt-dlp once; the workers and the update worker's registration await it. */
    lateinit var ytDlInitJob: Deferred<Unit>
        private set

    /**
     * WorkManager takes its configuration from here; each read builds a fresh default
     * Configuration.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        dataContainerProvider = DataContainerProvider(this)
        // The scope's SupervisorJob has no parent and is never cancelled, so the job lives as long
        // as the process; an init failure is kept in the Deferred and thrown at await, not here.
        ytDlInitJob = CoroutineScope(SupervisorJob() + Dispatchers.IO).async {
            YoutubeDL.getInstance().init(this@YtApplication)
        }
    }
}

/**
 * The app's data: the database and the use cases over it.
 */
class DataContainerProvider(context: Context) {
    val database: AppDatabase by lazy { AppDatabase.create(context) }

    val useCaseContainer by lazy {
        UseCaseContainer(
            AlarmRepositoryImpl(database.alarmDao()),
            PlaylistRepositoryImpl(database.playlistDao()),
            VideoRepositoryImpl(database.videoDao()),
            AlarmManagerScheduler(context),
            File(context.filesDir, "videos").apply { mkdirs() },
        )
    }
}
