/*
 * Implements the kernel VideoRepository on top of VideoDao, converting between Video and
 * VideoEntity at every call. Besides lookups by row ids, it finds a video by its site's video id
 * string. Delete takes a list and hands it to the DAO in one call.
 */
package net.fenvevo.ytalarm.datasource.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.fenvevo.ytalarm.datasource.dao.VideoDao
import net.fenvevo.ytalarm.datasource.entity.VideoEntity
import net.fenvevo.ytalarm.kernel.entity.Video
import net.fenvevo.ytalarm.kernel.port.VideoRepository

class VideoRepositoryImpl(private val dao: VideoDao) : VideoRepository {
    override fun getAll(): Flow<List<Video>> = dao.getAll().map { list -> list.map { it.toVideo() } }

    /**
     * Reads through the DAO's except-ids query with an empty list, so no id is excluded.
     */
    override suspend fun getAllSync(): List<Video> = dao.getExceptIdsSync(emptyList()).map { it.toVideo() }

    override suspend fun getFromIds(ids: List<Long>): List<Video> = dao.getFromIdsSync(ids).map { it.toVideo() }

    /**
     * Null when no row has this video id.
     */
    override suspend fun getFromVideoId(videoId: String): Video? = dao.getFromVideoIdSync(videoId)?.toVideo()

    override suspend fun insert(video: Video): Long = dao.insert(video.toEntity())

    override suspend fun update(video: Video) = dao.update(video.toEntity())

    override suspend fun delete(videos: List<Video>) = dao.delete(videos.map { it.toEntity() })
}

/**
 * State is switched on exhaustively; Downloaded carries its file name and size across unchanged,
 * so Downloaded("a.mp4", 1024) stays Downloaded("a.mp4", 1024).
 */
private fun VideoEntity.toVideo() = Video(
    id = id,
    videoId = videoId,
    title = title,
    thumbnailUrl = thumbnailUrl,
    videoUrl = videoUrl,
    domain = domain,
    state = when (val s = state) {
        VideoEntity.State.Importing -> Video.State.Importing
        VideoEntity.State.Failed -> Video.State.Failed
        VideoEntity.State.Information -> Video.State.Information
        is VideoEntity.State.Downloaded -> Video.State.Downloaded(s.fileName, s.fileSize)
    },
    creationDate = creationDate,
)

private fun Video.toEntity() = VideoEntity(
    id = id,
    videoId = videoId,
    title = title,
    thumbnailUrl = thumbnailUrl,
    videoUrl = videoUrl,
    domain = domain,
    state = when (val s = state) {
        Video.State.Importing -> VideoEntity.State.Importing
        Video.State.Failed -> VideoEntity.State.Failed
        Video.State.Information -> VideoEntity.State.Information
        is Video.State.Downloaded -> VideoEntity.State.Downloaded(s.fileName, s.fileSize)
    },
    creationDate = creationDate,
)
