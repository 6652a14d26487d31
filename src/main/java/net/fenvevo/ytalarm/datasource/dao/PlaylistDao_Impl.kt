/*
 * Maps PlaylistEntity objects to and from rows of the playlists table using the Room runtime and
 * raw SQLite statements. Writes go through three adapters built once in init: insert-or-replace,
 * delete by id and update by id. Each write runs inside a writable transaction through
 * performSuspending. Reads prepare a SELECT, look up column positions by name, then walk the rows
 * and convert each column back into a constructor argument. The thumbnail, video list, type and
 * both dates pass through converter instances held as fields and shared by writes and reads. The
 * getAll and getFromId reads return Flows that rerun whenever the playlists table changes, while
 * the Sync reads run once as read-only suspending calls.
 */
package net.fenvevo.ytalarm.datasource.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import java.util.Calendar
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import net.fenvevo.ytalarm.datasource.converter.CalendarConverter
import net.fenvevo.ytalarm.datasource.converter.LongListConverter
import net.fenvevo.ytalarm.datasource.converter.PlaylistThumbnailConverter
import net.fenvevo.ytalarm.datasource.converter.PlaylistTypeConverter
import net.fenvevo.ytalarm.datasource.entity.PlaylistEntity

/**
 * Implements PlaylistDao against the RoomDatabase passed to the constructor. That one database
 * backs every write adapter and every query in the class.
 */
