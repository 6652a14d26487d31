/*
 * Encodes a playlist's type as a tagged BLOB. Importing and Original are one tag byte each, while
 * CloudPlaylist adds its url and its sync rule, both written by writeUTF as a two-byte length
 * followed by modified UTF-8 bytes.
 */
package net.fenvevo.ytalarm.datasource.converter

import androidx.room.TypeConverter
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import net.fenvevo.ytalarm.datasource.entity.PlaylistEntity.SyncRule
import net.fenvevo.ytalarm.datasource.entity.PlaylistEntity.Type

/**
 * PlaylistEntity.Type <-> BLOB: a tag byte, then for CloudPlaylist its url (UTF) and the sync
 * rule's name (UTF).
 */
class PlaylistTypeConverter {
    @TypeConverter
    fun toByteArray(type: Type?): ByteArray? {
        if (type == null) return null
        val bytes = ByteArrayOutputStream()
        DataOutputStream(bytes).use { out ->
            when (type) {
                Type.Importing -> out.writeByte(TAG_IMPORTING)
                Type.Original -> out.writeByte(TAG_ORIGINAL)
                is Type.CloudPlaylist -> {
                    out.writeByte(TAG_CLOUD_PLAYLIST)
                    // writeUTF throws when a string's encoded form exceeds 65535 bytes.
                    out.writeUTF(type.url)
                    // The enum constant's name is stored, so renaming a SyncRule constant makes
                    // valueOf throw on rows written before the rename.
                    out.writeUTF(type.syncRule.name)
                }
            }
        }
        return bytes.toByteArray()
    }

    @TypeConverter
    fun fromByteArray(bytes: ByteArray?): Type? {
        if (bytes == null || bytes.isEmpty()) return null
        DataInputStream(ByteArrayInputStream(bytes)).use { input ->
            return when (val tag = input.readByte().toInt()) {
                TAG_IMPORTING -> Type.Importing
                TAG_ORIGINAL -> Type.Original
                // Read in the order written: url first, then the rule's name.
                TAG_CLOUD_PLAYLIST -> Type.CloudPlaylist(input.readUTF(), SyncRule.valueOf(input.readUTF()))
                else -> error("Unknown Type tag $tag")
            }
        }
    }

    /**
     * Fixed values stored in rows; changing one makes old rows read as another type or fail.
     */
    private companion object {
        const val TAG_IMPORTING = 0
        const val TAG_ORIGINAL = 1
        const val TAG_CLOUD_PLAYLIST = 2
    }
}
