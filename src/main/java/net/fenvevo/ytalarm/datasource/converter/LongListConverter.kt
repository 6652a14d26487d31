/*
 * Packs a list of longs into a single BLOB column and back.
 */
package net.fenvevo.ytalarm.datasource.converter

import androidx.room.TypeConverter
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream

/**
 * List<Long> <-> BLOB: the count (Int), then each value (Long), big-endian. A NULL column reads as
 * an empty list, as the DAOs expect a list for every row.
 */
class LongListConverter {
    @TypeConverter
    fun toByteArray(list: List<Long>?): ByteArray? {
        if (list == null) return null
        // For example, [3, 7] takes 4 count bytes + 2 × 8 = 20 bytes.
        val bytes = ByteArrayOutputStream()
        DataOutputStream(bytes).use { out ->
            out.writeInt(list.size)
            list.forEach { out.writeLong(it) }
        }
        return bytes.toByteArray()
    }

    @TypeConverter
    fun fromByteArray(bytes: ByteArray?): MutableList<Long> {
        // An empty array counts as no list; an empty list itself is written as four bytes of count
        // 0.
        if (bytes == null || bytes.isEmpty()) return mutableListOf()
        DataInputStream(ByteArrayInputStream(bytes)).use { input ->
            val size = input.readInt()
            // Reads exactly the stored count of values; any bytes after them are ignored.
            return MutableList(size) { input.readLong() }
        }
    }
}
