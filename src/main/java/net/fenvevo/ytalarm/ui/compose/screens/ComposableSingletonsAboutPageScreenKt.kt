/*
 * Holds composable lambdas for the about page: a top-bar title, a back icon, three lazy-list items
 * (logo, app name, version line) and a preview of AboutPageScreen. Each is a val built once when
 * the object initializes, so callers reuse one instance rather than allocating a lambda on each
 * recomposition. The item lambdas take a LazyItemScope receiver so they can be handed straight to
 * lazy list item content.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.fenvevo.ytalarm.R

// Shared composable lambdas used by the about page screen.
object ComposableSingletonsAboutPageScreenKt {
    /**
     * The nav_about string is looked up during composition, so it follows resource changes such as
     * locale.
     */
    internal val aboutTitle: @Composable () -> Unit =
        {
            Text(text = stringResource(R.string.nav_about))
        }

    /**
     * With a null contentDescription, accessibility services give the icon no label of its own;
     * any label must come from whatever wraps it.
     */
    internal val backIcon: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = null,
            )
        }

    /**
     * Drawn as a fixed 100dp square with 16dp above it, labelled for accessibility with the
     * app_name string.
     */
    internal val logoItem: @Composable LazyItemScope.() -> Unit =
        {
            Image(
                painter = painterResource(R.drawable.ic_launcher_logo_round),
                contentDescription = stringResource(R.string.app_name),
                modifier = Modifier.padding(top = 16.dp).size(100.dp),
            )
        }

    /**
     * Full width with centered text, so the name sits centered under the logo, 24dp below it.
     */
    internal val appNameItem: @Composable LazyItemScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.app_name),
                modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }

    /**
     * The two literals fill the version string's format arguments; the displayed values change
     * only by editing them here.
     */
    internal val versionItem: @Composable LazyItemScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.version, "1.0.15", 10018),
                modifier =
                    Modifier.fillMaxWidth().padding(top = 8.dp),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
        }

    /**
     * The empty lambda fills AboutPageScreen's first parameter, so that callback does nothing in
     * the preview.
     */
    internal val aboutPageScreenPreview: @Composable () -> Unit =
        {
            AboutPageScreen({})
        }
}
