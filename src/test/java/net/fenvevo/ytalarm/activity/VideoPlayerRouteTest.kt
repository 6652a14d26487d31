/*
 * Checks that opening a video from the drawer's Video page gives its stored videoUrl to the Media3
 * player in MainActivity. A loopback server serves 4000 bytes typed video/mp4. The test inserts a
 * video that is already in the Information state and points at that URL. It then navigates with
 * menu clicks and polls until the PlayerView's current media item carries the same URI.
 */
package net.fenvevo.ytalarm.activity

import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.media3.ui.PlayerView
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Duration
import kotlinx.coroutines.runBlocking
import net.fenvevo.ytalarm.R
import net.fenvevo.ytalarm.YtApplication
import net.fenvevo.ytalarm.grantAllPermissions
import net.fenvevo.ytalarm.kernel.entity.Video
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A click on a video in all videos opens the player on the stream that yt-dlp gives for it. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerRouteTest {
    init {
        // This runs when the instance is built, before the rule launches MainActivity at test
        // start, so the activity starts with permissions already granted.
        grantAllPermissions()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()
    /**
     * Zero bytes are enough because the test checks only the media item's URI, never playback.
     */
    private val media = ByteArray(4000)
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/clip.mp4") { it.responseHeaders.add("Content-Type", "video/mp4"); it.sendResponseHeaders(200, media.size.toLong()); it.responseBody.use { out -> out.write(media) } }
        start()
    }
    /**
     * The same string is stored as the video's URL and later compared with the player's URI.
     */
    private val url = "http://127.0.0.1:${server.address.port}/clip.mp4"

    @After
    fun stop() = server.stop(0)

    @Test
    fun aClickOnAVideoOpensThePlayerOnIt() {
        val container = (compose.activity.application as YtApplication).dataContainerProvider.useCaseContainer
        runBlocking { container.insertVideo(Video(videoId = "clip", title = "Morning clip", videoUrl = url, state = Video.State.Information)) }
        compose.onNodeWithContentDescription("Menu").performClick()
        compose.onNodeWithText("Video").performClick()
        // This waits up to 10 s for the list to show the video that was just inserted before
        // clicking it.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Morning clip").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Morning clip").performClick()
        compose.waitUntil(30_000) {
            // Robolectric's main looper does not run posted work by itself. Idling it for 100 ms
            // on each poll lets the player's setup proceed while waitUntil keeps checking for up
            // to 30 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The ?. chain gives null until the view exists and holds a media item, so the
            // condition stays false instead of throwing.
            compose.activity.findViewById<PlayerView>(R.id.compose_player_view)?.player?.currentMediaItem
                ?.localConfiguration?.uri == Uri.parse(url)
        }
        // The Dismiss control shows that the player screen is open.
        compose.onNodeWithText("Dismiss").assertExists()
    }
}
