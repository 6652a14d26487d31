/*
 * Turns a playlist's thumbnail choice into a tagged BLOB and back; the tag byte says which variant
 * follows, and only Video carries data.
 */
package net.fenvevo.ytalarm.datasource.converter

import androidx.room.TypeConverter
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import net.fenvevo.ytalarm.datasource.entity.PlaylistEntity.Thumbnail

/**
 * PlaylistEntity.Thumbnail <-> BLOB: a tag byte, then for Video its id (Long).
 */
class PlaylistThumbnailConverter {
    @TypeConverter
    fun toByteArray(thumbnail: Thumbnail?): ByteArray? {
        if (thumbnail == null) return null
        val bytes = ByteArrayOutputStream()
        DataOutputStream(bytes).use { out ->
            when (thumbnail) {
                is Thumbnail.Video -> {
                    // Video(42) becomes tag 0 followed by eight bytes of id, 9 bytes in all; None
                    // is the single byte 1.
                    out.writeByte(TAG_VIDEO)
                    out.writeLong(thumbnail.id)
                }
                Thumbnail.None -> out.writeByte(TAG_NONE)
            }
        }
        return bytes.toByteArray()
    }

    @TypeConverter
    fun fromByteArray(bytes: ByteArray?): Thumbnail? {
        // A NULL or empty column reads as no thumbnail at all, which is distinct from
        // Thumbnail.None.
        if (bytes == null || bytes.isEmpty()) return null
        DataInputStream(ByteArrayInputStream(bytes)).use { input ->
            return when (val tag = input.readByte().toInt()) {
                TAG_VIDEO -> Thumbnail.Video(input.readLong())
                TAG_NONE -> Thumbnail.None
                else -> error("Unknown Thumbnail tag $tag")
            }
        }
    }

    /**
     * These values are stored in rows, so a tag must never change or be reused for another
     * variant.
     */
    private companion object {
        const val TAG_VIDEO = 0
        const val TAG_NONE = 1
    }
}
