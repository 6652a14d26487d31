/*
 * Supplies Room with what it needs to open and watch the database: an open delegate that creates,
 * drops and validates the three tables, an invalidation tracker over them, and one lazily made DAO
 * implementation each. Room calls createOpenDelegate when it opens the file. On a new file
 * createAllTables runs. On every open onValidateSchema compares the real tables with the expected
 * ones, and onOpen starts the tracker that tells observers of those tables about writes.
 */
package net.fenvevo.ytalarm.datasource

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass
import net.fenvevo.ytalarm.datasource.dao.AlarmDao
import net.fenvevo.ytalarm.datasource.dao.AlarmDao_Impl
import net.fenvevo.ytalarm.datasource.dao.PlaylistDao
import net.fenvevo.ytalarm.datasource.dao.PlaylistDao_Impl
import net.fenvevo.ytalarm.datasource.dao.VideoDao
import net.fenvevo.ytalarm.datasource.dao.VideoDao_Impl

/**
 * Room implementation of AppDatabase, written by hand in the form Room's processor gives. The
 * schema below is the one the three DAO implementations read and write: a column that a DAO binds
 * with bindNull (every converted column) is nullable, the others are NOT NULL. A change of a
 * column has to be made in createAllTables, in onValidateSchema and in the DAO, and needs a new
 * version and identity hash.
 */
@Suppress("ktlint")
class AppDatabase_Impl : AppDatabase() {
    /**
     * Each DAO is built on first request and then reused for the life of this database instance;
     * lazy's default lock keeps two threads from making two.
     */
    private val _alarmDao: Lazy<AlarmDao> = lazy { AlarmDao_Impl(this) }

    private val _playlistDao: Lazy<PlaylistDao> = lazy { PlaylistDao_Impl(this) }

    private val _videoDao: Lazy<VideoDao> = lazy { VideoDao_Impl(this) }

