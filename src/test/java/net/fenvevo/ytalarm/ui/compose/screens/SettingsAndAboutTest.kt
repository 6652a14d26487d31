/*
 * Drives MainActivity's Settings and About pages through the drawer. It checks what their rows do
 * to files, the database, preferences, the clipboard and started intents. open() clicks the Menu
 * button, then a drawer entry, and waits for idle. scrollTo() scrolls the page until a row with
 * the given text is composed, and it must run before rows further down can be found by text.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import android.content.ClipboardManager
import android.content.Intent
import android.text.format.Formatter
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.io.File
import kotlinx.coroutines.runBlocking
import net.fenvevo.ytalarm.YtApplication
import net.fenvevo.ytalarm.activity.MainActivity
import net.fenvevo.ytalarm.grantAllPermissions
import net.fenvevo.ytalarm.kernel.entity.Video
import net.fenvevo.ytalarm.ui.compose.dialogs.UpdateChannelSelection
import net.fenvevo.ytalarm.util.extensions.privatePreferences
import net.fenvevo.ytalarm.util.extensions.ytDlpUpdateChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings and about pages, from the drawer. */
@RunWith(RobolectricTestRunner::class)
class SettingsAndAboutTest {
    init {
        grantAllPermissions()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * This is a getter because compose.activity exists only after the rule has launched it, and a
     * plain property would be read at construction.
     */
    private val app get() = compose.activity.application as YtApplication

    private fun open(drawerItem: String) {
        compose.onNodeWithContentDescription("Menu").performClick()
        compose.onNodeWithText(drawerItem).performClick()
        compose.waitForIdle()
    }

    /**
     * compose.onNode requires exactly one scrollable node on the page, so it fails if there are
     * none or several.
     */
    private fun scrollTo(text: String) = compose.onNode(hasScrollAction()).performScrollToNode(hasText(text))

    @Test
    fun deletingAllDownloadsLeavesNothingAndTheChannelChoiceIsKept() {
        val container = app.dataContainerProvider.useCaseContainer
        // A real 2048-byte file in downloadDir gives the total-size row and the delete step
        // something on disk to act on.
        val file = File(container.downloadDir, "1.mp4").apply { writeBytes(ByteArray(2048)) }
        // The Downloaded state names that file and its size, 2048, which the page is expected to
        // total.
        runBlocking { container.insertVideo(Video(videoId = "v", state = Video.State.Downloaded(file.name, 2048))) }
        open("Settings")
        scrollTo("Total download size")
        // formatFileSize produces the same localized text as the page, so the check does not
        // depend on locale or unit style.
        compose.waitUntil(5000) { compose.onAllNodes(hasText(Formatter.formatFileSize(app, 2048))).fetchSemanticsNodes().isNotEmpty() }

        scrollTo("Delete all downloads")
        compose.onNodeWithText("Delete all downloads").performClick()
        // After the delete, the total must read as zero bytes, formatted the same way.
        compose.waitUntil(5000) { compose.onAllNodes(hasText(Formatter.formatFileSize(app, 0))).fetchSemanticsNodes().isNotEmpty() }
        assertFalse(file.exists())
        // The delete removes the file but keeps the video row, which drops back to Information.
        assertEquals(Video.State.Information, runBlocking { container.getVideoFromVideoId("v") }?.state)

        scrollTo("Update channel")
        compose.onNodeWithText("Update channel").performClick()
        compose.onNodeWithText("Nightly").performClick()
        // The chosen channel must already be stored in private preferences right after the click.
        assertEquals(UpdateChannelSelection.NIGHTLY, app.privatePreferences.ytDlpUpdateChannel)
    }

    @Test
    fun theEthereumRowCopiesItsAddressAndTheSourceRowOpensABrowser() {
        open("About")
        scrollTo("Donate with Ethereum")
        compose.onNodeWithText("Donate with Ethereum").performClick()
        // The !! fails the test if nothing was put on the clipboard.
        val clip = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text
        // The expected text comes from the string resource, so the test follows whatever address
        // the resource holds.
        assertEquals(app.getString(net.fenvevo.ytalarm.R.string.item_aboutpage_ethereum_address), clip)
        compose.onNodeWithText("Copied.").assertExists()

        scrollTo("Source code")
        compose.onNodeWithText("Source code").performClick()
        // Robolectric records the started activity instead of opening a browser.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // Only the action and the https scheme are checked, not the full address.
        assertEquals("https", intent.data?.scheme)
    }
}
