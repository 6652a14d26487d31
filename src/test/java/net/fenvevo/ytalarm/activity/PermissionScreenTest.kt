/*
 * Starts MainActivity with no permission granted and expects the permission screen with four rows,
 * each marked Required. The overlay row's Grant opens the system settings page. After the shadow
 * grants that permission and the activity goes back through STARTED to RESUMED, the screen checks
 * again and one fewer row is Required. The notification permission is asked through the runtime
 * request, and Continue leads to the empty alarm list.
 */
package net.fenvevo.ytalarm.activity

import android.Manifest
import android.provider.Settings
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.Lifecycle
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/** With permissions missing the app starts on the permission screen. */
@RunWith(RobolectricTestRunner::class)
class PermissionScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun showsEachStateOpensTheSystemPageOrAsksAndContinues() {
        listOf("Exact alarms", "Full screen notifications", "Display over other apps", "Notifications")
            .forEach { compose.onNodeWithText(it).assertExists() }
        compose.onAllNodesWithText("Required").assertCountEquals(4)

        // Index 2 is the third Grant button, which the test expects to open the overlay settings
        // page.
        compose.onAllNodesWithText("Grant")[2].performScrollTo().performClick()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(compose.activity).nextStartedActivity.action)
        ShadowSettings.setCanDrawOverlays(true)
        // Going back through STARTED and then RESUMED makes the screen check the permissions
        // again.
        compose.activityRule.scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
        compose.onAllNodesWithText("Required").assertCountEquals(3)

        // With the overlay row granted, index 2 now falls on a row that the test expects to
        // request POST_NOTIFICATIONS.
        compose.onAllNodesWithText("Grant")[2].performScrollTo().performClick()
        assertEquals(
            listOf(Manifest.permission.POST_NOTIFICATIONS),
            shadowOf(compose.activity).lastRequestedPermission.requestedPermissions.toList(),
        )

        // Continue is accepted while some rows are still Required.
        compose.onNodeWithText("Continue").performScrollTo().performClick()
        compose.onNodeWithText("No alarms yet. Tap + to add one.").assertIsDisplayed()
    }
}
