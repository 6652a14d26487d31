/*
 * Keeps the settings screen's fixed pieces as lambda properties of one object: title, back icon,
 * section headers, button and label text, and a preview. Each lambda reads its text from string
 * resources when it composes, so the text follows the device locale. The receiver type of each
 * lambda decides where it can be passed: RowScope for button content and LazyItemScope for lazy
 * list items.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.fenvevo.ytalarm.R

internal object ComposableSingletonsSettingsScreen {
    // Shared composable lambdas used by SettingsScreen
    val settingsTitle = @Composable {
        Text(stringResource(R.string.nav_settings))
    }

    val backIcon = @Composable {
        // A null contentDescription means accessibility services get no label for this icon.
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
    }

    /**
     * The LazyItemScope receiver lets this header be passed straight into a lazy list item block.
     */
    val ytdlpSectionHeader: @Composable LazyItemScope.() -> Unit =
        {
            SectionHeader(stringResource(R.string.settings_ytdlp_section))
        }

    val downloadSectionHeader: @Composable LazyItemScope.() -> Unit =
        {
            SectionHeader(stringResource(R.string.settings_download_section))
        }

    /**
     * This lambda composes nothing and so draws nothing.
     */
    val placeholder = @Composable {}

    val cancelButtonText: @Composable RowScope.() -> Unit =
        {
            Text(stringResource(R.string.cancel))
        }

    val storageLimitText = @Composable {
        Text(stringResource(R.string.settings_download_storage_limit))
    }

    /**
     * The preview calls SettingsScreen with no arguments, so it relies entirely on that function's
     * defaults.
     */
    val settingsScreenPreview = @Composable { SettingsScreen() }
}
