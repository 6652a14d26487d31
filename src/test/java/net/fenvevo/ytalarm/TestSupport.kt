/*
 * Helpers shared by the Robolectric tests. They reset WorkManager's process-wide instance, grant
 * the permissions the app asks for, and wait for Compose text or for a condition while the main
 * looper runs.
 */
package net.fenvevo.ytalarm

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowSettings

/** WorkManager keeps one instance per process: each test's app gets its own. */
fun resetWorkManager() {
    // Reflection clears the private static instance, so the next getInstance initializes afresh
    // for the new application; this depends on the field keeping that name.
    WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    // Any delegate installed by an earlier test is cleared too.
    WorkManagerImpl.setDelegate(null)
}

/** Grants, through Robolectric's shadows, each permission that the permission screen lists. */
fun grantAllPermissions() {
    // Exact alarms and overlays are settings rather than runtime permissions, so they are set on
    // their own shadows.
    ShadowAlarmManager.setCanScheduleExactAlarms(true)
    ShadowSettings.setCanDrawOverlays(true)
    shadowOf(ApplicationProvider.getApplicationContext<Application>())
        .grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.USE_FULL_SCREEN_INTENT)
}

/** Waits until a node with [text] exists, such as one that a query fills in. */
fun ComposeTestRule.waitForText(text: String) = waitUntil(10_000) { onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

/** Runs the main looper, which WorkManager posts to, until [condition] holds (at most 30 s). */
fun idleUntil(condition: () -> Boolean) {
    // 300 rounds of idle plus a 100 ms sleep make up the 30 s bound, and the condition is checked
    // after each idle, so a condition already true returns after one round.
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(100)
    }
    // Reaching here means the condition never held, and the test fails.
    throw AssertionError("not reached in 30 s")
}
