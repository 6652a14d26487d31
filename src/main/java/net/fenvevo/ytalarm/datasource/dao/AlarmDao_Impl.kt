/*
 * Stores and loads AlarmEntity rows in the `alarms` SQLite table for AlarmDao, using Room's
 * connection-based API. Writes go through three statement adapters built once in the init block;
 * each binds an entity's fields to numbered placeholders. Reads prepare a SELECT, find columns by
 * name and rebuild one AlarmEntity per row. Three converters owned by this object turn the repeat
 * type and playlist ids into BLOBs and Calendar values into longs, in both directions. Writes run
 * in a transaction on a writable connection, suspend reads run read-only without one, and getAll
 * returns a Flow that reruns its query when the table changes.
 */
package net.fenvevo.ytalarm.datasource.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import net.fenvevo.ytalarm.datasource.converter.CalendarConverter
import net.fenvevo.ytalarm.datasource.converter.LongListConverter
import net.fenvevo.ytalarm.datasource.converter.RepeatTypeConverter
import net.fenvevo.ytalarm.datasource.entity.AlarmEntity
import kotlin.reflect.KClass

@Suppress(
    "ktlint:standard:backing-property-naming",
    "ktlint:standard:class-naming",
    "ktlint:standard:max-line-length",
    "ktlint:standard:no-unused-imports",
    "ktlint:standard:property-naming",
)
/**
 * Takes the RoomDatabase that every method here opens connections from. The object keeps no
 * per-call state, so one instance can serve concurrent callers; each call prepares and closes its
 * own statement.
 */