    protected override fun createOpenDelegate(): RoomOpenDelegate {
        // The arguments are VERSION, the identity hash and the legacy hash; Room keeps the
        // identity hash in the file and compares it on open, so it must change whenever the schema
        // does.
        val _openDelegate: RoomOpenDelegate =
            object : RoomOpenDelegate(VERSION, "20becb2eabeda8c64f0e6f46d055e03f", "20becb2eabeda8c64f0e6f46d055e03f") {
                // Room's connection manager creates room_master_table and stores the identity
                // hash itself; only the entity tables are made here.
                public override fun createAllTables(connection: SQLiteConnection) {
                    // `alarms`: AUTOINCREMENT keeps SQLite from reusing the id of a deleted row;
                    // only the converted columns repeatType and playListId and the two date
                    // columns may be NULL.
                    connection.execSQL("CREATE TABLE IF NOT EXISTS `alarms` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `repeatType` BLOB, `playListId` BLOB, `shouldLoop` INTEGER NOT NULL, `shouldShuffle` INTEGER NOT NULL, `volume` INTEGER NOT NULL, `snoozeMinute` INTEGER NOT NULL, `shouldVibrate` INTEGER NOT NULL, `isEnable` INTEGER NOT NULL, `creation_date` INTEGER, `last_updated` INTEGER)")
                    // `playlists`: title is the only NOT NULL column besides id; thumbnail, videos
                    // and type hold the converters' BLOBs.
                    connection.execSQL("CREATE TABLE IF NOT EXISTS `playlists` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `thumbnail` BLOB, `videos` BLOB, `type` BLOB, `creation_date` INTEGER, `last_updated` INTEGER)")
                    // `Video`: every text column is NOT NULL, so a string must be bound for each;
                    // only stateInfo and creation_date may be NULL.
                    connection.execSQL("CREATE TABLE IF NOT EXISTS `Video` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoId` TEXT NOT NULL, `title` TEXT NOT NULL, `thumbnailUrl` TEXT NOT NULL, `videoUrl` TEXT NOT NULL, `domain` TEXT NOT NULL, `stateInfo` BLOB, `creation_date` INTEGER)")
                }

                // Room calls this when it discards the data, as in a destructive migration; only
                // the three entity tables are dropped.
                public override fun dropAllTables(connection: SQLiteConnection) {
                    connection.execSQL("DROP TABLE IF EXISTS `alarms`")
                    connection.execSQL("DROP TABLE IF EXISTS `playlists`")
                    connection.execSQL("DROP TABLE IF EXISTS `Video`")
                }

                // Nothing runs after the tables are first created, so a new database starts empty.
                public override fun onCreate(connection: SQLiteConnection) {
                }

                public override fun onOpen(connection: SQLiteConnection) {
                    // Starts the invalidation tracker on this connection, so queries that observe
                    // the three tables are notified after writes.
                    internalInitInvalidationTracker(connection)
                }

                public override fun onPreMigrate(connection: SQLiteConnection) {
                    // None of the tables created here is an FTS table, so this finds no sync
                    // triggers to drop.
                    dropFtsSyncTriggers(connection)
                }

                public override fun onPostMigrate(connection: SQLiteConnection) {
                }

                /**
                 * Compares each table as SQLite reports it with the expected columns (name,
                 * affinity, NOT NULL, primary key position).
                 */
                public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                    // Column arguments are name, declared type, NOT NULL, primary key position (1
                    // for id, 0 for none), default value and origin; each must agree with
                    // createAllTables, e.g. `repeatType BLOB` without NOT NULL is ("repeatType",
                    // "BLOB", false, 0).
                    val _columnsAlarms: MutableMap<String, TableInfo.Column> = mutableMapOf()
                    _columnsAlarms.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsAlarms.put("hour", TableInfo.Column("hour", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsAlarms.put("minute", TableInfo.Column("minute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsAlarms.put("repeatType", TableInfo.Column("repeatType", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsAlarms.put("playListId", TableInfo.Column("playListId", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsAlarms.put("shouldLoop", TableInfo.Column("shouldLoop", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsAlarms.put("shouldShuffle", TableInfo.Column("shouldShuffle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsAlarms.put("volume", TableInfo.Column("volume", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsAlarms.put("snoozeMinute", TableInfo.Column("snoozeMinute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsAlarms.put("shouldVibrate", TableInfo.Column("shouldVibrate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsAlarms.put("isEnable", TableInfo.Column("isEnable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsAlarms.put("creation_date", TableInfo.Column("creation_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsAlarms.put("last_updated", TableInfo.Column("last_updated", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    // Empty sets: the table must have no foreign keys and no indices, so adding an
                    // index in createAllTables alone fails this check.
                    val _foreignKeysAlarms: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                    val _indicesAlarms: MutableSet<TableInfo.Index> = mutableSetOf()
                    val _infoAlarms: TableInfo = TableInfo("alarms", _columnsAlarms, _foreignKeysAlarms, _indicesAlarms)
                    // read asks SQLite for the table's actual columns, foreign keys and indices as
                    // they exist in the file.
                    val _existingAlarms: TableInfo = read(connection, "alarms")
                    // The check stops at the first table that differs; Room then refuses to open
                    // the database and reports the Expected and Found text.
                    if (!_infoAlarms.equals(_existingAlarms)) {
                        return RoomOpenDelegate.ValidationResult(false, "alarms(net.fenvevo.ytalarm.datasource.entity.AlarmEntity).\n Expected:\n" + _infoAlarms + "\n Found:\n" + _existingAlarms)
                    }
                    // Same check for `playlists`, reached only when `alarms` matched.
                    val _columnsPlaylists: MutableMap<String, TableInfo.Column> = mutableMapOf()
                    _columnsPlaylists.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPlaylists.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPlaylists.put("thumbnail", TableInfo.Column("thumbnail", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPlaylists.put("videos", TableInfo.Column("videos", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPlaylists.put("type", TableInfo.Column("type", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPlaylists.put("creation_date", TableInfo.Column("creation_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsPlaylists.put("last_updated", TableInfo.Column("last_updated", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    val _foreignKeysPlaylists: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                    val _indicesPlaylists: MutableSet<TableInfo.Index> = mutableSetOf()
                    val _infoPlaylists: TableInfo = TableInfo("playlists", _columnsPlaylists, _foreignKeysPlaylists, _indicesPlaylists)
                    val _existingPlaylists: TableInfo = read(connection, "playlists")
                    if (!_infoPlaylists.equals(_existingPlaylists)) {
                        return RoomOpenDelegate.ValidationResult(false, "playlists(net.fenvevo.ytalarm.datasource.entity.PlaylistEntity).\n Expected:\n" + _infoPlaylists + "\n Found:\n" + _existingPlaylists)
                    }
                    // Same check for `Video`, the last table; its eight columns include no
                    // last_updated, unlike the other two tables.
                    val _columnsVideo: MutableMap<String, TableInfo.Column> = mutableMapOf()
                    _columnsVideo.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsVideo.put("videoId", TableInfo.Column("videoId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsVideo.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsVideo.put("thumbnailUrl", TableInfo.Column("thumbnailUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsVideo.put("videoUrl", TableInfo.Column("videoUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsVideo.put("domain", TableInfo.Column("domain", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsVideo.put("stateInfo", TableInfo.Column("stateInfo", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    _columnsVideo.put("creation_date", TableInfo.Column("creation_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                    val _foreignKeysVideo: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                    val _indicesVideo: MutableSet<TableInfo.Index> = mutableSetOf()
                    val _infoVideo: TableInfo = TableInfo("Video", _columnsVideo, _foreignKeysVideo, _indicesVideo)
                    val _existingVideo: TableInfo = read(connection, "Video")
                    if (!_infoVideo.equals(_existingVideo)) {
                        return RoomOpenDelegate.ValidationResult(false, "Video(net.fenvevo.ytalarm.datasource.entity.VideoEntity).\n Expected:\n" + _infoVideo + "\n Found:\n" + _existingVideo)
                    }
                    // Reached only when all three tables matched, so Room opens normally.
                    return RoomOpenDelegate.ValidationResult(true, null)
                }
            }
        return _openDelegate
    }

    protected override fun createInvalidationTracker(): InvalidationTracker {
        // No FTS shadow tables and no views, so each table name stands only for itself in the
        // tracker.
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "alarms", "playlists", "Video")
    }

    public override fun clearAllTables() {
        // false means no foreign keys are declared, so Room deletes the rows of the three tables
        // without first turning foreign key checks off.
        super.performClear(false, "alarms", "playlists", "Video")
    }

    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        // Maps each DAO interface to the converter classes its implementation reports; Room reads
        // this to learn which converters each DAO requires.
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        _typeConvertersMap.put(AlarmDao::class, AlarmDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(PlaylistDao::class, PlaylistDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(VideoDao::class, VideoDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        // Empty: there are no auto migration specs, matching the empty list below.
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
        return _autoMigrationSpecsSet
    }

    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        // None, so no version step is ever migrated automatically.
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }

    /**
     * The getters return the lazy instances above, so repeated calls give the same object.
     */
    public override fun alarmDao(): AlarmDao = _alarmDao.value

    public override fun playlistDao(): PlaylistDao = _playlistDao.value

    public override fun videoDao(): VideoDao = _videoDao.value
}
