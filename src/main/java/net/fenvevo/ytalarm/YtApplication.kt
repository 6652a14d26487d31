package net.fenvevo.ytalarm

import android.app.Application
import android.content.Context
import java.io.File
import net.fenvevo.ytalarm.datasource.AlarmManagerScheduler
import net.fenvevo.ytalarm.datasource.AppDatabase
import net.fenvevo.ytalarm.datasource.repository.AlarmRepositoryImpl
import net.fenvevo.ytalarm.datasource.repository.PlaylistRepositoryImpl
import net.fenvevo.ytalarm.datasource.repository.VideoRepositoryImpl
import net.fenvevo.ytalarm.usecase.UseCaseContainer

class YtApplication : Application() {
    lateinit var dataContainerProvider: DataContainerProvider
        private set

    override fun onCreate() {
        super.onCreate()
        dataContainerProvider = DataContainerProvider(this)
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
