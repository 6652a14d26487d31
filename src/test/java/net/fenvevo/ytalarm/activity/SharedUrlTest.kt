/*
 * Drives the share flow end to end under Robolectric. A loopback HttpServer serves 5000 bytes at
 * /clip.mp4, share() starts the activity that the manifest resolves for a text/plain ACTION_SEND,
 * and the Compose rule clicks through the playlist picker that appears. JUnit builds a new
 * instance for each test, so the init block runs before every test: it calls resetWorkManager and
 * grantAllPermissions and inserts a fresh "Morning" playlist. The server is stopped after each
 * test, and the first test polls the database until the import has written its video.
 */
package net.fenvevo.ytalarm.activity

import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import net.fenvevo.ytalarm.YtApplication
import net.fenvevo.ytalarm.grantAllPermissions
import net.fenvevo.ytalarm.idleUntil
import net.fenvevo.ytalarm.kernel.entity.Playlist
import net.fenvevo.ytalarm.kernel.entity.Video
import net.fenvevo.ytalarm.resetWorkManager
import net.fenvevo.ytalarm.waitForText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A URL shared into the app is imported into the playlists picked for it. */
@RunWith(RobolectricTestRunner::class)
class SharedUrlTest {
    private val app = ApplicationProvider.getApplicationContext<YtApplication>()
    private val container = app.dataContainerProvider.useCaseContainer
    private val media = ByteArray(5000) { it.toByte() }
    /**
     * Port 0 lets the OS pick a free port, which the tests read back through server.address.port.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/clip.mp4") { it.sendResponseHeaders(200, media.size.toLong()); it.responseBody.use { out -> out.write(media) } }
        start()
    }
    private val playlistId: Long

    init {
        resetWorkManager()
        grantAllPermissions()
        // runBlocking is needed because an init block cannot suspend, and the returned id is the
        // playlist that the assertions read later.
        playlistId = runBlocking { container.insertPlaylist(Playlist(title = "Morning")) }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun stop() = server.stop(0)

    /** Shares [text] as another app does: ACTION_SEND, resolved through the manifest's filter. */
    private fun share(text: String) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // setPackage limits the query to this app, and single() fails the test unless exactly one
        // of its activities accepts the intent.
        val activity = app.packageManager.queryIntentActivities(intent.setPackage(app.packageName), 0).single().activityInfo
        // setClassName makes the intent explicit for the activity that was resolved, so the
        // manifest's filter decides which activity receives the share.
        ActivityScenario.launch<MainActivity>(intent.setClassName(activity.packageName, activity.name))
    }

    @Test
    fun aSharedUrlIsImportedIntoThePickedPlaylist() {
        share("http://127.0.0.1:${server.address.port}/clip.mp4")
        compose.waitForText("Morning")
        compose.onNodeWithText("New playlist").assertIsDisplayed()
        compose.onNodeWithText("Morning").performClick()
        compose.onAllNodesWithText("OK").onLast().performClick()
        // The import runs in the background, so this polls until a video of the playlist reaches
        // the Information state.
        idleUntil { runBlocking { container.getVideos(container.getPlaylist(playlistId)!!.videos) }.any { it.state == Video.State.Information } }
        val video = runBlocking { container.getVideos(container.getPlaylist(playlistId)!!.videos) }.single()
        // The expected title "clip" is the served file's name without ".mp4".
        assertEquals("clip", video.title)
        // Only one playlist may exist afterwards, so the video went into Morning and no new
        // playlist was created.
        assertEquals(1, runBlocking { container.getAllPlaylistsSync() }.size)
    }

    @Test
    fun aTextThatIsNoUrlShowsTheErrorDialog() {
        share("good morning")
        // Text that holds no URL opens this dialog instead of the playlist picker.
        compose.onNodeWithText("Invalid URL").assertIsDisplayed()
    }
}
