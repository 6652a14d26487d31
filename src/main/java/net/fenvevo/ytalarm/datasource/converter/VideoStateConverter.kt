/*
 * Records a video's state as a tagged BLOB. Importing, Failed and Information are one tag byte
 * each, and Downloaded also keeps the file name and then the file size.
 */
package net.fenvevo.ytalarm.datasource.converter

import androidx.room.TypeConverter
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import net.fenvevo.ytalarm.datasource.entity.VideoEntity.State

/**
 * VideoEntity.State <-> BLOB (the `stateInfo` column): a tag byte, then for Downloaded its file
 * name (UTF) and file size (Long).
 */
class VideoStateConverter {
    @TypeConverter
    fun toByteArray(state: State?): ByteArray? {
        if (state == null) return null
        val bytes = ByteArrayOutputStream()
        DataOutputStream(bytes).use { out ->
            when (state) {
                State.Importing -> out.writeByte(TAG_IMPORTING)
                State.Failed -> out.writeByte(TAG_FAILED)
                State.Information -> out.writeByte(TAG_INFORMATION)
                is State.Downloaded -> {
                    out.writeByte(TAG_DOWNLOADED)
                    out.writeUTF(state.fileName)
                    // Downloaded("a.mp4", 2048) takes 1 + 2 + 5 + 8 = 16 bytes; the name must
                    // encode to at most 65535 bytes for writeUTF.
                    out.writeLong(state.fileSize)
                }
            }
        }
        return bytes.toByteArray()
    }

    @TypeConverter
    fun fromByteArray(bytes: ByteArray?): State? {
        // A NULL or empty column reads as null, so callers must handle a row that has no state.
        if (bytes == null || bytes.isEmpty()) return null
        DataInputStream(ByteArrayInputStream(bytes)).use { input ->
            return when (val tag = input.readByte().toInt()) {
                TAG_IMPORTING -> State.Importing
                TAG_FAILED -> State.Failed
                TAG_INFORMATION -> State.Information
                // Arguments are evaluated left to right, so the name is read before the size,
                // matching the order they were written.
                TAG_DOWNLOADED -> State.Downloaded(input.readUTF(), input.readLong())
                else -> error("Unknown State tag $tag")
            }
        }
    }

    private companion object {
        const val TAG_IMPORTING = 0
        const val TAG_FAILED = 1
        const val TAG_INFORMATION = 2
        const val TAG_DOWNLOADED = 3
    }
}
