/*
 * Drives the playlist, playlist-video and all-video screens of MainActivity and checks each step
 * against the database through the use-case container. Tests that import media start a local
 * HttpServer on a free port, which serves either raw bytes or an RSS feed, and stop it in finally.
 * Suspend calls run through runBlocking. waitFor idles the main looper before each check, for up
 * to a minute, so results posted there by view models and workers get applied. Rows are found
 * through their Options button, whose parent node holds the row's text.
 */
package net.fenvevo.ytalarm.activity

import android.os.Looper
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.fenvevo.ytalarm.YtApplication
import net.fenvevo.ytalarm.grantAllPermissions
import net.fenvevo.ytalarm.kernel.entity.Alarm
import net.fenvevo.ytalarm.kernel.entity.Playlist
import net.fenvevo.ytalarm.kernel.entity.Video
import net.fenvevo.ytalarm.resetWorkManager
import net.fenvevo.ytalarm.util.extensions.privatePreferences
import net.fenvevo.ytalarm.util.extensions.videoOrderUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The playlist, playlist video and all-videos lists from the launcher activity, through the view models, the database and the workers. */
@RunWith(RobolectricTestRunner::class)
// On the taller screen of robolectric.properties, typing into a dialog's text field never lets Compose go idle here.
@Config(qualifiers = "w320dp-h470dp")
class ListsTest {
    init {
        // Runs once per test instance, before the rule launches the activity.
        resetWorkManager()
        grantAllPermissions()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()
    private val app = ApplicationProvider.getApplicationContext<YtApplication>()
    private val container = app.dataContainerProvider.useCaseContainer

    /**
     * Runs a suspend block on the test thread and returns its result.
     */
    private fun <T> db(block: suspend () -> T): T = runBlocking { block() }

    /**
     * Each poll idles the main looper before checking. The 60-second limit leaves room for
     * downloads and syncs.
     */
    private fun waitFor(condition: () -> Boolean) =
        compose.waitUntil(60_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    private fun waitForText(text: String) = waitFor { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun open(drawerItem: String) {
        compose.onNodeWithContentDescription("Menu").performClick()
        compose.onNodeWithText(drawerItem).performClick()
    }

    /** The menu button of the row that shows [text], once the list shows it. */
    private fun options(text: String): SemanticsNodeInteraction {
        // Matches the Options button whose parent node contains the given text, which is the menu
        // of that text's row.
        val matcher = hasContentDescription("Options") and hasParent(hasText(text))
        waitFor { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }
        return compose.onNode(matcher)
    }

    /**
     * The row's top in root coordinates, used to compare list order.
     */
    private fun top(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    @Test
    fun playlistsAreMadeRenamedAndDeletedButNotWhileAnAlarmUsesThem() {
        val videoId = db {
            // The alarm only has to reference the playlist Used for the delete checks below.
            container.saveAlarm(Alarm(playlistIds = listOf(container.insertPlaylist(Playlist(title = "Used"))), isEnabled = false))
            container.insertVideo(Video(videoId = "a", title = "Alpha", state = Video.State.Information))
        }
        open("Playlist")
        waitForText("Used")
        compose.onNodeWithContentDescription("Add playlist").performClick()
        compose.onNodeWithContentDescription("Add existing videos").performClick()
        compose.onNodeWithText("Alpha").performClick()
        compose.onNodeWithText("OK").performClick()
        options("Alpha").assertExists()
        // The new playlist stores exactly the one picked video.
        assertTrue(db { container.getAllPlaylistsSync() }.any { it.videos == listOf(videoId) })
        compose.onNodeWithContentDescription("Back").performClick()

        // Back on the list, the new playlist's row shows 1 video, which is how it is found.
        options("1 video").performClick()
        compose.onNodeWithText("Rename").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Morning")
        compose.onNodeWithText("OK").performClick()
        waitForText("Playlist renamed.")

        options("Used").performClick()
        // The menu of a playlist that an alarm uses shows Delete disabled.
        compose.onNodeWithText("Delete").assertIsNotEnabled()
        // Tapping Options again closes the open menu.
        options("Used").performClick()
        compose.onNodeWithText("Used").performTouchInput { longClick() }
        compose.onNodeWithContentDescription("Delete").performClick()
        // The second Delete confirms the dialog; the refusal then comes as a message instead.
        compose.onNodeWithText("Delete").performClick()
        waitForText("The playlist is used by an alarm.")

        options("Morning").performClick()
        compose.onNodeWithText("Delete").performClick()
        // The first Delete is the menu item and the second is the dialog's confirm button.
        compose.onNodeWithText("Delete").performClick()
        waitForText("Playlist deleted.")
        // Only the playlist used by the alarm is left.
        assertEquals(listOf("Used"), db { container.getAllPlaylistsSync() }.map { it.title })
    }

    @Test
    fun aPlaylistTakesAnImportedAndAnExistingVideoAThumbnailAndLosesOne() {
        val media = ByteArray(5000) { it.toByte() }
        // Port 0 lets the system pick a free port, which is read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/clip.mp4") { it.sendResponseHeaders(200, media.size.toLong()); it.responseBody.use { out -> out.write(media) } }
            start()
        }
        try {
            val existingId = db { container.insertVideo(Video(videoId = "e", title = "Existing", state = Video.State.Information)) }
            open("Playlist")
            compose.onNodeWithContentDescription("Add playlist").performClick()
            compose.onNodeWithContentDescription("Add video").performClick()
            compose.onNode(hasSetTextAction()).performTextInput("http://127.0.0.1:${server.address.port}/clip.mp4")
            compose.onNode(hasText("Add") and hasClickAction()).performClick()
            // Waits until the only playlist has type Original after the import.
            waitFor { db { container.getAllPlaylistsSync() }.singleOrNull()?.type == Playlist.Type.Original }
            // At this point the imported clip is the playlist's only video.
            val clipId = db { container.getAllPlaylistsSync() }.single().videos.single()

            compose.onNodeWithContentDescription("Add existing videos").performClick()
            compose.onNodeWithText("Existing").performClick()
            compose.onNodeWithText("OK").performClick()
            waitForText("Videos added.")

            options("Existing").performClick()
            compose.onNodeWithText("Set as thumbnail").performClick()
            waitForText("Thumbnail set.")
            assertEquals(Playlist.Thumbnail.Video(existingId), db { container.getAllPlaylistsSync() }.single().thumbnail)

            options("clip").performClick()
            compose.onNodeWithText("Delete").performClick()
            compose.onNodeWithText("Remove from playlist").performClick()
            waitForText("Video removed from the playlist.")
            assertEquals(listOf(existingId), db { container.getAllPlaylistsSync() }.single().videos)
            // Removing the clip from the playlist keeps the video itself in the database.
            assertEquals(1, db { container.getVideos(listOf(clipId)) }.size)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun aCloudPlaylistSyncsItsFeedAndKeepsOnlyWhatItListsNow() {
        // A var, because the handler reads it on every request, so changing it changes the next
        // feed.
        var clips = listOf("a", "b")
        val media = ByteArray(5000) { it.toByte() }
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // One handler serves every path: the feed path gets RSS built from clips, and any
            // other path gets the media bytes.
            createContext("/") { exchange ->
                val base = "http://127.0.0.1:${address.port}"
                // Each clip becomes an item with its id as guid and an enclosure that points back
                // at this server.
                val feed = clips.joinToString("", "<rss version=\"2.0\"><channel><title>Feed</title>", "</channel></rss>") {
                    "<item><title>Clip $it</title><guid>$it</guid><enclosure url=\"$base/$it.mp4\" type=\"video/mp4\"/></item>"
                }
                val body = if (exchange.requestURI.path == "/feed.xml") feed.toByteArray() else media
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { out -> out.write(body) }
            }
            start()
        }
        try {
            open("Playlist")
            compose.onNodeWithContentDescription("Add playlist").performClick()
            compose.onNodeWithContentDescription("Add video").performClick()
            compose.onNode(hasSetTextAction()).performTextInput("http://127.0.0.1:${server.address.port}/feed.xml")
            compose.onNode(hasText("Add") and hasClickAction()).performClick()
            waitFor { db { container.getAllPlaylistsSync() }.singleOrNull()?.type is Playlist.Type.CloudPlaylist }
            compose.onNodeWithContentDescription("Sync rule").performClick()
            compose.onNodeWithText("Delete if not exist").performClick()
            // Waits until the chosen sync rule is stored on the cloud playlist before the feed
            // changes.
            waitFor { (db { container.getAllPlaylistsSync() }.single().type as Playlist.Type.CloudPlaylist).syncRule == Playlist.SyncRule.DELETE_IF_NOT_EXIST }

            // The next fetch lists b and c: a leaves the feed and c is new.
            clips = listOf("b", "c")
            compose.onNodeWithContentDescription("Sync playlist").performClick()
            waitForText("Sync started.")
            // After the sync, the test expects the playlist to hold exactly the clips the feed
            // lists now.
            waitFor { db { container.getVideos(container.getAllPlaylistsSync().single().videos) }.map { it.videoId }.sorted() == clips }
            // a, b and c all remain as videos, so a left the playlist but not the video table.
            assertEquals(3, db { container.getAllVideos().first() }.size)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun allVideosSortByTitleBothWaysAndOneIsDeleted() {
        db {
            // Inserted out of title order, so sorting by title visibly changes the list.
            val ids = listOf("Bravo", "Alpha", "Charlie").map { container.insertVideo(Video(videoId = it, title = it, state = Video.State.Information)) }
            container.insertPlaylist(Playlist(title = "Mix", videos = ids))
        }
        open("Video")
        waitForText("Charlie")
        compose.onNodeWithContentDescription("Sort rule").performClick()
        compose.onNodeWithText("Title").performClick()
        // Sorting by title puts the rows in alphabetical order.
        assertTrue(top("Alpha") < top("Bravo") && top("Bravo") < top("Charlie"))
        compose.onNodeWithContentDescription("Sort ascending").performClick()
        assertTrue(top("Charlie") < top("Bravo") && top("Bravo") < top("Alpha"))
        // The flipped direction is kept in preferences as videoOrderUp false.
        assertFalse(app.privatePreferences.videoOrderUp)

        options("Bravo").performClick()
        compose.onNodeWithText("Delete").performClick()
        // The first Delete is the menu item and the second is the dialog's confirm button.
        compose.onNodeWithText("Delete").performClick()
        waitFor { compose.onAllNodesWithText("Bravo").fetchSemanticsNodes().isEmpty() }
        assertEquals(listOf("Alpha", "Charlie"), db { container.getAllVideos().first() }.map { it.title }.sorted())
        // Deleting the video also removes it from the playlist that held it.
        assertEquals(2, db { container.getAllPlaylistsSync() }.single().videos.size)
    }
}
