/*
 * Serialises an alarm's repeat rule to a BLOB and back, so it can be stored and also matched by
 * equality in SQL. Once, Everyday and Snooze are a tag byte alone; Days and Date carry their data
 * after the tag.
 */
package net.fenvevo.ytalarm.datasource.converter

import androidx.room.TypeConverter
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate
import net.fenvevo.ytalarm.datasource.entity.AlarmEntity.RepeatType

/**
 * AlarmEntity.RepeatType <-> BLOB: a tag byte, then the variant's fields. Days: the count (Int)
 * and each day's name (UTF); Date: the ISO date (UTF). The encoding of a value is always the same
 * bytes, so `WHERE repeatType = ?` (AlarmDao.getMatchedSync) compares correctly.
 */
class RepeatTypeConverter {
    @TypeConverter
    fun toByteArray(repeatType: RepeatType?): ByteArray? {
        if (repeatType == null) return null
        val bytes = ByteArrayOutputStream()
        DataOutputStream(bytes).use { out ->
            when (repeatType) {
                RepeatType.Once -> out.writeByte(TAG_ONCE)
                RepeatType.Everyday -> out.writeByte(TAG_EVERYDAY)
                is RepeatType.Days -> {
                    out.writeByte(TAG_DAYS)
                    // Days(MONDAY, FRIDAY) gives 1 tag byte + 4 count bytes + (2 + 6) + (2 + 6) =
                    // 21 bytes; the days go in the list's own order, and that order is part of the
                    // bytes.
                    out.writeInt(repeatType.days.size)
                    repeatType.days.forEach { out.writeUTF(it.name) }
                }
                is RepeatType.Date -> {
                    out.writeByte(TAG_DATE)
                    // LocalDate's ISO text is 10 characters for a four-digit year, so a Date takes
                    // 1 + 2 + 10 = 13 bytes.
                    out.writeUTF(repeatType.targetDate.toString())
                }
                RepeatType.Snooze -> out.writeByte(TAG_SNOOZE)
            }
        }
        return bytes.toByteArray()
    }

    @TypeConverter
    fun fromByteArray(bytes: ByteArray?): RepeatType? {
        if (bytes == null || bytes.isEmpty()) return null
        DataInputStream(ByteArrayInputStream(bytes)).use { input ->
            return when (val tag = input.readByte().toInt()) {
                TAG_ONCE -> RepeatType.Once
                TAG_EVERYDAY -> RepeatType.Everyday
                // DayOfWeek.valueOf reads back the names written above; a name it does not know
                // throws.
                TAG_DAYS -> RepeatType.Days(List(input.readInt()) { DayOfWeek.valueOf(input.readUTF()) })
                TAG_DATE -> RepeatType.Date(LocalDate.parse(input.readUTF()))
                TAG_SNOOZE -> RepeatType.Snooze
                else -> error("Unknown RepeatType tag $tag")
            }
        }
    }

    /**
     * Stored in rows; a tag must keep its value and never be reused.
     */
    private companion object {
        const val TAG_ONCE = 0
        const val TAG_EVERYDAY = 1
        const val TAG_DAYS = 2
        const val TAG_DATE = 3
        const val TAG_SNOOZE = 4
    }
}
