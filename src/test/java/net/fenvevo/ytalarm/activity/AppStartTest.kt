/*
 * Grants every permission before MainActivity starts, then expects the app to open on the empty
 * alarm list and the Menu button to open a drawer with the five destinations.
 */
package net.fenvevo.ytalarm.activity

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import net.fenvevo.ytalarm.grantAllPermissions
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** With every permission granted the app starts on the alarm list, whose drawer leads everywhere. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    init {
        // Runs at construction, before the rule launches the activity, so the permission screen is
        // not shown.
        grantAllPermissions()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsOnTheAlarmListWithTheDrawer() {
        compose.onNodeWithText("No alarms yet. Tap + to add one.").assertIsDisplayed()
        compose.onNodeWithContentDescription("Menu").performClick()
        listOf("Alarm", "Playlist", "Video", "Settings", "About").forEach { compose.onNodeWithText(it).assertIsDisplayed() }
    }
}