public class AlarmDao_Impl(
    __db: RoomDatabase,
) : AlarmDao {
    /**
     * Assigned once in init from the constructor parameter and passed to every performSuspending
     * and createFlow call, which take their connections from it.
     */
    private val __db: RoomDatabase

    /**
     * Turns an entity into the INSERT OR REPLACE statement used by insert. It is created once and
     * reused for every call.
     */
    private val __insertAdapterOfAlarmEntity: EntityInsertAdapter<AlarmEntity>

    /**
     * Deletes by primary key only, so the entity passed to delete needs only a correct id; its
     * other fields are ignored.
     */
    private val __deleteAdapterOfAlarmEntity: EntityDeleteOrUpdateAdapter<AlarmEntity>

    /**
     * Rewrites every column of the row whose id equals the entity's id. It is used by update.
     */
    private val __updateAdapterOfAlarmEntity: EntityDeleteOrUpdateAdapter<AlarmEntity>

    /**
     * Encodes AlarmEntity.RepeatType to a BLOB for the repeatType column and decodes it on read.
     * getMatchedSync also uses it to encode its filter value, so a row matches only if this
     * converter yields identical bytes for the same repeat type.
     */
    private val __repeatTypeConverter: RepeatTypeConverter = RepeatTypeConverter()

    /**
     * Encodes the playlist id list to a BLOB for the playListId column and decodes it back into a
     * MutableList on read.
     */
    private val __longListConverter: LongListConverter = LongListConverter()

    /**
     * Turns the creation and last-updated Calendars into the longs stored in creation_date and
     * last_updated, and turns them back on read.
     */
    private val __calendarConverter: CalendarConverter = CalendarConverter()

    /**
     * The adapters below read the converter fields only when bind runs, not while they are being
     * built. The converters are also declared above this block, so Kotlin initializes them first
     * either way.
     */
    init {
        this.__db = __db
        this.__insertAdapterOfAlarmEntity =
            object : EntityInsertAdapter<AlarmEntity>() {
                // nullif(?, 0) turns an id of 0 into NULL. With an integer primary key, SQLite
                // then assigns a fresh row id, so 0 means "new alarm". Any other id replaces the
                // existing row with that id, or inserts it at that id. The thirteen column names
                // must line up with the bind indexes 1 to 13 below.
                protected override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `alarms` (`id`,`hour`,`minute`,`repeatType`,`playListId`,`shouldLoop`,`shouldShuffle`,`volume`,`snoozeMinute`,`shouldVibrate`,`isEnable`,`creation_date`,`last_updated`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: AlarmEntity,
                ) {
                    // The raw id is bound here, and the nullif in the SQL decides whether it is
                    // kept. For example, id 7 overwrites row 7, while id 0 creates a new row.
                    statement.bindLong(1, entity.id)
                    statement.bindLong(2, entity.hour.toLong())
                    statement.bindLong(3, entity.minute.toLong())
                    // A null result from the converter is stored as SQL NULL. Every reader below
                    // rejects a NULL repeat type with an error, so such a row could be written but
                    // not loaded.
                    val _tmpRepeatTypeConverted: ByteArray? =
                        __repeatTypeConverter.toByteArray(entity.repeatType)
                    if (_tmpRepeatTypeConverted == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindBlob(4, _tmpRepeatTypeConverted)
                    }
                    val _tmpPlayListConverted: ByteArray? =
                        __longListConverter.toByteArray(entity.playListId)
                    if (_tmpPlayListConverted == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindBlob(5, _tmpPlayListConverted)
                    }
                    // Booleans are stored as integers: true becomes 1 and false becomes 0. The
                    // readers treat any non-zero value as true.
                    val _tmp: Int = if (entity.shouldLoop) 1 else 0
                    statement.bindLong(6, _tmp.toLong())
                    val _tmp_1: Int = if (entity.shouldShuffle) 1 else 0
                    statement.bindLong(7, _tmp_1.toLong())
                    // Int fields are widened to Long because SQLiteStatement binds integers only
                    // as 64-bit values. They are narrowed back with toInt on read.
                    statement.bindLong(8, entity.volume.toLong())
                    statement.bindLong(9, entity.snoozeMinute.toLong())
                    val _tmp_2: Int = if (entity.shouldVibrate) 1 else 0
                    statement.bindLong(10, _tmp_2.toLong())
                    val _tmp_3: Int = if (entity.isEnabled) 1 else 0
                    statement.bindLong(11, _tmp_3.toLong())
                    // The Calendar is stored as whatever long the converter returns. As with
                    // repeatType, a null here is written as NULL but makes every reader fail for
                    // that row.
                    val _tmpCreationDateConverted: Long? =
                        __calendarConverter.toLong(entity.creationDate)
                    if (_tmpCreationDateConverted == null) {
                        statement.bindNull(12)
                    } else {
                        statement.bindLong(12, _tmpCreationDateConverted)
                    }
                    val _tmpLastUpdatedConverted: Long? =
                        __calendarConverter.toLong(entity.lastUpdated)
                    if (_tmpLastUpdatedConverted == null) {
                        statement.bindNull(13)
                    } else {
                        statement.bindLong(13, _tmpLastUpdatedConverted)
                    }
                }
            }
        this.__deleteAdapterOfAlarmEntity =
            object : EntityDeleteOrUpdateAdapter<AlarmEntity>() {
                // Matches on id alone. An id with no row deletes nothing and raises no error.
                protected override fun createQuery(): String =
                    "DELETE FROM `alarms` WHERE `id` = ?"

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: AlarmEntity,
                ) {
                    // Only placeholder 1 exists in the delete statement, so only the id is bound.
                    statement.bindLong(1, entity.id)
                }
            }
        this.__updateAdapterOfAlarmEntity =
            object : EntityDeleteOrUpdateAdapter<AlarmEntity>() {
                // OR ABORT makes a constraint violation undo just this statement and raise an
                // error, without replacing rows. The id appears twice: as a SET target, where it
                // is rewritten to the same value, and in the WHERE clause.
                protected override fun createQuery(): String =
                    "UPDATE OR ABORT `alarms` SET `id` = ?,`hour` = ?,`minute` = ?,`repeatType` = ?,`playListId` = ?,`shouldLoop` = ?,`shouldShuffle` = ?,`volume` = ?,`snoozeMinute` = ?,`shouldVibrate` = ?,`isEnable` = ?,`creation_date` = ?,`last_updated` = ? WHERE `id` = ?"

                protected override fun bind(
                    statement: SQLiteStatement,
                    entity: AlarmEntity,
                ) {
                    // Placeholders 1 to 13 bind in the same order and with the same conversions as
                    // the insert adapter, so both writes store a field identically.
                    statement.bindLong(1, entity.id)
                    statement.bindLong(2, entity.hour.toLong())
                    statement.bindLong(3, entity.minute.toLong())
                    val _tmpRepeatTypeConverted: ByteArray? =
                        __repeatTypeConverter.toByteArray(entity.repeatType)
                    if (_tmpRepeatTypeConverted == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindBlob(4, _tmpRepeatTypeConverted)
                    }
                    val _tmpPlayListConverted: ByteArray? =
                        __longListConverter.toByteArray(entity.playListId)
                    if (_tmpPlayListConverted == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindBlob(5, _tmpPlayListConverted)
                    }
                    val _tmp: Int = if (entity.shouldLoop) 1 else 0
                    statement.bindLong(6, _tmp.toLong())
                    val _tmp_1: Int = if (entity.shouldShuffle) 1 else 0
                    statement.bindLong(7, _tmp_1.toLong())
                    statement.bindLong(8, entity.volume.toLong())
                    statement.bindLong(9, entity.snoozeMinute.toLong())
                    val _tmp_2: Int = if (entity.shouldVibrate) 1 else 0
                    statement.bindLong(10, _tmp_2.toLong())
                    val _tmp_3: Int = if (entity.isEnabled) 1 else 0
                    statement.bindLong(11, _tmp_3.toLong())
                    val _tmpCreationDateConverted: Long? =
                        __calendarConverter.toLong(entity.creationDate)
                    if (_tmpCreationDateConverted == null) {
                        statement.bindNull(12)
                    } else {
                        statement.bindLong(12, _tmpCreationDateConverted)
                    }
                    val _tmpLastUpdatedConverted: Long? =
                        __calendarConverter.toLong(entity.lastUpdated)
                    if (_tmpLastUpdatedConverted == null) {
                        statement.bindNull(13)
                    } else {
                        statement.bindLong(13, _tmpLastUpdatedConverted)
                    }
                    // Placeholder 14 is the WHERE id. An entity whose id has no row updates
                    // nothing and leaves the table as it was.
                    statement.bindLong(14, entity.id)
                }
            }
    }

    /**
     * Runs the insert on a writable connection inside a transaction (isReadOnly false,
     * inTransaction true). It returns the row id SQLite reports for the inserted row, which is the
     * new id when alarm.id was 0.
     */
    public override suspend fun insert(alarm: AlarmEntity): Long =
        performSuspending(
            __db,
            false,
            true,
        ) { _connection: SQLiteConnection ->
            val _result: Long = __insertAdapterOfAlarmEntity.insertAndReturnId(_connection, alarm)
            _result
        }

    /**
     * Runs the id-based delete on a writable connection inside a transaction; the number of
     * deleted rows is not returned.
     */
    public override suspend fun delete(alarm: AlarmEntity): Unit =
        performSuspending(__db, false, true) { _connection: SQLiteConnection ->
            __deleteAdapterOfAlarmEntity.handle(_connection, alarm)
        }

    /**
     * Writes all fields of the row with alarm's id in a transaction. If no row has that id, the
     * call completes silently and no row is created.
     */
    public override suspend fun update(alarm: AlarmEntity): Unit =
        performSuspending(__db, false, true) { _connection: SQLiteConnection ->
            __updateAdapterOfAlarmEntity.handle(_connection, alarm)
        }

    /**
     * Returns a cold Flow of every alarm in table order, with no ORDER BY. It emits a fresh full
     * list after each change to the alarms table.
     */
    public override fun getAll(): Flow<List<AlarmEntity>> {
        val _sql: String = "SELECT * FROM alarms"
        // The table-name array is what the Flow watches for invalidation. A query that read other
        // tables would need them listed here to refresh. The false argument runs the query outside
        // a transaction.
        return createFlow(
            __db,
            false,
            arrayOf("alarms"),
        ) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            // The finally block closes the statement even when a decode below throws, so a bad row
            // does not leak the prepared statement.
            try {
                // Columns are looked up by name because SELECT * gives no fixed order. A missing
                // column makes getColumnIndexOrThrow throw before any row is read. The entity's
                // isEnabled field lives in the `isEnable` column, and the date fields use
                // snake_case names.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfHour: Int = getColumnIndexOrThrow(_stmt, "hour")
                val _columnIndexOfMinute: Int = getColumnIndexOrThrow(_stmt, "minute")
                val _columnIndexOfRepeatType: Int = getColumnIndexOrThrow(_stmt, "repeatType")
                val _columnIndexOfPlayListId: Int = getColumnIndexOrThrow(_stmt, "playListId")
                val _columnIndexOfShouldLoop: Int = getColumnIndexOrThrow(_stmt, "shouldLoop")
                val _columnIndexOfShouldShuffle: Int = getColumnIndexOrThrow(_stmt, "shouldShuffle")
                val _columnIndexOfVolume: Int = getColumnIndexOrThrow(_stmt, "volume")
                val _columnIndexOfSnoozeMinute: Int = getColumnIndexOrThrow(_stmt, "snoozeMinute")
                val _columnIndexOfShouldVibrate: Int = getColumnIndexOrThrow(_stmt, "shouldVibrate")
                val _columnIndexOfIsEnabled: Int = getColumnIndexOrThrow(_stmt, "isEnable")
                val _columnIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creation_date")
                val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "last_updated")
                // Rows are collected into a new list on each run, so each emission is its own
                // list.
                val _result: MutableList<AlarmEntity> = mutableListOf()
                // step returns false once the rows run out; an empty table yields an empty list.
                while (_stmt.step()) {
                    val _item: AlarmEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpHour: Int
                    // Stored integers are narrowed with toInt, so a value outside the Int range
                    // would wrap rather than fail.
                    _tmpHour = _stmt.getLong(_columnIndexOfHour).toInt()
                    val _tmpMinute: Int
                    _tmpMinute = _stmt.getLong(_columnIndexOfMinute).toInt()
                    // A NULL column is handed to the converter as null instead of being read as an
                    // empty blob. The converter's result then decides whether the row is usable.
                    val _tmpRepeatType: AlarmEntity.RepeatType?
                    val _tmpRepeatTypeRaw: ByteArray?
                    if (_stmt.isNull(_columnIndexOfRepeatType)) {
                        _tmpRepeatTypeRaw = null
                    } else {
                        _tmpRepeatTypeRaw = _stmt.getBlob(_columnIndexOfRepeatType)
                    }
                    val _tmp: AlarmEntity.RepeatType? =
                        __repeatTypeConverter.fromByteArray(_tmpRepeatTypeRaw)
                    // A repeat type that decodes to null throws IllegalStateException. This ends
                    // the whole query, not just this row, and the Flow fails with it.
                    if (_tmp == null) {
                        error("Expected NON-NULL 'net.fenvevo.ytalarm.datasource.entity.AlarmEntity.RepeatType', but it was NULL.")
                    } else {
                        _tmpRepeatType = _tmp
                    }
                    // The playlist converter's result is used as is, with no null check. Whatever
                    // it returns for a NULL or empty blob becomes playListId.
                    val _tmpPlayListId: MutableList<Long>
                    val _tmpPlayListIdRaw: ByteArray?
                    if (_stmt.isNull(_columnIndexOfPlayListId)) {
                        _tmpPlayListIdRaw = null
                    } else {
                        _tmpPlayListIdRaw = _stmt.getBlob(_columnIndexOfPlayListId)
                    }
                    _tmpPlayListId = __longListConverter.fromByteArray(_tmpPlayListIdRaw)
                    val _tmpShouldLoop: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfShouldLoop).toInt()
                    // Any non-zero integer counts as true; 0 and a NULL column count as false.
                    _tmpShouldLoop = _tmp_1 != 0
                    val _tmpShouldShuffle: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfShouldShuffle).toInt()
                    _tmpShouldShuffle = _tmp_2 != 0
                    val _tmpVolume: Int
                    _tmpVolume = _stmt.getLong(_columnIndexOfVolume).toInt()
                    val _tmpSnoozeMinute: Int
                    _tmpSnoozeMinute = _stmt.getLong(_columnIndexOfSnoozeMinute).toInt()
                    val _tmpShouldVibrate: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfShouldVibrate).toInt()
                    _tmpShouldVibrate = _tmp_3 != 0
                    val _tmpIsEnabled: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(_columnIndexOfIsEnabled).toInt()
                    _tmpIsEnabled = _tmp_4 != 0
                    // creation_date follows the same null path as repeatType: NULL goes to the
                    // converter as null, and a null Calendar back is an error.
                    val _tmpCreationDate: Calendar
                    val _tmpCreationDateRaw: Long?
                    if (_stmt.isNull(_columnIndexOfCreationDate)) {
                        _tmpCreationDateRaw = null
                    } else {
                        _tmpCreationDateRaw = _stmt.getLong(_columnIndexOfCreationDate)
                    }
                    val _tmp_5: Calendar? = __calendarConverter.fromLong(_tmpCreationDateRaw)
                    // A missing creation date makes the read throw, so every stored row needs one.
                    if (_tmp_5 == null) {
                        error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
                    } else {
                        _tmpCreationDate = _tmp_5
                    }
                    val _tmpLastUpdated: Calendar
                    val _tmpLastUpdatedRaw: Long?
                    if (_stmt.isNull(_columnIndexOfLastUpdated)) {
                        _tmpLastUpdatedRaw = null
                    } else {
                        _tmpLastUpdatedRaw = _stmt.getLong(_columnIndexOfLastUpdated)
                    }
                    // last_updated is decoded the same way as creation_date, and a null result
                    // fails the read the same way.
                    val _tmp_6: Calendar? = __calendarConverter.fromLong(_tmpLastUpdatedRaw)
                    if (_tmp_6 == null) {
                        error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
                    } else {
                        _tmpLastUpdated = _tmp_6
                    }
                    // Every field is passed by name, so the constructor's parameter order does not
                    // matter. Only id comes from the database unchanged.
                    _item =
                        AlarmEntity(
                            id = _tmpId,
                            hour = _tmpHour,
                            minute = _tmpMinute,
                            repeatType = _tmpRepeatType,
                            playListId = _tmpPlayListId,
                            shouldLoop = _tmpShouldLoop,
                            shouldShuffle = _tmpShouldShuffle,
                            volume = _tmpVolume,
                            snoozeMinute = _tmpSnoozeMinute,
                            shouldVibrate = _tmpShouldVibrate,
                            isEnabled = _tmpIsEnabled,
                            creationDate = _tmpCreationDate,
                            lastUpdated = _tmpLastUpdated,
                        )
                    _result.add(_item)
                }
                // The list is the block's result, and createFlow emits it downstream.
                _result
            } finally {
                // Closing after each run is safe because every invalidation prepares a new
                // statement from _sql.
                _stmt.close()
            }
        }
    }

    /**
     * Performs getAll's query once on a read-only connection without a transaction and returns a
     * snapshot list. It does not watch for later changes.
     */
    public override suspend fun getAllSync(): List<AlarmEntity> {
        val _sql: String = "SELECT * FROM alarms"
        return performSuspending(
            __db,
            true,
            false,
        ) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            // Row decoding mirrors getAll exactly. A change to a column name or converter has to
            // be made in all four readers here.
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfHour: Int = getColumnIndexOrThrow(_stmt, "hour")
                val _columnIndexOfMinute: Int = getColumnIndexOrThrow(_stmt, "minute")
                val _columnIndexOfRepeatType: Int = getColumnIndexOrThrow(_stmt, "repeatType")
                val _columnIndexOfPlayListId: Int = getColumnIndexOrThrow(_stmt, "playListId")
                val _columnIndexOfShouldLoop: Int = getColumnIndexOrThrow(_stmt, "shouldLoop")
                val _columnIndexOfShouldShuffle: Int = getColumnIndexOrThrow(_stmt, "shouldShuffle")
                val _columnIndexOfVolume: Int = getColumnIndexOrThrow(_stmt, "volume")
                val _columnIndexOfSnoozeMinute: Int = getColumnIndexOrThrow(_stmt, "snoozeMinute")
                val _columnIndexOfShouldVibrate: Int = getColumnIndexOrThrow(_stmt, "shouldVibrate")
                val _columnIndexOfIsEnabled: Int = getColumnIndexOrThrow(_stmt, "isEnable")
                val _columnIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creation_date")
                val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "last_updated")
                val _result: MutableList<AlarmEntity> = mutableListOf()
                // Each row becomes one entity, and the list keeps the order SQLite returns.
                while (_stmt.step()) {
                    val _item: AlarmEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpHour: Int
                    // toInt narrowing applies to hour, minute, volume and snoozeMinute alike, as
                    // in getAll.
                    _tmpHour = _stmt.getLong(_columnIndexOfHour).toInt()
                    val _tmpMinute: Int
                    _tmpMinute = _stmt.getLong(_columnIndexOfMinute).toInt()
                    val _tmpRepeatType: AlarmEntity.RepeatType?
                    val _tmpRepeatTypeRaw: ByteArray?
                    if (_stmt.isNull(_columnIndexOfRepeatType)) {
                        _tmpRepeatTypeRaw = null
                    } else {
                        _tmpRepeatTypeRaw = _stmt.getBlob(_columnIndexOfRepeatType)
                    }
                    val _tmp: AlarmEntity.RepeatType? =
                        __repeatTypeConverter.fromByteArray(_tmpRepeatTypeRaw)
                    // As in getAll, a NULL-decoding repeat type aborts the whole call with
                    // IllegalStateException instead of skipping the row.
                    if (_tmp == null) {
                        error("Expected NON-NULL 'net.fenvevo.ytalarm.datasource.entity.AlarmEntity.RepeatType', but it was NULL.")
                    } else {
                        _tmpRepeatType = _tmp
                    }
                    val _tmpPlayListId: MutableList<Long>
                    val _tmpPlayListIdRaw: ByteArray?
                    if (_stmt.isNull(_columnIndexOfPlayListId)) {
                        _tmpPlayListIdRaw = null
                    } else {
                        _tmpPlayListIdRaw = _stmt.getBlob(_columnIndexOfPlayListId)
                    }
                    // The playlist list again comes straight from the converter.
                    _tmpPlayListId = __longListConverter.fromByteArray(_tmpPlayListIdRaw)
                    val _tmpShouldLoop: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfShouldLoop).toInt()
                    _tmpShouldLoop = _tmp_1 != 0
                    val _tmpShouldShuffle: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfShouldShuffle).toInt()
                    _tmpShouldShuffle = _tmp_2 != 0
                    val _tmpVolume: Int
                    _tmpVolume = _stmt.getLong(_columnIndexOfVolume).toInt()
                    val _tmpSnoozeMinute: Int
                    _tmpSnoozeMinute = _stmt.getLong(_columnIndexOfSnoozeMinute).toInt()
                    val _tmpShouldVibrate: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfShouldVibrate).toInt()
                    _tmpShouldVibrate = _tmp_3 != 0
                    val _tmpIsEnabled: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(_columnIndexOfIsEnabled).toInt()
                    _tmpIsEnabled = _tmp_4 != 0
                    val _tmpCreationDate: Calendar
                    val _tmpCreationDateRaw: Long?
                    if (_stmt.isNull(_columnIndexOfCreationDate)) {
                        _tmpCreationDateRaw = null
                    } else {
                        _tmpCreationDateRaw = _stmt.getLong(_columnIndexOfCreationDate)
                    }
                    // Both Calendar columns must decode to non-null, or the call throws.
                    val _tmp_5: Calendar? = __calendarConverter.fromLong(_tmpCreationDateRaw)
                    if (_tmp_5 == null) {
                        error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
                    } else {
                        _tmpCreationDate = _tmp_5
                    }
                    val _tmpLastUpdated: Calendar
                    val _tmpLastUpdatedRaw: Long?
                    if (_stmt.isNull(_columnIndexOfLastUpdated)) {
                        _tmpLastUpdatedRaw = null
                    } else {
                        _tmpLastUpdatedRaw = _stmt.getLong(_columnIndexOfLastUpdated)
                    }
                    val _tmp_6: Calendar? = __calendarConverter.fromLong(_tmpLastUpdatedRaw)
                    if (_tmp_6 == null) {
                        error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
                    } else {
                        _tmpLastUpdated = _tmp_6
                    }
                    _item =
                        AlarmEntity(
                            id = _tmpId,
                            hour = _tmpHour,
                            minute = _tmpMinute,
                            repeatType = _tmpRepeatType,
                            playListId = _tmpPlayListId,
                            shouldLoop = _tmpShouldLoop,
                            shouldShuffle = _tmpShouldShuffle,
                            volume = _tmpVolume,
                            snoozeMinute = _tmpSnoozeMinute,
                            shouldVibrate = _tmpShouldVibrate,
                            isEnabled = _tmpIsEnabled,
                            creationDate = _tmpCreationDate,
                            lastUpdated = _tmpLastUpdated,
                        )
                    // The filled list is returned after the loop and is empty if the table has no
                    // rows.
                    _result.add(_item)
                }
                _result
            } finally {
                // The statement is closed before the list is returned or an exception escapes.
                _stmt.close()
            }
        }
    }

    /**
     * Looks up one alarm by primary key on a read-only connection. It returns null when no row has
     * that id.
     */
    public override suspend fun getFromIdSync(id: Long): AlarmEntity? {
        val _sql: String = "SELECT * FROM alarms WHERE id = ?"
        return performSuspending(
            __db,
            true,
            false,
        ) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The id fills the single placeholder; _argIndex starts at 1 because SQLite
                // placeholder indexes are 1-based.
                _stmt.bindLong(_argIndex, id)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfHour: Int = getColumnIndexOrThrow(_stmt, "hour")
                val _columnIndexOfMinute: Int = getColumnIndexOrThrow(_stmt, "minute")
                val _columnIndexOfRepeatType: Int = getColumnIndexOrThrow(_stmt, "repeatType")
                val _columnIndexOfPlayListId: Int = getColumnIndexOrThrow(_stmt, "playListId")
                val _columnIndexOfShouldLoop: Int = getColumnIndexOrThrow(_stmt, "shouldLoop")
                val _columnIndexOfShouldShuffle: Int = getColumnIndexOrThrow(_stmt, "shouldShuffle")
                val _columnIndexOfVolume: Int = getColumnIndexOrThrow(_stmt, "volume")
                val _columnIndexOfSnoozeMinute: Int = getColumnIndexOrThrow(_stmt, "snoozeMinute")
                val _columnIndexOfShouldVibrate: Int = getColumnIndexOrThrow(_stmt, "shouldVibrate")
                val _columnIndexOfIsEnabled: Int = getColumnIndexOrThrow(_stmt, "isEnable")
                val _columnIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creation_date")
                val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "last_updated")
                // A single step is enough because id is the key. Only the first row is read if
                // several were somehow returned.
                val _result: AlarmEntity?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpHour: Int
                    _tmpHour = _stmt.getLong(_columnIndexOfHour).toInt()
                    val _tmpMinute: Int
                    _tmpMinute = _stmt.getLong(_columnIndexOfMinute).toInt()
                    val _tmpRepeatType: AlarmEntity.RepeatType?
                    val _tmpRepeatTypeRaw: ByteArray?
                    if (_stmt.isNull(_columnIndexOfRepeatType)) {
                        _tmpRepeatTypeRaw = null
                    } else {
                        _tmpRepeatTypeRaw = _stmt.getBlob(_columnIndexOfRepeatType)
                    }
                    val _tmp: AlarmEntity.RepeatType? =
                        __repeatTypeConverter.fromByteArray(_tmpRepeatTypeRaw)
                    // A row that exists but holds an undecodable repeat type throws instead of
                    // returning null. A null result therefore means only that no row was found.
                    if (_tmp == null) {
                        error("Expected NON-NULL 'net.fenvevo.ytalarm.datasource.entity.AlarmEntity.RepeatType', but it was NULL.")
                    } else {
                        _tmpRepeatType = _tmp
                    }
                    val _tmpPlayListId: MutableList<Long>
                    val _tmpPlayListIdRaw: ByteArray?
                    if (_stmt.isNull(_columnIndexOfPlayListId)) {
                        _tmpPlayListIdRaw = null
                    } else {
                        _tmpPlayListIdRaw = _stmt.getBlob(_columnIndexOfPlayListId)
                    }
                    // As in the list readers, playListId takes whatever the converter returns for
                    // the column.
                    _tmpPlayListId = __longListConverter.fromByteArray(_tmpPlayListIdRaw)
                    val _tmpShouldLoop: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfShouldLoop).toInt()
                    _tmpShouldLoop = _tmp_1 != 0
                    val _tmpShouldShuffle: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfShouldShuffle).toInt()
                    _tmpShouldShuffle = _tmp_2 != 0
                    val _tmpVolume: Int
                    _tmpVolume = _stmt.getLong(_columnIndexOfVolume).toInt()
                    val _tmpSnoozeMinute: Int
                    _tmpSnoozeMinute = _stmt.getLong(_columnIndexOfSnoozeMinute).toInt()
                    val _tmpShouldVibrate: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfShouldVibrate).toInt()
                    _tmpShouldVibrate = _tmp_3 != 0
                    val _tmpIsEnabled: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(_columnIndexOfIsEnabled).toInt()
                    _tmpIsEnabled = _tmp_4 != 0
                    val _tmpCreationDate: Calendar
                    val _tmpCreationDateRaw: Long?
                    if (_stmt.isNull(_columnIndexOfCreationDate)) {
                        _tmpCreationDateRaw = null
                    } else {
                        _tmpCreationDateRaw = _stmt.getLong(_columnIndexOfCreationDate)
                    }
                    // A null creation date makes this lookup throw rather than return an entity.
                    val _tmp_5: Calendar? = __calendarConverter.fromLong(_tmpCreationDateRaw)
                    if (_tmp_5 == null) {
                        error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
                    } else {
                        _tmpCreationDate = _tmp_5
                    }
                    val _tmpLastUpdated: Calendar
                    val _tmpLastUpdatedRaw: Long?
                    if (_stmt.isNull(_columnIndexOfLastUpdated)) {
                        _tmpLastUpdatedRaw = null
                    } else {
                        _tmpLastUpdatedRaw = _stmt.getLong(_columnIndexOfLastUpdated)
                    }
                    val _tmp_6: Calendar? = __calendarConverter.fromLong(_tmpLastUpdatedRaw)
                    if (_tmp_6 == null) {
                        error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
                    } else {
                        _tmpLastUpdated = _tmp_6
                    }
                    // The entity is built from the one matching row.
                    _result =
                        AlarmEntity(
                            id = _tmpId,
                            hour = _tmpHour,
                            minute = _tmpMinute,
                            repeatType = _tmpRepeatType,
                            playListId = _tmpPlayListId,
                            shouldLoop = _tmpShouldLoop,
                            shouldShuffle = _tmpShouldShuffle,
                            volume = _tmpVolume,
                            snoozeMinute = _tmpSnoozeMinute,
                            shouldVibrate = _tmpShouldVibrate,
                            isEnabled = _tmpIsEnabled,
                            creationDate = _tmpCreationDate,
                            lastUpdated = _tmpLastUpdated,
                        )
                } else {
                    // No row was found for the id.
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns every alarm whose stored repeatType blob equals the encoding of the given value,
     * read once on a read-only connection.
     */
    public override suspend fun getMatchedSync(repeatType: AlarmEntity.RepeatType): List<AlarmEntity> {
        val _sql: String = "SELECT * FROM alarms WHERE repeatType = ?"
        return performSuspending(
            __db,
            true,
            false,
        ) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The filter is encoded with the same converter used by insert and update. SQLite
                // compares BLOBs byte by byte, so the match works only if encoding the same value
                // always gives the same bytes.
                val _tmpRepeatTypeConverted: ByteArray? =
                    __repeatTypeConverter.toByteArray(repeatType)
                // If the converter returns null, the WHERE becomes `repeatType = NULL`, which is
                // never true in SQL, so the result is an empty list.
                if (_tmpRepeatTypeConverted == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindBlob(_argIndex, _tmpRepeatTypeConverted)
                }
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfHour: Int = getColumnIndexOrThrow(_stmt, "hour")
                val _columnIndexOfMinute: Int = getColumnIndexOrThrow(_stmt, "minute")
                val _columnIndexOfRepeatType: Int = getColumnIndexOrThrow(_stmt, "repeatType")
                val _columnIndexOfPlayListId: Int = getColumnIndexOrThrow(_stmt, "playListId")
                val _columnIndexOfShouldLoop: Int = getColumnIndexOrThrow(_stmt, "shouldLoop")
                val _columnIndexOfShouldShuffle: Int = getColumnIndexOrThrow(_stmt, "shouldShuffle")
                val _columnIndexOfVolume: Int = getColumnIndexOrThrow(_stmt, "volume")
                val _columnIndexOfSnoozeMinute: Int = getColumnIndexOrThrow(_stmt, "snoozeMinute")
                val _columnIndexOfShouldVibrate: Int = getColumnIndexOrThrow(_stmt, "shouldVibrate")
                val _columnIndexOfIsEnabled: Int = getColumnIndexOrThrow(_stmt, "isEnable")
                val _columnIndexOfCreationDate: Int = getColumnIndexOrThrow(_stmt, "creation_date")
                val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "last_updated")
                val _result: MutableList<AlarmEntity> = mutableListOf()
                // Matching rows are decoded the same way as in getAllSync.
                while (_stmt.step()) {
                    val _item: AlarmEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpHour: Int
                    _tmpHour = _stmt.getLong(_columnIndexOfHour).toInt()
                    val _tmpMinute: Int
                    _tmpMinute = _stmt.getLong(_columnIndexOfMinute).toInt()
                    val _tmpRepeatType: AlarmEntity.RepeatType?
                    val _tmpRepeatTypeRaw: ByteArray?
                    if (_stmt.isNull(_columnIndexOfRepeatType)) {
                        _tmpRepeatTypeRaw = null
                    } else {
                        _tmpRepeatTypeRaw = _stmt.getBlob(_columnIndexOfRepeatType)
                    }
                    val _tmp: AlarmEntity.RepeatType? =
                        __repeatTypeConverter.fromByteArray(_tmpRepeatTypeRaw)
                    // A matching row that decodes to a null repeat type still fails the whole
                    // call.
                    if (_tmp == null) {
                        error("Expected NON-NULL 'net.fenvevo.ytalarm.datasource.entity.AlarmEntity.RepeatType', but it was NULL.")
                    } else {
                        _tmpRepeatType = _tmp
                    }
                    val _tmpPlayListId: MutableList<Long>
                    val _tmpPlayListIdRaw: ByteArray?
                    if (_stmt.isNull(_columnIndexOfPlayListId)) {
                        _tmpPlayListIdRaw = null
                    } else {
                        _tmpPlayListIdRaw = _stmt.getBlob(_columnIndexOfPlayListId)
                    }
                    // The playlist blob is decoded without a null check, as in the other readers.
                    _tmpPlayListId = __longListConverter.fromByteArray(_tmpPlayListIdRaw)
                    val _tmpShouldLoop: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfShouldLoop).toInt()
                    _tmpShouldLoop = _tmp_1 != 0
                    val _tmpShouldShuffle: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfShouldShuffle).toInt()
                    _tmpShouldShuffle = _tmp_2 != 0
                    val _tmpVolume: Int
                    _tmpVolume = _stmt.getLong(_columnIndexOfVolume).toInt()
                    val _tmpSnoozeMinute: Int
                    _tmpSnoozeMinute = _stmt.getLong(_columnIndexOfSnoozeMinute).toInt()
                    val _tmpShouldVibrate: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfShouldVibrate).toInt()
                    _tmpShouldVibrate = _tmp_3 != 0
                    val _tmpIsEnabled: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(_columnIndexOfIsEnabled).toInt()
                    _tmpIsEnabled = _tmp_4 != 0
                    val _tmpCreationDate: Calendar
                    val _tmpCreationDateRaw: Long?
                    if (_stmt.isNull(_columnIndexOfCreationDate)) {
                        _tmpCreationDateRaw = null
                    } else {
                        _tmpCreationDateRaw = _stmt.getLong(_columnIndexOfCreationDate)
                    }
                    // Calendar decoding and its errors follow the other readers.
                    val _tmp_5: Calendar? = __calendarConverter.fromLong(_tmpCreationDateRaw)
                    if (_tmp_5 == null) {
                        error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
                    } else {
                        _tmpCreationDate = _tmp_5
                    }
                    val _tmpLastUpdated: Calendar
                    val _tmpLastUpdatedRaw: Long?
                    if (_stmt.isNull(_columnIndexOfLastUpdated)) {
                        _tmpLastUpdatedRaw = null
                    } else {
                        _tmpLastUpdatedRaw = _stmt.getLong(_columnIndexOfLastUpdated)
                    }
                    val _tmp_6: Calendar? = __calendarConverter.fromLong(_tmpLastUpdatedRaw)
                    if (_tmp_6 == null) {
                        error("Expected NON-NULL 'java.util.Calendar', but it was NULL.")
                    } else {
                        _tmpLastUpdated = _tmp_6
                    }
                    _item =
                        AlarmEntity(
                            id = _tmpId,
                            hour = _tmpHour,
                            minute = _tmpMinute,
                            repeatType = _tmpRepeatType,
                            playListId = _tmpPlayListId,
                            shouldLoop = _tmpShouldLoop,
                            shouldShuffle = _tmpShouldShuffle,
                            volume = _tmpVolume,
                            snoozeMinute = _tmpSnoozeMinute,
                            shouldVibrate = _tmpShouldVibrate,
                            isEnabled = _tmpIsEnabled,
                            creationDate = _tmpCreationDate,
                            lastUpdated = _tmpLastUpdated,
                        )
                    // Rows are appended in the order SQLite returns them, with no sorting.
                    _result.add(_item)
                }
                _result
            } finally {
                // The statement is released even if decoding a row throws.
                _stmt.close()
            }
        }
    }

    /**
     * Removes every alarm row in one statement on a writable connection inside a transaction. A
     * Flow from getAll then emits an empty list.
     */
    public override suspend fun deleteAll() {
        val _sql: String = "DELETE FROM alarms"
        return performSuspending(
            __db,
            false,
            true,
        ) { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // One step runs the DELETE, which returns no rows; its boolean result is not
                // needed.
                _stmt.step()
            } finally {
                // The statement is closed even if the delete fails.
                _stmt.close()
            }
        }
    }

    /**
     * Exposes the list of converters that must be supplied from outside this object.
     */
    public companion object {
        /**
         * The list is empty because the three converters are created by this class with
         * no-argument constructors.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
