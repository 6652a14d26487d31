/*
 * Builds the about screen as a lazy column under a top bar: three fixed header items, one row per
 * entry in links, and a final row that copies text to the clipboard. Link rows go through
 * openLink, which starts a view intent and shows a toast when that fails. The copy row goes
 * through copyToClipboard, and the screen shows the message it returns in a snackbar, launched
 * from a remembered coroutine scope.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.launch
import net.fenvevo.ytalarm.R
import net.fenvevo.ytalarm.ui.compose.components.AboutPageItem
import net.fenvevo.ytalarm.ui.compose.components.AboutPageThumbnail

/** The rows that open a page: title, details and address. */
private val links = listOf(
    Triple(R.string.item_aboutpage_title_github, R.string.item_aboutpage_details_github, "https://github.com/"),
    Triple(R.string.item_aboutpage_title_license, R.string.item_aboutpage_details_license, "https://www.gnu.org/licenses/gpl-3.0.html"),
    Triple(R.string.item_aboutpage_title_tirdpartylicenses, null, "https://www.apache.org/licenses/LICENSE-2.0"),
    Triple(R.string.item_aboutpage_liberapay_title, R.string.item_aboutpage_liberapay_details, "https://liberapay.com/"),
)

/**
 * The about page: logo, name and version, then the source, licence, third-party licences and
 * donation rows.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AboutPageScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    // Remembered so that queued snackbars survive recomposition; the Scaffold's snackbarHost
    // displays them.
    val snackbarHostState = remember { SnackbarHostState() }
    // showSnackbar suspends until the snackbar is gone, so it needs a coroutine. This scope is
    // tied to the screen and is cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletonsAboutPageScreenKt.aboutTitle,
                navigationIcon = { IconButton(onClick = onBack, content = ComposableSingletonsAboutPageScreenKt.backIcon) },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(innerPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            item(content = ComposableSingletonsAboutPageScreenKt.logoItem)
            item(content = ComposableSingletonsAboutPageScreenKt.appNameItem)
            item(content = ComposableSingletonsAboutPageScreenKt.versionItem)
            // Each Triple is destructured into title, details and url. A null details, as in the
            // third-party licence row, is passed on to AboutPageItem as null.
            links.forEach { (title, details, url) ->
                item {
                    AboutPageItem(
                        thumbnail = AboutPageThumbnail.Drawable(R.drawable.ic_menu_book),
                        title = title,
                        details = details,
                        onClick = { openLink(context, url) },
                    )
                }
            }
            // This row copies text instead of opening a page. The same string resource serves as
            // both the row's details and the copied text.
            item {
                AboutPageItem(
                    thumbnail = AboutPageThumbnail.Drawable(R.drawable.ic_ethereum),
                    title = R.string.item_aboutpage_ethereum_title,
                    details = R.string.item_aboutpage_ethereum_address,
                    onClick = {
                        val message = copyToClipboard(context, R.string.item_aboutpage_ethereum_address)
                        scope.launch { snackbarHostState.showSnackbar(context.getString(message)) }
                    },
                )
            }
        }
    }
}

/**
 * Opens url with ACTION_VIEW; the new-task flag lets a context that is not an activity start it.
 * On success the function returns early. Otherwise the caught exception picks the toast text: no
 * app can handle the link, or the system refused to start it.
 */
private fun openLink(context: Context, url: String) {
    val message = try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return
    } catch (e: ActivityNotFoundException) {
        R.string.error_no_browser
    } catch (e: SecurityException) {
        R.string.error_open_link
    }
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

/** Copies the string to the clipboard; returns the message that tells how it went. */
@StringRes
private fun copyToClipboard(context: Context, @StringRes text: Int): Int {
    // Returns the failure message when the clipboard service is unavailable, so the caller always
    // has a message to show.
    val clipboard = context.getSystemService(ClipboardManager::class.java) ?: return R.string.snackbar_error_failed_to_access_clipboard
    // The copied text also serves as the clip's label.
    clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(text), context.getString(text)))
    return R.string.snackbar_copied
}
