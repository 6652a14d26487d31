/*
 * Runs the two workers and the reimport use case against a loopback HttpServer that yt-dlp fetches
 * from. /clip.mp4 serves 5000 bytes as video/mp4, and /page.html serves an HTML page with no
 * media. Each worker is enqueued through its registerWorker, which returns the work id. await()
 * polls WorkManager until that work is finished, and the test then reads from the database what
 * the worker wrote. init calls resetWorkManager for every test instance.
 */
package net.fenvevo.ytalarm.worker

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.UUID
import kotlinx.coroutines.runBlocking
import net.fenvevo.ytalarm.YtApplication
import net.fenvevo.ytalarm.resetWorkManager
import net.fenvevo.ytalarm.kernel.entity.Playlist
import net.fenvevo.ytalarm.kernel.entity.Video
import net.fenvevo.ytalarm.usecase.reimportVideo
import net.fenvevo.ytalarm.util.extensions.downloadOnWifiOnly
import net.fenvevo.ytalarm.util.extensions.privatePreferences
import net.fenvevo.ytalarm.viewmodel.ReimportResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Importing and downloading through yt-dlp from a loopback server that this test starts. */
@RunWith(RobolectricTestRunner::class)
class WorkersTest {
    private val app = ApplicationProvider.getApplicationContext<YtApplication>()
    private val container = app.dataContainerProvider.useCaseContainer
    private val media = ByteArray(5000) { it.toByte() }
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // The byte count is sent as the response length, so the stored file size can be compared
        // with media.size.
        createContext("/clip.mp4") { it.responseHeaders.add("Content-Type", "video/mp4"); it.sendResponseHeaders(200, media.size.toLong()); it.responseBody.use { out -> out.write(media) } }
        createContext("/page.html") { val page = "<html><body>no media</body></html>".toByteArray(); it.sendResponseHeaders(200, page.size.toLong()); it.responseBody.use { out -> out.write(page) } }
        start()
    }
    private val base = "http://127.0.0.1:${server.address.port}"

    init {
        resetWorkManager()
    }

    @After
    fun stop() = server.stop(0)

    /**
     * This polls up to 300 times, 100 ms apart, which is about 30 s. Each round idles the main
     * looper so that work posted there can run.
     */
    private fun await(id: UUID): WorkInfo {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            // get() blocks on the future, and the !! fails the test if no work has this id.
            val info = WorkManager.getInstance(app).getWorkInfoById(id).get()!!
            // A finished state is SUCCEEDED, FAILED or CANCELLED, so the caller asserts which one
            // it got.
            if (info.state.isFinished) return info
            Thread.sleep(100)
        }
        fail("work $id did not finish")
        // Assert.fail is void as Kotlin sees it, so this line gives the function its Nothing-typed
        // end. It is never reached because fail throws first.
        error("unreachable")
    }

    @Test
    fun importFillsANewPlaylistAndDownloadStoresTheFile() = runBlocking {
        // The playlist starts as Importing, and the import turns it into Original with the video
        // as its thumbnail, as asserted below.
        val playlistId = container.insertPlaylist(Playlist(type = Playlist.Type.Importing))
        assertEquals(WorkInfo.State.SUCCEEDED, await(VideoInfoDownloadWorker.registerWorker(app, "$base/clip.mp4", longArrayOf(playlistId))).state)
        val playlist = container.getPlaylist(playlistId)!!
        val video = container.getVideos(playlist.videos).single()
        // The title "clip" is the served file's name without ".mp4".
        assertEquals("clip" to Video.State.Information, video.title to video.state)
        assertEquals(Playlist.Type.Original to Playlist.Thumbnail.Video(video.id), playlist.type to playlist.thumbnail)

        // Wi-Fi-only downloading is switched off before the download is registered, and the test
        // expects the work to succeed without Wi-Fi.
        app.privatePreferences.downloadOnWifiOnly = false
        assertEquals(WorkInfo.State.SUCCEEDED, await(VideoFileDownloadWorker.registerWorker(app, video.id)).state)
        val state = container.getVideos(listOf(video.id)).single().state as Video.State.Downloaded
        // Both the file size and the total equal the 5000 bytes served, because this is the only
        // download.
        assertEquals(media.size.toLong(), state.fileSize)
        assertEquals(media.size.toLong(), container.getTotalDownloadSize())
    }

    @Test
    fun aUrlWithoutMediaEndsAsFailed() = runBlocking {
        val playlistId = container.insertPlaylist(Playlist(title = "mine"))
        // A page with no media ends the import as FAILED.
        assertEquals(WorkInfo.State.FAILED, await(VideoInfoDownloadWorker.registerWorker(app, "$base/page.html", longArrayOf(playlistId))).state)
        // The failed import still leaves exactly one video in the playlist, marked Failed.
        val video = container.getVideos(container.getPlaylist(playlistId)!!.videos).single()
        assertEquals(Video.State.Failed, video.state)
    }

    @Test
    fun reimportMapsAnUnreachableSiteToANetworkError() = runBlocking {
        // Stopping the server first makes every request to base fail to connect.
        server.stop(0)
        val video = Video(videoId = "clip", videoUrl = "$base/clip.mp4", state = Video.State.Information)
        // The id from insertVideo is copied into the video so that the reimport acts on the stored
        // row, and the refused connection must map to Error.Network.
        assertEquals(ReimportResult.Error.Network, container.reimportVideo(video.copy(id = container.insertVideo(video))))
    }
}
