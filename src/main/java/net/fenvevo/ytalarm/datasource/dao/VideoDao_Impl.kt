/*
 * Maps VideoEntity values to and from rows of the Video table through Room's connection helpers.
 * Writes go through three statement adapters built once in init, which bind columns from an
 * entity. Reads prepare a statement, bind the arguments, resolve column positions by name, step
 * through the rows and rebuild entities, closing the statement in a finally block. The state and
 * creation date pass through the converter fields on both paths, and reads raise an error when
 * either converts back to null. The list queries size their IN or NOT IN placeholder list from the
 * argument at call time.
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
import net.fenvevo.ytalarm.datasource.converter.VideoStateConverter
import net.fenvevo.ytalarm.datasource.entity.VideoEntity

/**
 * Room implementation of VideoDao over the `Video` table, written by hand in the form
 * Room's processor gives. Writes run in a transaction. One-shot reads run read-only without one. The
 * Flow queries re-run whenever `Video` changes. Every read maps a row through the same column
 * lookups and converters, and every write binds the columns in the same order: a change to one
 * copy has to be made in all of them.
 */
@Suppress("ktlint")
class VideoDao_Impl(
    __db: RoomDatabase,
) : VideoDao {
    /**
     * The database every call runs against: performSuspending takes its connections from it, and
     * createFlow listens to its invalidations of the Video table.
     */
    private val __db: RoomDatabase

    /**
     * Shared by both insert overloads; the one adapter serves the single and the list form.
     */
    private val __insertAdapterOfVideoEntity: EntityInsertAdapter<VideoEntity>

    /**
     * Serves both delete(video) and delete(videos).
     */
    private val __deleteAdapterOfVideoEntity: EntityDeleteOrUpdateAdapter<VideoEntity>

    /**
     * Used by update only; unlike the insert adapter it never hands back a new id.
     */
    private val __updateAdapterOfVideoEntity: EntityDeleteOrUpdateAdapter<VideoEntity>

    /**
     * One instance of each converter serves every adapter and query in this class.
     */
    private val __videoStateConverter: VideoStateConverter = VideoStateConverter()

    /**
     * Turns creationDate into a Long for binding, and turns the stored Long back into a Calendar
     * on every read.
     */
    private val __calendarConverter: CalendarConverter = CalendarConverter()

    /**
     * Runs after the field initializers above, so both converters already exist here; the adapter
     * objects only capture this instance and reach the converters when their bind methods are
     * called.
     */
    init {
        // The constructor parameter shadows the field of the same name, so the this. prefix is
        // what makes this line assign the field.
        this.__db = __db
        // Built once here; every insert call, single or list, feeds its entities through this
        // adapter's createQuery and bind.
        this.__insertAdapterOfVideoEntity =
            object : EntityInsertAdapter<VideoEntity>() {
                // An id of 0 is sent as NULL so the table assigns a fresh id. OR ABORT makes a
                // clashing id fail the statement (and the transaction it runs in).
                protected override fun createQuery(): String =
                    "INSERT OR ABORT INTO `Video` (`id`,`videoId`,`title`,`thumbnailUrl`,`videoUrl`,`domain`,`stateInfo`,`creation_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

                // Called once per entity. Example: an entity with id 0 is stored under the next id
                // the table assigns, while one with id 7 is stored as 7, or aborts if a row with
                // id 7 already exists.
                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: VideoEntity,
                ) {
                    // Bind positions follow the column order of the query above, starting at 1.
                    statement.bindLong(1, entity.id)
                    // The text columns are bound with no null check; on read they come back
                    // through getText into non-null String properties.
                    statement.bindText(2, entity.videoId)
                    statement.bindText(3, entity.title)
                    statement.bindText(4, entity.thumbnailUrl)
                    statement.bindText(5, entity.videoUrl)
                    statement.bindText(6, entity.domain)
                    // Position 7 holds SQL NULL when the converter gives no bytes; a later read
                    // hands that NULL to fromByteArray and raises an error if the result is null
                    // as well.
                    val _tmp: ByteArray? = __videoStateConverter.toByteArray(entity.state)
                    if (_tmp == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindBlob(7, _tmp)
                    }
                    // creationDate is stored as the converter's Long at position 8, or as NULL
                    // when the converter returns null.
                    val _tmp_1: Long? = __calendarConverter.toLong(entity.creationDate)
                    if (_tmp_1 == null) {
                        statement.bindNull(8)
                    } else {
                        statement.bindLong(8, _tmp_1)
                    }
                }
            }
        // Shared by delete(video) and delete(videos); the list form runs this statement once per
        // entity.
        this.__deleteAdapterOfVideoEntity =
            object : EntityDeleteOrUpdateAdapter<VideoEntity>() {
                // Only the id is used to match the row.
                protected override fun createQuery(): String =
                    "DELETE FROM `Video` WHERE `id` = ?"

                // Binds a single parameter and ignores every other field of the entity, so even a
                // stale copy deletes the current row with that id.
                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: VideoEntity,
                ) {
                    // An id with no row makes the statement match nothing, which is not an error.
                    statement.bindLong(1, entity.id)
                }
            }
        // An update whose id has no row is not an error; the statement just changes nothing.
        this.__updateAdapterOfVideoEntity =
            object : EntityDeleteOrUpdateAdapter<VideoEntity>() {
                // OR ABORT applies to constraint clashes while the new values are set; SET id = ?
                // writes back the same id that the WHERE clause looks up.
                protected override fun createQuery(): String =
                    "UPDATE OR ABORT `Video` SET `id` = ?,`videoId` = ?,`title` = ?,`thumbnailUrl` = ?,`videoUrl` = ?,`domain` = ?,`stateInfo` = ?,`creation_date` = ? WHERE `id` = ?"

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: VideoEntity,
                ) {
                    // Positions 1 to 8 must stay in step with the insert binding above.
                    statement.bindLong(1, entity.id)
                    statement.bindText(2, entity.videoId)
                    statement.bindText(3, entity.title)
                    statement.bindText(4, entity.thumbnailUrl)
                    statement.bindText(5, entity.videoUrl)
                    statement.bindText(6, entity.domain)
                    // Same conversion as in insert, so a state written by update reads back the
                    // same way.
                    val _tmp: ByteArray? = __videoStateConverter.toByteArray(entity.state)
                    if (_tmp == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindBlob(7, _tmp)
                    }
                    // Same Calendar-to-Long step as in insert; if the stored format changes, both
                    // must change together.
                    val _tmp_1: Long? = __calendarConverter.toLong(entity.creationDate)
                    if (_tmp_1 == null) {
                        statement.bindNull(8)
                    } else {
                        statement.bindLong(8, _tmp_1)
                    }
                    // The entity's id fills the WHERE clause, so an update never moves a row to
                    // another id.
                    statement.bindLong(9, entity.id)
                }
            }
    }

    /**
     * Runs writable, inside a transaction. Returns the row id of the inserted row; a clashing id
     * aborts and throws.
     */
    public override suspend fun insert(video: VideoEntity): Long =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfVideoEntity.insertAndReturnId(_connection, video)
        }

    /**
     * The whole list is inserted in one transaction. The ids come back in input order.
     */
    public override suspend fun insert(videos: List<VideoEntity>): List<Long> =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfVideoEntity.insertAndReturnIdsList(_connection, videos)
        }

    /**
     * Writable and transactional like insert; the entity is matched by its id, so an entity whose
     * id has no row updates nothing and throws nothing.
     */
    public override suspend fun update(video: VideoEntity) {
        // The flags ask for a writable connection (isReadOnly false) inside a transaction
        // (inTransaction true), so an exception thrown inside rolls the write back.
        performSuspending(__db, false, true) { _connection ->
            __updateAdapterOfVideoEntity.handle(_connection, video)
        }
    }

    /**
     * Removes the row whose id matches; the count of deleted rows that handle reports is dropped,
     * so the caller cannot tell whether a row existed.
     */
    public override suspend fun delete(video: VideoEntity) {
        performSuspending(__db, false, true) { _connection ->
            __deleteAdapterOfVideoEntity.handle(_connection, video)
        }
    }

    /**
     * The whole list is handled in one transaction: every listed row is deleted, or none is.
     */
    public override suspend fun delete(videos: List<VideoEntity>) {
        // handleMultiple binds and steps the delete once per entity, in list order; ids with no
        // row are passed over without error.
        performSuspending(__db, false, true) { _connection ->
            __deleteAdapterOfVideoEntity.handleMultiple(_connection, videos)
        }
    }

    /**
     * Any write to `Video` re-runs this query and emits the full list again.
     */
    public override fun getAll(): Flow<List<VideoEntity>> {
        // There are no parameters, so the SQL is fixed. It has no ORDER BY, so the list order is
        // whatever order SQLite scans the table in.
        val _sql: String = "SELECT * FROM Video"
        // inTransaction is false, so each run reads outside a transaction; the block runs when
        // collection starts and again after each invalidation of the Video table.
        return createFlow(__db, false, arrayOf("Video")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            // The try/finally closes the statement even when a lookup or an error() call below
            // throws.
            try {
                // Column positions are resolved by name once per run, before any row is read; a
                // column missing from the result makes getColumnIndexOrThrow throw here.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "thumbnailUrl")
                val _columnIndexOfVideoUrl: Int = getColumnIndexOrThrow(_stmt, "videoUrl")
                val _columnIndexOfDomain: Int = getColumnIndexOrThrow(_stmt, "domain")
                // The state property lives in the stateInfo column, not in a column named state.
                val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "stateInfo")
                // creationDate lives in creation_date; the name in the query result must match it
                // exactly.
                val _columnIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creation_date")
                // An empty table yields an empty list, never null.
                val _result: MutableList<VideoEntity> = mutableListOf<VideoEntity>()
                // step() moves to the next row and returns false after the last one, which ends
                // the loop.
                while (_stmt.step()) {
                    val _item: VideoEntity
                    val _tmpId: Long
                    // Each getter takes the column position found above, not a column name.
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpVideoId: String
                    // Text columns are read with getText directly, with no null branch, since the
                    // properties are non-null Strings.
                    _tmpVideoId = _stmt.getText(_columnIndexOfVideoId)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpThumbnailUrl: String
                    _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl)
                    val _tmpVideoUrl: String
                    _tmpVideoUrl = _stmt.getText(_columnIndexOfVideoUrl)
                    val _tmpDomain: String
                    _tmpDomain = _stmt.getText(_columnIndexOfDomain)
                    val _tmpState: VideoEntity.State
                    // isNull is checked first, so a NULL column reaches the converter as null
                    // rather than being read as a blob.
                    val _tmp: ByteArray?
                    if (_stmt.isNull(_columnIndexOfState)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getBlob(_columnIndexOfState)
                    }
                    // A null result stops the whole query with the IllegalStateException from
                    // error(), so one bad row fails the entire list instead of being skipped.
                    val _tmp_1: VideoEntity.State? = __videoStateConverter.fromByteArray(_tmp)
                    if (_tmp_1 == null) {
                        error("Expected NON-NULL 'net.fenvevo.ytalarm.datasource.entity.VideoEntity.State', but it was NULL.")
                    } else {
                        _tmpState = _tmp_1
                    }
                    val _tmpCreationDate: Calendar
                    // Same null-aware pattern as for the state: the Long is read only when the
                    // column is not NULL.
                    val _tmp_2: Long?
                    if (_stmt.isNull(_columnIndexOfCreationDate)) {
                        _tmp_2 = null
                    } else {
                        // getLong is reached only for non-NULL values, so a stored 0 and a NULL
                        // stay distinct when they reach the converter.
                        _tmp_2 = _stmt.getLong(_columnIndexOfCreationDate)
                    }
                    // fromLong turns the stored Long back into a Calendar; a null result ends the
                    // query through error() below.
                    val _tmp_3: Calendar? = __calendarConverter.fromLong(_tmp_2)
                    if (_tmp_3 == null) {
                        error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
                    } else {
                        _tmpCreationDate = _tmp_3
                    }
                    // Every column value goes into its matching named constructor argument. Adding
                    // a field to VideoEntity means adding its column lookup and read here and in
                    // every other reader in this class.
                    _item =
                        VideoEntity(
                            id = _tmpId,
                            videoId = _tmpVideoId,
                            title = _tmpTitle,
                            thumbnailUrl = _tmpThumbnailUrl,
                            videoUrl = _tmpVideoUrl,
                            domain = _tmpDomain,
                            state = _tmpState,
                            creationDate = _tmpCreationDate,
                        )
                    // Rows are appended in the order step() returns them.
                    _result.add(_item)
                }
                // The list is the try block's value; the finally below runs after it is computed
                // and does not change it.
                _result
            } finally {
                // Closing releases the prepared statement before the next re-run prepares a fresh
                // one.
                _stmt.close()
            }
        }
    }

    /**
     * Null when no row has this id.
     */
    public override suspend fun getFromIdSync(id: Long): VideoEntity? {
        // One bound parameter, so the SQL is the same on every call, unlike the list queries
        // below.
        val _sql: String = "SELECT * FROM Video WHERE id = ?"
        // Read-only connection (isReadOnly true) with no transaction (inTransaction false) for
        // this single lookup.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // SQLite numbers its parameters from 1, so the only ? takes index 1.
                var _argIndex: Int = 1
                // Example: getFromIdSync(7) binds 7 and returns the row with id 7, or null.
                _stmt.bindLong(_argIndex, id)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "thumbnailUrl")
                val _columnIndexOfVideoUrl: Int = getColumnIndexOrThrow(_stmt, "videoUrl")
                val _columnIndexOfDomain: Int = getColumnIndexOrThrow(_stmt, "domain")
                val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "stateInfo")
                val _columnIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creation_date")
                // Assigned exactly once on either branch below, which lets it stay a val.
                val _result: VideoEntity?
                if (_stmt.step()) {
                    val _tmpId: Long
                    // Only one step is taken, so only the first matching row is mapped.
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpVideoId: String
                    _tmpVideoId = _stmt.getText(_columnIndexOfVideoId)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpThumbnailUrl: String
                    _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl)
                    val _tmpVideoUrl: String
                    _tmpVideoUrl = _stmt.getText(_columnIndexOfVideoUrl)
                    val _tmpDomain: String
                    _tmpDomain = _stmt.getText(_columnIndexOfDomain)
                    val _tmpState: VideoEntity.State
                    val _tmp: ByteArray?
                    if (_stmt.isNull(_columnIndexOfState)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getBlob(_columnIndexOfState)
                    }
                    val _tmp_1: VideoEntity.State? = __videoStateConverter.fromByteArray(_tmp)
                    if (_tmp_1 == null) {
                        // A matching row with an unconvertible state throws rather than returning
                        // null, so null from this method only ever means that no row matched.
                        error("Expected NON-NULL 'net.fenvevo.ytalarm.datasource.entity.VideoEntity.State', but it was NULL.")
                    } else {
                        _tmpState = _tmp_1
                    }
                    val _tmpCreationDate: Calendar
                    val _tmp_2: Long?
                    if (_stmt.isNull(_columnIndexOfCreationDate)) {
                        _tmp_2 = null
                    } else {
                        // Same null check as in getAll: a missing creation date reaches the
                        // converter as null, not as 0.
                        _tmp_2 = _stmt.getLong(_columnIndexOfCreationDate)
                    }
                    val _tmp_3: Calendar? = __calendarConverter.fromLong(_tmp_2)
                    if (_tmp_3 == null) {
                        error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
                    } else {
                        _tmpCreationDate = _tmp_3
                    }
                    _result =
                        VideoEntity(
                            id = _tmpId,
                            videoId = _tmpVideoId,
                            title = _tmpTitle,
                            thumbnailUrl = _tmpThumbnailUrl,
                            videoUrl = _tmpVideoUrl,
                            domain = _tmpDomain,
                            state = _tmpState,
                            creationDate = _tmpCreationDate,
                        )
                } else {
                    // step() returned false, so no row has this id.
                    _result = null
                }
                _result
            } finally {
                // The statement is closed on both the found and the not-found path.
                _stmt.close()
            }
        }
    }

    /**
     * The SQL depends on how many ids are passed, so it is rebuilt on every call. Rows
     * come back in table order, not in the order of ids.
     */
    public override suspend fun getFromIdsSync(ids: List<Long>): List<VideoEntity> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT * FROM Video WHERE id IN (")
        // An empty list gives zero placeholders and IN (), which SQLite treats as matching
        // nothing, so the result is then empty.
        val _inputSize: Int = ids.size
        // appendPlaceholders writes one ? per id, comma-separated: for ids [4, 9, 9] the SQL ends
        // in IN (?,?,?). Duplicate ids add placeholders, but each matching row still comes back
        // once.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        // SQLite limits how many parameters one statement may bind, so a very long id list makes
        // prepare fail.
        val _sql: String = _stringBuilder.toString()
        // Read-only and outside a transaction, like getFromIdSync.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Binding starts again at 1 on every call, because the statement is prepared fresh
                // each time.
                var _argIndex: Int = 1
                // Binding follows list order, so the nth id goes to placeholder n.
                for (_item: Long in ids) {
                    _stmt.bindLong(_argIndex, _item)
                    // Moves to the next placeholder; after the loop it equals ids.size + 1.
                    _argIndex++
                }
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "thumbnailUrl")
                val _columnIndexOfVideoUrl: Int = getColumnIndexOrThrow(_stmt, "videoUrl")
                val _columnIndexOfDomain: Int = getColumnIndexOrThrow(_stmt, "domain")
                val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "stateInfo")
                val _columnIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creation_date")
                // Stays empty when no id matches.
                val _result: MutableList<VideoEntity> = mutableListOf<VideoEntity>()
                while (_stmt.step()) {
                    val _item_1: VideoEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpVideoId: String
                    _tmpVideoId = _stmt.getText(_columnIndexOfVideoId)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpThumbnailUrl: String
                    _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl)
                    val _tmpVideoUrl: String
                    _tmpVideoUrl = _stmt.getText(_columnIndexOfVideoUrl)
                    val _tmpDomain: String
                    _tmpDomain = _stmt.getText(_columnIndexOfDomain)
                    val _tmpState: VideoEntity.State
                    val _tmp: ByteArray?
                    if (_stmt.isNull(_columnIndexOfState)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getBlob(_columnIndexOfState)
                    }
                    // As in getAll, a row whose state converts to null aborts the whole read with
                    // error().
                    val _tmp_1: VideoEntity.State? = __videoStateConverter.fromByteArray(_tmp)
                    if (_tmp_1 == null) {
                        error("Expected NON-NULL 'net.fenvevo.ytalarm.datasource.entity.VideoEntity.State', but it was NULL.")
                    } else {
                        _tmpState = _tmp_1
                    }
                    val _tmpCreationDate: Calendar
                    val _tmp_2: Long?
                    if (_stmt.isNull(_columnIndexOfCreationDate)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfCreationDate)
                    }
                    val _tmp_3: Calendar? = __calendarConverter.fromLong(_tmp_2)
                    if (_tmp_3 == null) {
                        error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
                    } else {
                        _tmpCreationDate = _tmp_3
                    }
                    _item_1 =
                        VideoEntity(
                            id = _tmpId,
                            videoId = _tmpVideoId,
                            title = _tmpTitle,
                            thumbnailUrl = _tmpThumbnailUrl,
                            videoUrl = _tmpVideoUrl,
                            domain = _tmpDomain,
                            state = _tmpState,
                            creationDate = _tmpCreationDate,
                        )
                    // Example: for ids [9, 4], the list may hold the row with id 4 before the one
                    // with id 9.
                    _result.add(_item_1)
                }
                _result
            } finally {
                // Closed in finally, so an error() above still releases the statement.
                _stmt.close()
            }
        }
    }

    /**
     * Observed form of getFromIdsSync: it uses the same SQL and mapping, but runs through
     * createFlow after each change to Video, whether or not a listed row changed.
     */
    public override fun getFromIds(ids: List<Long>): Flow<List<VideoEntity>> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT * FROM Video WHERE id IN (")
        val _inputSize: Int = ids.size
        // The placeholder count is fixed here, once, at call time, while the loop below reads ids
        // again on every re-run, so the list passed in must keep its size for as long as the Flow
        // is collected.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        // The SQL string is built once and shared by every re-run of the query block.
        val _sql: String = _stringBuilder.toString()
        // inTransaction is false, and only Video is watched; writes to other tables do not re-run
        // this query.
        return createFlow(__db, false, arrayOf("Video")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Binding happens inside the block, so each re-run binds the ids again on its
                // fresh statement.
                var _argIndex: Int = 1
                for (_item: Long in ids) {
                    _stmt.bindLong(_argIndex, _item)
                    _argIndex++
                }
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "thumbnailUrl")
                val _columnIndexOfVideoUrl: Int = getColumnIndexOrThrow(_stmt, "videoUrl")
                val _columnIndexOfDomain: Int = getColumnIndexOrThrow(_stmt, "domain")
                val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "stateInfo")
                val _columnIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creation_date")
                // An empty ids list emits an empty list on every re-run.
                val _result: MutableList<VideoEntity> = mutableListOf<VideoEntity>()
                while (_stmt.step()) {
                    val _item_1: VideoEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpVideoId: String
                    _tmpVideoId = _stmt.getText(_columnIndexOfVideoId)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpThumbnailUrl: String
                    _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl)
                    val _tmpVideoUrl: String
                    _tmpVideoUrl = _stmt.getText(_columnIndexOfVideoUrl)
                    val _tmpDomain: String
                    _tmpDomain = _stmt.getText(_columnIndexOfDomain)
                    val _tmpState: VideoEntity.State
                    val _tmp: ByteArray?
                    if (_stmt.isNull(_columnIndexOfState)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getBlob(_columnIndexOfState)
                    }
                    // A bad state on any listed row ends the Flow, and the collector receives the
                    // IllegalStateException from error().
                    val _tmp_1: VideoEntity.State? = __videoStateConverter.fromByteArray(_tmp)
                    if (_tmp_1 == null) {
                        error("Expected NON-NULL 'net.fenvevo.ytalarm.datasource.entity.VideoEntity.State', but it was NULL.")
                    } else {
                        _tmpState = _tmp_1
                    }
                    val _tmpCreationDate: Calendar
                    val _tmp_2: Long?
                    if (_stmt.isNull(_columnIndexOfCreationDate)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfCreationDate)
                    }
                    val _tmp_3: Calendar? = __calendarConverter.fromLong(_tmp_2)
                    if (_tmp_3 == null) {
                        error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
                    } else {
                        _tmpCreationDate = _tmp_3
                    }
                    _item_1 =
                        VideoEntity(
                            id = _tmpId,
                            videoId = _tmpVideoId,
                            title = _tmpTitle,
                            thumbnailUrl = _tmpThumbnailUrl,
                            videoUrl = _tmpVideoUrl,
                            domain = _tmpDomain,
                            state = _tmpState,
                            creationDate = _tmpCreationDate,
                        )
                    _result.add(_item_1)
                }
                _result
            } finally {
                // Each run closes its own statement before its list is emitted.
                _stmt.close()
            }
        }
    }

    /**
     * Returns every row whose id is not in the list. With rows 1, 2 and 3 and ids [2, 5], it
     * returns rows 1 and 3; an id with no row excludes nothing.
     */
    public override suspend fun getExceptIdsSync(ids: List<Long>): List<VideoEntity> {
        val _stringBuilder: StringBuilder = StringBuilder()
        // In SQLite, NOT IN () with an empty list is true for every row, so passing no ids returns
        // the whole table.
        _stringBuilder.append("SELECT * FROM Video WHERE id NOT IN (")
        val _inputSize: Int = ids.size
        // One ? per id, so two ids give NOT IN (?,?).
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // Read-only and outside a transaction; the result is a snapshot and is not kept in step
        // with later writes.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The ids are non-null Longs, so no NULL can enter the NOT IN list and make it
                // match nothing.
                for (_item: Long in ids) {
                    _stmt.bindLong(_argIndex, _item)
                    _argIndex++
                }
                // The lookups run after binding; they read the result's column names, which the
                // prepared statement knows before any step.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "thumbnailUrl")
                val _columnIndexOfVideoUrl: Int = getColumnIndexOrThrow(_stmt, "videoUrl")
                val _columnIndexOfDomain: Int = getColumnIndexOrThrow(_stmt, "domain")
                val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "stateInfo")
                val _columnIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creation_date")
                val _result: MutableList<VideoEntity> = mutableListOf<VideoEntity>()
                while (_stmt.step()) {
                    val _item_1: VideoEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpVideoId: String
                    _tmpVideoId = _stmt.getText(_columnIndexOfVideoId)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpThumbnailUrl: String
                    _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl)
                    val _tmpVideoUrl: String
                    _tmpVideoUrl = _stmt.getText(_columnIndexOfVideoUrl)
                    val _tmpDomain: String
                    _tmpDomain = _stmt.getText(_columnIndexOfDomain)
                    val _tmpState: VideoEntity.State
                    val _tmp: ByteArray?
                    if (_stmt.isNull(_columnIndexOfState)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getBlob(_columnIndexOfState)
                    }
                    val _tmp_1: VideoEntity.State? = __videoStateConverter.fromByteArray(_tmp)
                    if (_tmp_1 == null) {
                        error("Expected NON-NULL 'net.fenvevo.ytalarm.datasource.entity.VideoEntity.State', but it was NULL.")
                    } else {
                        _tmpState = _tmp_1
                    }
                    val _tmpCreationDate: Calendar
                    val _tmp_2: Long?
                    if (_stmt.isNull(_columnIndexOfCreationDate)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfCreationDate)
                    }
                    // Same Calendar conversion as the other reads; a null result ends the read.
                    val _tmp_3: Calendar? = __calendarConverter.fromLong(_tmp_2)
                    if (_tmp_3 == null) {
                        error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
                    } else {
                        _tmpCreationDate = _tmp_3
                    }
                    _item_1 =
                        VideoEntity(
                            id = _tmpId,
                            videoId = _tmpVideoId,
                            title = _tmpTitle,
                            thumbnailUrl = _tmpThumbnailUrl,
                            videoUrl = _tmpVideoUrl,
                            domain = _tmpDomain,
                            state = _tmpState,
                            creationDate = _tmpCreationDate,
                        )
                    _result.add(_item_1)
                }
                _result
            } finally {
                // Closed on every path, including an error() thrown while mapping a row.
                _stmt.close()
            }
        }
    }

    /**
     * Looks up by the videoId text column instead of the numeric id.
     */
    public override suspend fun getFromVideoIdSync(id: String): VideoEntity? {
        // Example: getFromVideoIdSync("abc") binds "abc" at the ? and returns the first row whose
        // videoId equals it.
        val _sql: String = "SELECT * FROM Video WHERE videoId = ?"
        // Read-only, with no transaction.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // bindText is used because the column holds text; the match is the SQL =
                // comparison.
                _stmt.bindText(_argIndex, id)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "thumbnailUrl")
                val _columnIndexOfVideoUrl: Int = getColumnIndexOrThrow(_stmt, "videoUrl")
                val _columnIndexOfDomain: Int = getColumnIndexOrThrow(_stmt, "domain")
                val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "stateInfo")
                val _columnIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creation_date")
                // Null only when no row matches; a row that fails conversion throws instead.
                val _result: VideoEntity?
                if (_stmt.step()) {
                    val _tmpId: Long
                    // Only the first matching row is mapped; if several rows shared this videoId,
                    // the others would be ignored.
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpVideoId: String
                    _tmpVideoId = _stmt.getText(_columnIndexOfVideoId)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpThumbnailUrl: String
                    _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl)
                    val _tmpVideoUrl: String
                    _tmpVideoUrl = _stmt.getText(_columnIndexOfVideoUrl)
                    val _tmpDomain: String
                    _tmpDomain = _stmt.getText(_columnIndexOfDomain)
                    val _tmpState: VideoEntity.State
                    val _tmp: ByteArray?
                    if (_stmt.isNull(_columnIndexOfState)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getBlob(_columnIndexOfState)
                    }
                    val _tmp_1: VideoEntity.State? = __videoStateConverter.fromByteArray(_tmp)
                    if (_tmp_1 == null) {
                        error("Expected NON-NULL 'net.fenvevo.ytalarm.datasource.entity.VideoEntity.State', but it was NULL.")
                    } else {
                        _tmpState = _tmp_1
                    }
                    val _tmpCreationDate: Calendar
                    val _tmp_2: Long?
                    if (_stmt.isNull(_columnIndexOfCreationDate)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfCreationDate)
                    }
                    val _tmp_3: Calendar? = __calendarConverter.fromLong(_tmp_2)
                    if (_tmp_3 == null) {
                        error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
                    } else {
                        _tmpCreationDate = _tmp_3
                    }
                    _result =
                        VideoEntity(
                            id = _tmpId,
                            videoId = _tmpVideoId,
                            title = _tmpTitle,
                            thumbnailUrl = _tmpThumbnailUrl,
                            videoUrl = _tmpVideoUrl,
                            domain = _tmpDomain,
                            state = _tmpState,
                            creationDate = _tmpCreationDate,
                        )
                } else {
                    // No row carries this videoId.
                    _result = null
                }
                _result
            } finally {
                // Released whether the row was found, was missing, or failed to convert.
                _stmt.close()
            }
        }
    }

    /**
     * String form of getFromIdsSync that matches on videoId: for ["a", "b"] it builds IN (?,?) and
     * returns the rows whose videoId is either value.
     */
    public override suspend fun getFromVideoIdsSync(ids: List<String>): List<VideoEntity> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT * FROM Video WHERE videoId IN (")
        val _inputSize: Int = ids.size
        // An empty list gives IN (), so no rows come back.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // Read-only and outside a transaction.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                for (_item: String in ids) {
                    // Each string goes to the next placeholder in list order; duplicates in ids
                    // still return each row once.
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "thumbnailUrl")
                val _columnIndexOfVideoUrl: Int = getColumnIndexOrThrow(_stmt, "videoUrl")
                val _columnIndexOfDomain: Int = getColumnIndexOrThrow(_stmt, "domain")
                val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "stateInfo")
                val _columnIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creation_date")
                // The result order follows SQLite's scan, not the order of ids.
                val _result: MutableList<VideoEntity> = mutableListOf<VideoEntity>()
                while (_stmt.step()) {
                    val _item_1: VideoEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpVideoId: String
                    _tmpVideoId = _stmt.getText(_columnIndexOfVideoId)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpThumbnailUrl: String
                    _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl)
                    val _tmpVideoUrl: String
                    _tmpVideoUrl = _stmt.getText(_columnIndexOfVideoUrl)
                    val _tmpDomain: String
                    _tmpDomain = _stmt.getText(_columnIndexOfDomain)
                    val _tmpState: VideoEntity.State
                    val _tmp: ByteArray?
                    if (_stmt.isNull(_columnIndexOfState)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getBlob(_columnIndexOfState)
                    }
                    // A stored state that converts to null aborts the whole list.
                    val _tmp_1: VideoEntity.State? = __videoStateConverter.fromByteArray(_tmp)
                    if (_tmp_1 == null) {
                        error("Expected NON-NULL 'net.fenvevo.ytalarm.datasource.entity.VideoEntity.State', but it was NULL.")
                    } else {
                        _tmpState = _tmp_1
                    }
                    val _tmpCreationDate: Calendar
                    val _tmp_2: Long?
                    if (_stmt.isNull(_columnIndexOfCreationDate)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfCreationDate)
                    }
                    val _tmp_3: Calendar? = __calendarConverter.fromLong(_tmp_2)
                    if (_tmp_3 == null) {
                        error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
                    } else {
                        _tmpCreationDate = _tmp_3
                    }
                    _item_1 =
                        VideoEntity(
                            id = _tmpId,
                            videoId = _tmpVideoId,
                            title = _tmpTitle,
                            thumbnailUrl = _tmpThumbnailUrl,
                            videoUrl = _tmpVideoUrl,
                            domain = _tmpDomain,
                            state = _tmpState,
                            creationDate = _tmpCreationDate,
                        )
                    _result.add(_item_1)
                }
                _result
            } finally {
                // The statement is closed even if mapping a row threw.
                _stmt.close()
            }
        }
    }

    /**
     * Emits again whenever the Video table changes, not only when the listed rows do.
     */
    public override fun getFromVideoIds(ids: List<String>): Flow<List<VideoEntity>> {
        // As with getFromIds, the placeholder count is fixed now while ids is bound again on each
        // re-run, so the list's size must stay the same while the Flow is collected.
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT * FROM Video WHERE videoId IN (")
        val _inputSize: Int = ids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // Each invalidation of Video prepares, binds and maps the statement again from scratch.
        return createFlow(__db, false, arrayOf("Video")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                for (_item: String in ids) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "thumbnailUrl")
                val _columnIndexOfVideoUrl: Int = getColumnIndexOrThrow(_stmt, "videoUrl")
                val _columnIndexOfDomain: Int = getColumnIndexOrThrow(_stmt, "domain")
                val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "stateInfo")
                val _columnIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creation_date")
                // Emits an empty list when no listed videoId is present, and emits again whenever
                // Video changes.
                val _result: MutableList<VideoEntity> = mutableListOf<VideoEntity>()
                while (_stmt.step()) {
                    val _item_1: VideoEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpVideoId: String
                    _tmpVideoId = _stmt.getText(_columnIndexOfVideoId)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpThumbnailUrl: String
                    _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl)
                    val _tmpVideoUrl: String
                    _tmpVideoUrl = _stmt.getText(_columnIndexOfVideoUrl)
                    val _tmpDomain: String
                    _tmpDomain = _stmt.getText(_columnIndexOfDomain)
                    val _tmpState: VideoEntity.State
                    val _tmp: ByteArray?
                    if (_stmt.isNull(_columnIndexOfState)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getBlob(_columnIndexOfState)
                    }
                    val _tmp_1: VideoEntity.State? = __videoStateConverter.fromByteArray(_tmp)
                    // A bad state reaches the collector as an exception and ends the Flow.
                    if (_tmp_1 == null) {
                        error("Expected NON-NULL 'net.fenvevo.ytalarm.datasource.entity.VideoEntity.State', but it was NULL.")
                    } else {
                        _tmpState = _tmp_1
                    }
                    val _tmpCreationDate: Calendar
                    val _tmp_2: Long?
                    if (_stmt.isNull(_columnIndexOfCreationDate)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfCreationDate)
                    }
                    val _tmp_3: Calendar? = __calendarConverter.fromLong(_tmp_2)
                    if (_tmp_3 == null) {
                        error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
                    } else {
                        _tmpCreationDate = _tmp_3
                    }
                    _item_1 =
                        VideoEntity(
                            id = _tmpId,
                            videoId = _tmpVideoId,
                            title = _tmpTitle,
                            thumbnailUrl = _tmpThumbnailUrl,
                            videoUrl = _tmpVideoUrl,
                            domain = _tmpDomain,
                            state = _tmpState,
                            creationDate = _tmpCreationDate,
                        )
                    _result.add(_item_1)
                }
                _result
            } finally {
                // Each re-run releases its own statement.
                _stmt.close()
            }
        }
    }

    /**
     * With an empty ids list, NOT IN matches every row, so all videos are returned.
     */
    public override suspend fun getExceptVideoIdsSync(ids: List<String>): List<VideoEntity> {
        // Example: with rows whose videoIds are "a", "b" and "c" and ids ["b"], it returns the
        // rows for "a" and "c".
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT * FROM Video WHERE videoId NOT IN (")
        val _inputSize: Int = ids.size
        // The placeholder count matches ids.size, so a very long list runs into SQLite's parameter
        // limit, as in the other list queries.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // Read-only, with no transaction: a one-off snapshot.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                for (_item: String in ids) {
                    // Only non-null strings are bound, so NOT IN never meets a NULL that would
                    // make it match nothing.
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "thumbnailUrl")
                val _columnIndexOfVideoUrl: Int = getColumnIndexOrThrow(_stmt, "videoUrl")
                val _columnIndexOfDomain: Int = getColumnIndexOrThrow(_stmt, "domain")
                val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "stateInfo")
                val _columnIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creation_date")
                val _result: MutableList<VideoEntity> = mutableListOf<VideoEntity>()
                while (_stmt.step()) {
                    val _item_1: VideoEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpVideoId: String
                    _tmpVideoId = _stmt.getText(_columnIndexOfVideoId)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpThumbnailUrl: String
                    _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl)
                    val _tmpVideoUrl: String
                    _tmpVideoUrl = _stmt.getText(_columnIndexOfVideoUrl)
                    val _tmpDomain: String
                    _tmpDomain = _stmt.getText(_columnIndexOfDomain)
                    val _tmpState: VideoEntity.State
                    val _tmp: ByteArray?
                    if (_stmt.isNull(_columnIndexOfState)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getBlob(_columnIndexOfState)
                    }
                    val _tmp_1: VideoEntity.State? = __videoStateConverter.fromByteArray(_tmp)
                    // Strict conversion: a null state aborts the whole read rather than dropping
                    // the row.
                    if (_tmp_1 == null) {
                        error("Expected NON-NULL 'net.fenvevo.ytalarm.datasource.entity.VideoEntity.State', but it was NULL.")
                    } else {
                        _tmpState = _tmp_1
                    }
                    val _tmpCreationDate: Calendar
                    val _tmp_2: Long?
                    if (_stmt.isNull(_columnIndexOfCreationDate)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfCreationDate)
                    }
                    val _tmp_3: Calendar? = __calendarConverter.fromLong(_tmp_2)
                    if (_tmp_3 == null) {
                        error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
                    } else {
                        _tmpCreationDate = _tmp_3
                    }
                    _item_1 =
                        VideoEntity(
                            id = _tmpId,
                            videoId = _tmpVideoId,
                            title = _tmpTitle,
                            thumbnailUrl = _tmpThumbnailUrl,
                            videoUrl = _tmpVideoUrl,
                            domain = _tmpDomain,
                            state = _tmpState,
                            creationDate = _tmpCreationDate,
                        )
                    // Rows are added in SQLite's scan order.
                    _result.add(_item_1)
                }
                _result
            } finally {
                // Released on every path before the list is returned.
                _stmt.close()
            }
        }
    }

    /**
     * Holds only getRequiredConverters; no instance state lives here.
     */
    public companion object {
        /**
         * Empty: every converter this class needs is created in its own fields, so none has to be
         * supplied by the database.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