@Suppress("ktlint")
class PlaylistDao_Impl(
    __db: RoomDatabase,
) : PlaylistDao {
    /**
     * Assigned in init from the constructor parameter of the same name, which it shadows. Every
     * performSuspending and createFlow call below reads it, so it must be set before any method
     * runs; init guarantees that.
     */
    private val __db: RoomDatabase

    /**
     * Binds all seven columns of an entity for the insert-or-replace statement. insert runs it and
     * gets back the resulting row id.
     */
    private val __insertAdapterOfPlaylistEntity: EntityInsertAdapter<PlaylistEntity>

    /**
     * Binds only the id. Deleting through it removes whatever row has that id, whatever the
     * entity's other fields hold.
     */
    private val __deleteAdapterOfPlaylistEntity: EntityDeleteOrUpdateAdapter<PlaylistEntity>

    /**
     * Binds the seven column values and then the id a second time for the WHERE clause. The update
     * therefore always targets the row whose id matches the entity.
     */
    private val __updateAdapterOfPlaylistEntity: EntityDeleteOrUpdateAdapter<PlaylistEntity>

    /**
     * One instance of each converter serves the write adapters and all four read paths. Encoding
     * on write and decoding on read therefore go through the same object, and the two directions
     * have to stay in step for a stored row to read back.
     */
    private val __playlistThumbnailConverter: PlaylistThumbnailConverter =
        PlaylistThumbnailConverter()

    private val __longListConverter: LongListConverter = LongListConverter()

    /**
     * The playlist type is written and read as a blob through this converter, not as text or an
     * integer column.
     */
    private val __playlistTypeConverter: PlaylistTypeConverter = PlaylistTypeConverter()

    /**
     * Handles both creation_date and last_updated, turning a Calendar into a Long for binding and
     * a Long back into a Calendar when reading.
     */
    private val __calendarConverter: CalendarConverter = CalendarConverter()

    /**
     * Property initializers and init run in the order they are written. The converter fields above
     * are set before this block builds the adapters, and the adapters only touch them later, when
     * bind is called.
     */
    init {
        this.__db = __db
        this.__insertAdapterOfPlaylistEntity =
            object : EntityInsertAdapter<PlaylistEntity>() {
                // nullif(?, 0) turns an id of 0 into NULL, so the table picks the id itself; for
                // example, id 0 yields a new id, while id 7 stays 7. OR REPLACE makes a conflict
                // with an existing row, such as a row that already has id 7, remove that row and
                // insert the new one, so an insert can overwrite rather than fail.
                protected override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `playlists` (`id`,`title`,`thumbnail`,`videos`,`type`,`creation_date`,`last_updated`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

                // Placeholder positions 1 to 7 follow the column order in the INSERT text.
                // Reordering the columns in the query without changing these indices would write
                // values into the wrong columns.
                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: PlaylistEntity,
                ) {
                    statement.bindLong(1, entity.id)
                    statement.bindText(2, entity.title)
                    // The thumbnail converter may return null, and that case is stored as SQL
                    // NULL. Reading such a row back raises an error unless the converter turns
                    // null into a Thumbnail.
                    val _tmp: ByteArray? =
                        __playlistThumbnailConverter.toByteArray(entity.thumbnail)
                    if (_tmp == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindBlob(3, _tmp)
                    }
                    // The video id list is stored as one blob column rather than as separate rows,
                    // so the whole list is rewritten on every insert or update.
                    val _tmp_1: ByteArray? = __longListConverter.toByteArray(entity.videos)
                    if (_tmp_1 == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindBlob(4, _tmp_1)
                    }
                    // A null result from the type converter is bound as NULL. The read paths
                    // reject a null type on the way back.
                    val _tmp_2: ByteArray? = __playlistTypeConverter.toByteArray(entity.type)
                    if (_tmp_2 == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindBlob(5, _tmp_2)
                    }
                    // Both dates go through the same converter. Each is bound as an integer unless
                    // the converter returns null.
                    val _tmp_3: Long? = __calendarConverter.toLong(entity.creationDate)
                    if (_tmp_3 == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindLong(6, _tmp_3)
                    }
                    val _tmp_4: Long? = __calendarConverter.toLong(entity.lastUpdated)
                    if (_tmp_4 == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindLong(7, _tmp_4)
                    }
                }
            }
        // Only the id takes part in the delete. An entity whose id matches no row deletes nothing
        // and raises no error.
        this.__deleteAdapterOfPlaylistEntity =
            object : EntityDeleteOrUpdateAdapter<PlaylistEntity>() {
                protected override fun createQuery(): String =
                    "DELETE FROM `playlists` WHERE `id` = ?"

                // One placeholder, so index 1 is the only binding; the id value is all the
                // statement needs.
                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: PlaylistEntity,
                ) {
                    statement.bindLong(1, entity.id)
                }
            }
        // Shares the converter fields with the insert adapter. Any change to how a column is
        // encoded has to be made in both bind methods to keep inserts and updates consistent.
        this.__updateAdapterOfPlaylistEntity =
            object : EntityDeleteOrUpdateAdapter<PlaylistEntity>() {
                // The id appears both in SET and in WHERE. Because the same entity.id fills both,
                // an update never moves a row to a new id. OR ABORT cancels the statement if a
                // constraint is violated, and an entity whose id matches no row updates nothing.
                protected override fun createQuery(): String =
                    "UPDATE OR ABORT `playlists` SET `id` = ?,`title` = ?,`thumbnail` = ?,`videos` = ?,`type` = ?,`creation_date` = ?,`last_updated` = ? WHERE `id` = ?"

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: PlaylistEntity,
                ) {
                    // Index 1 sets the id column to the value the WHERE clause also matches on, so
                    // the id stays unchanged.
                    statement.bindLong(1, entity.id)
                    statement.bindText(2, entity.title)
                    val _tmp: ByteArray? =
                        __playlistThumbnailConverter.toByteArray(entity.thumbnail)
                    if (_tmp == null) {
                        statement.bindNull(3)
                    } else {
                        statement.bindBlob(3, _tmp)
                    }
                    val _tmp_1: ByteArray? = __longListConverter.toByteArray(entity.videos)
                    if (_tmp_1 == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindBlob(4, _tmp_1)
                    }
                    val _tmp_2: ByteArray? = __playlistTypeConverter.toByteArray(entity.type)
                    if (_tmp_2 == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindBlob(5, _tmp_2)
                    }
                    val _tmp_3: Long? = __calendarConverter.toLong(entity.creationDate)
                    if (_tmp_3 == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindLong(6, _tmp_3)
                    }
                    val _tmp_4: Long? = __calendarConverter.toLong(entity.lastUpdated)
                    if (_tmp_4 == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindLong(7, _tmp_4)
                    }
                    // Index 8 fills the WHERE clause. With id 5, the statement rewrites row 5's
                    // seven columns and leaves every other row alone.
                    statement.bindLong(8, entity.id)
                }
            }
    }

    /**
     * Runs writable, inside a transaction. Returns the row id the insert produced: the id that the
     * table assigns when the entity's id is 0, else that same id.
     */
    public override suspend fun insert(playlist: PlaylistEntity): Long =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfPlaylistEntity.insertAndReturnId(_connection, playlist)
        }

    /**
     * Runs in a writable transaction, like insert. Removes the row with this entity's id.
     */
    public override suspend fun delete(playlist: PlaylistEntity) {
        performSuspending(__db, false, true) { _connection ->
            __deleteAdapterOfPlaylistEntity.handle(_connection, playlist)
        }
    }

    /**
     * Reuses the one delete statement for each entity in the list. Since the whole loop runs in
     * one transaction, a failure partway through rolls back the deletes already done in it.
     */
    public override suspend fun delete(playlists: List<PlaylistEntity>) {
        performSuspending(__db, false, true) { _connection ->
            __deleteAdapterOfPlaylistEntity.handleMultiple(_connection, playlists)
        }
    }

    /**
     * Applies the update adapter to a single entity, writing all its columns over the row with the
     * same id.
     */
    public override suspend fun update(playlist: PlaylistEntity) {
        performSuspending(__db, false, true) { _connection ->
            __updateAdapterOfPlaylistEntity.handle(_connection, playlist)
        }
    }

    /**
     * Updates every entity in the list within one transaction. Each entity is matched by its own
     * id, and entities with no matching row are skipped without error.
     */
    public override suspend fun update(playlists: List<PlaylistEntity>) {
        performSuspending(__db, false, true) { _connection ->
            __updateAdapterOfPlaylistEntity.handleMultiple(_connection, playlists)
        }
    }

    /**
     * Returns a Flow that runs this query on collection and again each time Room reports a change
     * to the playlists table. Each emission is a fresh list, and an empty table emits an empty
     * list.
     */
    public override fun getAll(): Flow<List<PlaylistEntity>> {
        val _sql: String = "SELECT * FROM playlists"
        // The table name array tells Room which table's changes invalidate this query. The false
        // argument runs each query without wrapping it in a transaction.
        return createFlow(__db, false, arrayOf("playlists")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Column positions are looked up by name once per run, because SELECT * gives no
                // fixed order. A column missing from the result throws here, before any row is
                // read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
                val _columnIndexOfVideos: Int = getColumnIndexOrThrow(_stmt, "videos")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creation_date")
                val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "last_updated")
                val _result: MutableList<PlaylistEntity> = mutableListOf<PlaylistEntity>()
                // step advances to the next row and returns false after the last one, which ends
                // the loop.
                while (_stmt.step()) {
                    val _item: PlaylistEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpThumbnail: PlaylistEntity.Thumbnail
                    // A NULL thumbnail column is passed to the converter as null. If the converter
                    // also returns null, error throws an IllegalStateException and the whole read
                    // fails, not just this row.
                    val _tmp: ByteArray?
                    if (_stmt.isNull(_columnIndexOfThumbnail)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getBlob(_columnIndexOfThumbnail)
                    }
                    val _tmp_1: PlaylistEntity.Thumbnail? =
                        __playlistThumbnailConverter.fromByteArray(_tmp)
                    if (_tmp_1 == null) {
                        error("Expected NON-NULL 'net.fenvevo.ytalarm.datasource.entity.PlaylistEntity.Thumbnail', but it was NULL.")
                    } else {
                        _tmpThumbnail = _tmp_1
                    }
                    // Unlike the other converted columns, the video list has no null check after
                    // conversion. Whatever list the converter returns for the blob, or for NULL,
                    // is used as it is.
                    val _tmpVideos: List<Long>
                    val _tmp_2: ByteArray?
                    if (_stmt.isNull(_columnIndexOfVideos)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getBlob(_columnIndexOfVideos)
                    }
                    _tmpVideos = __longListConverter.fromByteArray(_tmp_2)
                    val _tmpType: PlaylistEntity.Type
                    val _tmp_3: ByteArray?
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getBlob(_columnIndexOfType)
                    }
                    // A type that converts to null aborts the read with an IllegalStateException,
                    // the same way a null thumbnail does.
                    val _tmp_4: PlaylistEntity.Type? =
                        __playlistTypeConverter.fromByteArray(_tmp_3)
                    if (_tmp_4 == null) {
                        error("Expected NON-NULL 'net.fenvevo.ytalarm.datasource.entity.PlaylistEntity.Type', but it was NULL.")
                    } else {
                        _tmpType = _tmp_4
                    }
                    val _tmpCreationDate: Calendar
                    val _tmp_5: Long?
                    if (_stmt.isNull(_columnIndexOfCreationDate)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _stmt.getLong(_columnIndexOfCreationDate)
                    }
                    // The stored Long is turned back into a Calendar. A null result for either
                    // date stops the read, so every row handed to callers carries both dates.
                    val _tmp_6: Calendar? = __calendarConverter.fromLong(_tmp_5)
                    if (_tmp_6 == null) {
                        error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
                    } else {
                        _tmpCreationDate = _tmp_6
                    }
                    val _tmpLastUpdated: Calendar
                    val _tmp_7: Long?
                    if (_stmt.isNull(_columnIndexOfLastUpdated)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _stmt.getLong(_columnIndexOfLastUpdated)
                    }
                    val _tmp_8: Calendar? = __calendarConverter.fromLong(_tmp_7)
                    if (_tmp_8 == null) {
                        error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
                    } else {
                        _tmpLastUpdated = _tmp_8
                    }
                    // The arguments are positional and follow the PlaylistEntity constructor
                    // order. Adding or moving a field in the entity means updating every one of
                    // these calls.
                    _item =
                        PlaylistEntity(
                            _tmpId,
                            _tmpTitle,
                            _tmpThumbnail,
                            _tmpVideos,
                            _tmpType,
                            _tmpCreationDate,
                            _tmpLastUpdated,
                        )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Runs the same query as getAll once instead of as a Flow. The true, false arguments make it a
     * read-only call outside a transaction, returning the rows present at that moment.
     */
    public override suspend fun getAllSync(): List<PlaylistEntity> {
        val _sql: String = "SELECT * FROM playlists"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // The same by-name lookup as getAll, done on each call, since every call prepares
                // a new statement.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
                val _columnIndexOfVideos: Int = getColumnIndexOrThrow(_stmt, "videos")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creation_date")
                val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "last_updated")
                val _result: MutableList<PlaylistEntity> = mutableListOf<PlaylistEntity>()
                while (_stmt.step()) {
                    val _item: PlaylistEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpThumbnail: PlaylistEntity.Thumbnail
                    val _tmp: ByteArray?
                    if (_stmt.isNull(_columnIndexOfThumbnail)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getBlob(_columnIndexOfThumbnail)
                    }
                    // Decoding is identical to getAll. A change to any column's conversion has to
                    // be repeated in all four read paths to keep their results the same.
                    val _tmp_1: PlaylistEntity.Thumbnail? =
                        __playlistThumbnailConverter.fromByteArray(_tmp)
                    if (_tmp_1 == null) {
                        error("Expected NON-NULL 'net.fenvevo.ytalarm.datasource.entity.PlaylistEntity.Thumbnail', but it was NULL.")
                    } else {
                        _tmpThumbnail = _tmp_1
                    }
                    val _tmpVideos: List<Long>
                    val _tmp_2: ByteArray?
                    if (_stmt.isNull(_columnIndexOfVideos)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getBlob(_columnIndexOfVideos)
                    }
                    // A NULL videos column still reaches the converter. The resulting list, empty
                    // or otherwise, is whatever the converter decides for null.
                    _tmpVideos = __longListConverter.fromByteArray(_tmp_2)
                    val _tmpType: PlaylistEntity.Type
                    val _tmp_3: ByteArray?
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getBlob(_columnIndexOfType)
                    }
                    val _tmp_4: PlaylistEntity.Type? =
                        __playlistTypeConverter.fromByteArray(_tmp_3)
                    if (_tmp_4 == null) {
                        error("Expected NON-NULL 'net.fenvevo.ytalarm.datasource.entity.PlaylistEntity.Type', but it was NULL.")
                    } else {
                        _tmpType = _tmp_4
                    }
                    val _tmpCreationDate: Calendar
                    val _tmp_5: Long?
                    if (_stmt.isNull(_columnIndexOfCreationDate)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _stmt.getLong(_columnIndexOfCreationDate)
                    }
                    val _tmp_6: Calendar? = __calendarConverter.fromLong(_tmp_5)
                    if (_tmp_6 == null) {
                        error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
                    } else {
                        _tmpCreationDate = _tmp_6
                    }
                    val _tmpLastUpdated: Calendar
                    val _tmp_7: Long?
                    if (_stmt.isNull(_columnIndexOfLastUpdated)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _stmt.getLong(_columnIndexOfLastUpdated)
                    }
                    val _tmp_8: Calendar? = __calendarConverter.fromLong(_tmp_7)
                    if (_tmp_8 == null) {
                        error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
                    } else {
                        _tmpLastUpdated = _tmp_8
                    }
                    _item =
                        PlaylistEntity(
                            _tmpId,
                            _tmpTitle,
                            _tmpThumbnail,
                            _tmpVideos,
                            _tmpType,
                            _tmpCreationDate,
                            _tmpLastUpdated,
                        )
                    _result.add(_item)
                }
                // The list keeps the order in which SQLite returns rows; no ORDER BY is given, so
                // callers should not rely on a particular order.
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Emits the matching entity, or null when no row has this id, and emits again after each
     * change to the playlists table. Deleting the row while the Flow is collected makes it emit
     * null.
     */
    public override fun getFromId(id: Long): Flow<PlaylistEntity?> {
        val _sql: String = "SELECT * FROM playlists WHERE id = ?"
        return createFlow(__db, false, arrayOf("playlists")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The id is bound before the column lookups. Each Flow run prepares and binds a
                // fresh statement, so the same id is used every time.
                _stmt.bindLong(_argIndex, id)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
                val _columnIndexOfVideos: Int = getColumnIndexOrThrow(_stmt, "videos")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creation_date")
                val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "last_updated")
                val _result: PlaylistEntity?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpThumbnail: PlaylistEntity.Thumbnail
                    val _tmp: ByteArray?
                    if (_stmt.isNull(_columnIndexOfThumbnail)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getBlob(_columnIndexOfThumbnail)
                    }
                    val _tmp_1: PlaylistEntity.Thumbnail? =
                        __playlistThumbnailConverter.fromByteArray(_tmp)
                    if (_tmp_1 == null) {
                        error("Expected NON-NULL 'net.fenvevo.ytalarm.datasource.entity.PlaylistEntity.Thumbnail', but it was NULL.")
                    } else {
                        _tmpThumbnail = _tmp_1
                    }
                    val _tmpVideos: List<Long>
                    val _tmp_2: ByteArray?
                    if (_stmt.isNull(_columnIndexOfVideos)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getBlob(_columnIndexOfVideos)
                    }
                    _tmpVideos = __longListConverter.fromByteArray(_tmp_2)
                    val _tmpType: PlaylistEntity.Type
                    val _tmp_3: ByteArray?
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getBlob(_columnIndexOfType)
                    }
                    val _tmp_4: PlaylistEntity.Type? =
                        __playlistTypeConverter.fromByteArray(_tmp_3)
                    if (_tmp_4 == null) {
                        error("Expected NON-NULL 'net.fenvevo.ytalarm.datasource.entity.PlaylistEntity.Type', but it was NULL.")
                    } else {
                        _tmpType = _tmp_4
                    }
                    val _tmpCreationDate: Calendar
                    val _tmp_5: Long?
                    if (_stmt.isNull(_columnIndexOfCreationDate)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _stmt.getLong(_columnIndexOfCreationDate)
                    }
                    val _tmp_6: Calendar? = __calendarConverter.fromLong(_tmp_5)
                    if (_tmp_6 == null) {
                        error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
                    } else {
                        _tmpCreationDate = _tmp_6
                    }
                    val _tmpLastUpdated: Calendar
                    val _tmp_7: Long?
                    if (_stmt.isNull(_columnIndexOfLastUpdated)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _stmt.getLong(_columnIndexOfLastUpdated)
                    }
                    val _tmp_8: Calendar? = __calendarConverter.fromLong(_tmp_7)
                    if (_tmp_8 == null) {
                        error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
                    } else {
                        _tmpLastUpdated = _tmp_8
                    }
                    _result =
                        PlaylistEntity(
                            _tmpId,
                            _tmpTitle,
                            _tmpThumbnail,
                            _tmpVideos,
                            _tmpType,
                            _tmpCreationDate,
                            _tmpLastUpdated,
                        )
                } else {
                    // No row matched, so the Flow emits null rather than throwing.
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The one-shot form of getFromId. It returns the entity or null once, reading without a
     * transaction.
     */
    public override suspend fun getFromIdSync(id: Long): PlaylistEntity? {
        val _sql: String = "SELECT * FROM playlists WHERE id = ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Index 1 is the only placeholder in the query, so only the requested id is bound.
                _stmt.bindLong(_argIndex, id)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
                val _columnIndexOfVideos: Int = getColumnIndexOrThrow(_stmt, "videos")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creation_date")
                val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "last_updated")
                val _result: PlaylistEntity?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpThumbnail: PlaylistEntity.Thumbnail
                    val _tmp: ByteArray?
                    if (_stmt.isNull(_columnIndexOfThumbnail)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getBlob(_columnIndexOfThumbnail)
                    }
                    val _tmp_1: PlaylistEntity.Thumbnail? =
                        __playlistThumbnailConverter.fromByteArray(_tmp)
                    if (_tmp_1 == null) {
                        error("Expected NON-NULL 'net.fenvevo.ytalarm.datasource.entity.PlaylistEntity.Thumbnail', but it was NULL.")
                    } else {
                        _tmpThumbnail = _tmp_1
                    }
                    val _tmpVideos: List<Long>
                    val _tmp_2: ByteArray?
                    if (_stmt.isNull(_columnIndexOfVideos)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getBlob(_columnIndexOfVideos)
                    }
                    _tmpVideos = __longListConverter.fromByteArray(_tmp_2)
                    val _tmpType: PlaylistEntity.Type
                    val _tmp_3: ByteArray?
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getBlob(_columnIndexOfType)
                    }
                    val _tmp_4: PlaylistEntity.Type? =
                        __playlistTypeConverter.fromByteArray(_tmp_3)
                    if (_tmp_4 == null) {
                        error("Expected NON-NULL 'net.fenvevo.ytalarm.datasource.entity.PlaylistEntity.Type', but it was NULL.")
                    } else {
                        _tmpType = _tmp_4
                    }
                    val _tmpCreationDate: Calendar
                    val _tmp_5: Long?
                    if (_stmt.isNull(_columnIndexOfCreationDate)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _stmt.getLong(_columnIndexOfCreationDate)
                    }
                    val _tmp_6: Calendar? = __calendarConverter.fromLong(_tmp_5)
                    if (_tmp_6 == null) {
                        error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
                    } else {
                        _tmpCreationDate = _tmp_6
                    }
                    val _tmpLastUpdated: Calendar
                    val _tmp_7: Long?
                    if (_stmt.isNull(_columnIndexOfLastUpdated)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _stmt.getLong(_columnIndexOfLastUpdated)
                    }
                    val _tmp_8: Calendar? = __calendarConverter.fromLong(_tmp_7)
                    if (_tmp_8 == null) {
                        error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
                    } else {
                        _tmpLastUpdated = _tmp_8
                    }
                    _result =
                        PlaylistEntity(
                            _tmpId,
                            _tmpTitle,
                            _tmpThumbnail,
                            _tmpVideos,
                            _tmpType,
                            _tmpCreationDate,
                            _tmpLastUpdated,
                        )
                } else {
                    // A missing id gives null here as well. A row that exists but holds an
                    // unconvertible thumbnail, type or date still throws instead of returning
                    // null.
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Builds the IN clause with one placeholder per id; for ids [4, 9], the text becomes SELECT *
     * FROM playlists WHERE id IN (?,?). The SQL is assembled before the database call, because its
     * length depends on the list size.
     */
    public override suspend fun getFromIdsSync(ids: List<Long>): List<PlaylistEntity> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT * FROM playlists WHERE id IN (")
        val _inputSize: Int = ids.size
        // The number of placeholders must equal ids.size, because the loop below binds exactly one
        // value per placeholder.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // Read-only and outside a transaction, like the other Sync reads. The statement text
        // differs between calls of different list sizes.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Binds the ids in list order starting at index 1, so [4, 9] puts 4 at position 1
                // and 9 at position 2.
                for (_item: Long in ids) {
                    _stmt.bindLong(_argIndex, _item)
                    _argIndex++
                }
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfThumbnail: Int = getColumnIndexOrThrow(_stmt, "thumbnail")
                val _columnIndexOfVideos: Int = getColumnIndexOrThrow(_stmt, "videos")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creation_date")
                val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "last_updated")
                val _result: MutableList<PlaylistEntity> = mutableListOf<PlaylistEntity>()
                // One entity per matching row. Ids that match no row add nothing, a duplicate id
                // in the input still yields its row only once, and the result order follows
                // SQLite, not the order of ids.
                while (_stmt.step()) {
                    val _item_1: PlaylistEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpThumbnail: PlaylistEntity.Thumbnail
                    val _tmp: ByteArray?
                    if (_stmt.isNull(_columnIndexOfThumbnail)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getBlob(_columnIndexOfThumbnail)
                    }
                    val _tmp_1: PlaylistEntity.Thumbnail? =
                        __playlistThumbnailConverter.fromByteArray(_tmp)
                    if (_tmp_1 == null) {
                        error("Expected NON-NULL 'net.fenvevo.ytalarm.datasource.entity.PlaylistEntity.Thumbnail', but it was NULL.")
                    } else {
                        _tmpThumbnail = _tmp_1
                    }
                    val _tmpVideos: List<Long>
                    val _tmp_2: ByteArray?
                    if (_stmt.isNull(_columnIndexOfVideos)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getBlob(_columnIndexOfVideos)
                    }
                    _tmpVideos = __longListConverter.fromByteArray(_tmp_2)
                    val _tmpType: PlaylistEntity.Type
                    val _tmp_3: ByteArray?
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getBlob(_columnIndexOfType)
                    }
                    val _tmp_4: PlaylistEntity.Type? =
                        __playlistTypeConverter.fromByteArray(_tmp_3)
                    if (_tmp_4 == null) {
                        error("Expected NON-NULL 'net.fenvevo.ytalarm.datasource.entity.PlaylistEntity.Type', but it was NULL.")
                    } else {
                        _tmpType = _tmp_4
                    }
                    val _tmpCreationDate: Calendar
                    val _tmp_5: Long?
                    if (_stmt.isNull(_columnIndexOfCreationDate)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _stmt.getLong(_columnIndexOfCreationDate)
                    }
                    val _tmp_6: Calendar? = __calendarConverter.fromLong(_tmp_5)
                    if (_tmp_6 == null) {
                        error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
                    } else {
                        _tmpCreationDate = _tmp_6
                    }
                    val _tmpLastUpdated: Calendar
                    val _tmp_7: Long?
                    if (_stmt.isNull(_columnIndexOfLastUpdated)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _stmt.getLong(_columnIndexOfLastUpdated)
                    }
                    val _tmp_8: Calendar? = __calendarConverter.fromLong(_tmp_7)
                    if (_tmp_8 == null) {
                        error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
                    } else {
                        _tmpLastUpdated = _tmp_8
                    }
                    _item_1 =
                        PlaylistEntity(
                            _tmpId,
                            _tmpTitle,
                            _tmpThumbnail,
                            _tmpVideos,
                            _tmpType,
                            _tmpCreationDate,
                            _tmpLastUpdated,
                        )
                    _result.add(_item_1)
                }
                // The result size can be smaller than ids.size, as only existing rows are
                // returned.
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Removes every row of the playlists table in one writable transaction. Flows from getAll and
     * getFromId that are being collected then emit again, as an empty list or as null.
     */
    public override suspend fun deleteAll() {
        val _sql: String = "DELETE FROM playlists"
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // One step runs the DELETE. It returns no rows, so the value of step is not used.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns an empty list, so callers supply no converter instances; the four converters this
     * class uses are created in its own fields.
     */
    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
