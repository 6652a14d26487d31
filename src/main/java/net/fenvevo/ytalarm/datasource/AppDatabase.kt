/*
 * Declares the Room database of alarms, playlists and videos and the single way to open it. create
 * picks a file or an in-memory builder and supplies AppDatabase_Impl as the factory that Room
 * calls to make the instance. The DAOs are reached through the three abstract getters, which the
 * implementation backs with lazily made objects.
 */
package net.fenvevo.ytalarm.datasource

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import net.fenvevo.ytalarm.datasource.converter.CalendarConverter
import net.fenvevo.ytalarm.datasource.converter.LongListConverter
import net.fenvevo.ytalarm.datasource.converter.PlaylistThumbnailConverter
import net.fenvevo.ytalarm.datasource.converter.PlaylistTypeConverter
import net.fenvevo.ytalarm.datasource.converter.RepeatTypeConverter
import net.fenvevo.ytalarm.datasource.converter.VideoStateConverter
import net.fenvevo.ytalarm.datasource.dao.AlarmDao
import net.fenvevo.ytalarm.datasource.dao.PlaylistDao
import net.fenvevo.ytalarm.datasource.dao.VideoDao
import net.fenvevo.ytalarm.datasource.entity.AlarmEntity
import net.fenvevo.ytalarm.datasource.entity.PlaylistEntity
import net.fenvevo.ytalarm.datasource.entity.VideoEntity

/**
 * The app's Room database: the `alarms`, `playlists` and `Video` tables. AppDatabase_Impl is its
 * hand-written implementation (no annotation processor runs here); the DAO implementations build
 * their own converters, so none has to be added to the builder.
 */
@Database(
    entities = [AlarmEntity::class, PlaylistEntity::class, VideoEntity::class],
    version = AppDatabase.VERSION,
    exportSchema = false,
)
/**
 * Lists the converters for the entities' non-primitive fields; each one's BLOB layout is stored
 * data, so changing a layout breaks reading rows already saved.
 */
@TypeConverters(
    CalendarConverter::class,
    LongListConverter::class,
    RepeatTypeConverter::class,
    PlaylistThumbnailConverter::class,
    PlaylistTypeConverter::class,
    VideoStateConverter::class,
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun alarmDao(): AlarmDao

    abstract fun playlistDao(): PlaylistDao

    abstract fun videoDao(): VideoDao

    companion object {
        /**
         * Passed to the open delegate; a schema change must raise it, and since no migrations are
         * given, Room then cannot open a file written at the old version.
         */
        const val VERSION: Int = 1

        /**
         * Opens the database file [name] in the app's database directory, or, with a null name,
         * a database that lives in memory only (for tests).
         */
        fun create(
            context: Context,
            name: String? = "ytalarm.db",
        ): AppDatabase {
            // The application context is used, so the database keeps no reference to a
            // shorter-lived context such as an activity.
            val builder: RoomDatabase.Builder<AppDatabase> =
                if (name == null) {
                    Room.inMemoryDatabaseBuilder<AppDatabase>(context.applicationContext, factory = { AppDatabase_Impl() })
                } else {
                    Room.databaseBuilder<AppDatabase>(context.applicationContext, name, factory = { AppDatabase_Impl() })
                }
            // build does not open the file; Room opens and validates it on first use.
            return builder.build()
        }
    }
}
