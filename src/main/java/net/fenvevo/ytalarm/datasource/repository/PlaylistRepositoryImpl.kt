/*
 * Implements the kernel PlaylistRepository on top of PlaylistDao, converting between Playlist and
 * PlaylistEntity at every call. Reads map each row with toPlaylist, and writes map each argument
 * with toEntity. Update and delete take whole lists and hand them to the DAO in one call.
 */
package net.fenvevo.ytalarm.datasource.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.fenvevo.ytalarm.datasource.dao.PlaylistDao
import net.fenvevo.ytalarm.datasource.entity.PlaylistEntity
import net.fenvevo.ytalarm.kernel.entity.Playlist
import net.fenvevo.ytalarm.kernel.port.PlaylistRepository

class PlaylistRepositoryImpl(private val dao: PlaylistDao) : PlaylistRepository {
    override fun getAll(): Flow<List<Playlist>> = dao.getAll().map { list -> list.map { it.toPlaylist() } }

    override suspend fun getAllSync(): List<Playlist> = dao.getAllSync().map { it.toPlaylist() }

    override suspend fun getFromId(id: Long): Playlist? = dao.getFromIdSync(id)?.toPlaylist()

    /**
     * Converts whatever rows the DAO returns for these ids, in the order it returns them.
     */
    override suspend fun getFromIds(ids: List<Long>): List<Playlist> = dao.getFromIdsSync(ids).map { it.toPlaylist() }

    override suspend fun insert(playlist: Playlist): Long = dao.insert(playlist.toEntity())

    override suspend fun update(playlists: List<Playlist>) = dao.update(playlists.map { it.toEntity() })

    override suspend fun delete(playlists: List<Playlist>) = dao.delete(playlists.map { it.toEntity() })
}

/**
 * Matches by constant name, so ALWAYS_ADD becomes Playlist.SyncRule.ALWAYS_ADD. A name present on
 * only one side throws IllegalArgumentException here rather than failing to compile.
 */
private fun PlaylistEntity.SyncRule.toSyncRule() = Playlist.SyncRule.valueOf(name)

private fun Playlist.SyncRule.toEntity() = PlaylistEntity.SyncRule.valueOf(name)

/**
 * Thumbnail and type are switched on exhaustively, so a new case in either sealed interface must
 * be mapped here and in toEntity below.
 */
private fun PlaylistEntity.toPlaylist() = Playlist(
    id = id,
    title = title,
    thumbnail = when (val t = thumbnail) {
        is PlaylistEntity.Thumbnail.Video -> Playlist.Thumbnail.Video(t.id)
        PlaylistEntity.Thumbnail.None -> Playlist.Thumbnail.None
    },
    videos = videos,
    type = when (val t = type) {
        PlaylistEntity.Type.Importing -> Playlist.Type.Importing
        PlaylistEntity.Type.Original -> Playlist.Type.Original
        is PlaylistEntity.Type.CloudPlaylist -> Playlist.Type.CloudPlaylist(t.url, t.syncRule.toSyncRule())
    },
    creationDate = creationDate,
    lastUpdated = lastUpdated,
)

/**
 * The inverse of toPlaylist; a CloudPlaylist keeps its URL and converts its sync rule by name.
 */
private fun Playlist.toEntity() = PlaylistEntity(
    id = id,
    title = title,
    thumbnail = when (val t = thumbnail) {
        is Playlist.Thumbnail.Video -> PlaylistEntity.Thumbnail.Video(t.id)
        Playlist.Thumbnail.None -> PlaylistEntity.Thumbnail.None
    },
    videos = videos,
    type = when (val t = type) {
        Playlist.Type.Importing -> PlaylistEntity.Type.Importing
        Playlist.Type.Original -> PlaylistEntity.Type.Original
        is Playlist.Type.CloudPlaylist -> PlaylistEntity.Type.CloudPlaylist(t.url, t.syncRule.toEntity())
    },
    creationDate = creationDate,
    lastUpdated = lastUpdated,
)
