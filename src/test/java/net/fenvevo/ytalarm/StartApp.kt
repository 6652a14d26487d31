/*
 * Runs the launcher path under Robolectric. It optionally grants permissions, launches
 * MainActivity through the launch intent and saves a PNG of the first screen. When a Menu node
 * exists, it opens the drawer and saves a second PNG. Screenshots draw the window's decor view
 * into a bitmap once Compose is idle, which needs native graphics mode to produce real pixels.
 */
package net.fenvevo.ytalarm

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import net.fenvevo.ytalarm.activity.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as Android does (the launcher intent) and writes a PNG of each screen it reaches
 * to target/screens/ (README). Every permission is granted unless -Dytalarm.permissions=none.
 * Its name keeps it out of `mvn test`: run it with `-Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    /**
     * The rule is empty because ActivityScenario launches the activity; the rule still lets the
     * test wait for and query Compose nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Draws the activity's window into target/screens/[name].png. */
    private fun ActivityScenario<MainActivity>.screenshot(name: String) {
        // Waiting for idle first makes the picture show the settled composition.
        compose.waitForIdle()
        onActivity { activity ->
            val view = activity.window.decorView
            // The decor view must already be laid out, since createBitmap rejects a zero width or
            // height.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // The path is relative, so the file lands under target/screens of the working
            // directory, which is created if missing.
            val file = File("target/screens/$name.png").apply { parentFile!!.mkdirs() }
            // PNG is lossless, so the quality argument of 100 has no effect.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screen: ${file.absolutePath}")
        }
    }

    @Test
    fun start() {
        // Any value other than "none", including no property at all, grants every permission.
        if (System.getProperty("ytalarm.permissions") != "none") grantAllPermissions()
        val app = ApplicationProvider.getApplicationContext<YtApplication>()
        // use closes the scenario, and with it the activity, when the block ends.
        ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)).use { scenario ->
            scenario.screenshot("start")
            // Checking the node count first keeps the test from failing on a screen without a
            // menu.
            if (compose.onAllNodesWithContentDescription("Menu").fetchSemanticsNodes().isNotEmpty()) {
                compose.onNodeWithContentDescription("Menu").performClick()
                scenario.screenshot("drawer")
            }
        }
    }
}
