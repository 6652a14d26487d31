/*
 * Renders RepeatTypeDialog on its own, in a plain Application with none of YtApplication's setup.
 * It checks that the dialog shows its four labels and that a click reports the matching
 * RepeatTypeSelection through onTypeSelected.
 */
package net.fenvevo.ytalarm.ui.compose.dialogs

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepeatTypeDialogTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun showsTheFourChoicesAndReportsTheClickedOne() {
        // This stays null unless a click reaches onTypeSelected, so a missing callback fails the
        // assertion.
        var selected: RepeatTypeSelection? = null
        compose.setContent {
            RepeatTypeDialog(RepeatTypeSelection.ONCE, onTypeSelected = { selected = it }, onDismiss = {})
        }
        listOf("Once", "Everyday", "Days", "Date").forEach { compose.onNodeWithText(it).assertExists() }
        compose.onNodeWithText("Days").performClick()
        assertEquals(RepeatTypeSelection.DAYS, selected)
    }
}
