/*
 * Keeps the permission screen's reusable composable lambdas as properties of one object. Each
 * property is set once, when the object is first accessed, so every read returns the same lambda
 * instance.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.fenvevo.ytalarm.R

/**
 * The opt-in is required because Material3 marks TopAppBar as experimental API.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal object ComposableSingletonsPermissionScreen {
    // Shared composable lambdas used by PermissionScreen
    val permissionTitle = @Composable {
        Text(stringResource(R.string.permission_screen_title))
    }

    val topAppBar = @Composable {
        // The title slot gets permissionTitle itself, so the bar shows the permission screen title
        // string.
        TopAppBar(title = permissionTitle)
    }

    /**
     * The RowScope receiver fits the content slot of Material3 buttons, so this lambda can be
     * passed to one directly.
     */
    val continueButtonText: @Composable RowScope.() -> Unit =
        {
            Text(stringResource(R.string.permission_screen_continue))
        }

    val grantButtonText: @Composable RowScope.() -> Unit =
        {
            Text(stringResource(R.string.permission_screen_grant))
        }

    /**
     * The preview passes a no-op lambda, so any callback PermissionScreen invokes does nothing.
     */
    val permissionScreenPreview = @Composable { PermissionScreen({}) }
}
