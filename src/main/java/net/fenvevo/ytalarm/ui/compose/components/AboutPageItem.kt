/*
 * Draws one tappable row of an about screen: a 50dp thumbnail, then a column with a title and an
 * optional details line. The thumbnail's variant picks the image source. Title and details arrive
 * as string resource ids and are resolved during composition. Two previews render the row inside
 * AppTheme in light and dark, one without details and one with them.
 */
package net.fenvevo.ytalarm.ui.compose.components

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import net.fenvevo.ytalarm.R
import net.fenvevo.ytalarm.ui.compose.theme.AppTheme

@Composable
fun AboutPageItem(
    thumbnail: AboutPageThumbnail,
    @StringRes title: Int,
    @StringRes details: Int?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clickable is applied before padding, so taps in the 8dp side and 16dp top and bottom margins
    // also trigger onClick.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Kotlin requires this when over the sealed interface to be exhaustive, so adding a
        // thumbnail variant fails to compile until it gets a branch here.
        when (thumbnail) {
            is AboutPageThumbnail.Url -> {
                // Coil loads the URL asynchronously. The fixed 50dp size matches the drawable
                // branch, so the layout is the same for both sources.
                AsyncImage(
                    model = thumbnail.url,
                    contentDescription = stringResource(R.string.thumbnail_description),
                    modifier = Modifier
                        .size(50.dp),
                )
            }

            is AboutPageThumbnail.Drawable -> {
                Image(
                    painter = painterResource(thumbnail.id),
                    contentDescription = stringResource(R.string.thumbnail_description),
                    modifier = Modifier.size(50.dp),
                )
            }
        }
        // weight(1f) gives the column all width left after the thumbnail, so long text wraps
        // inside the row.
        Column(
            modifier = Modifier
                .padding(start = 16.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The explicit 20.sp replaces only the font size from titleMedium. maxLines caps the
            // title at two lines.
            Text(
                text = stringResource(title),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium,
                fontSize = 20.sp,
                maxLines = 2,
            )
            // With null details, the second Text is not composed at all, and the row shrinks to
            // the title's height or the thumbnail's, whichever is taller.
            if (details != null) {
                Text(
                    text = stringResource(details),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}

@PreviewLightDark
@Composable
private fun AboutPageItemPreview() {
    AppTheme {
        AboutPageItem(
            thumbnail = AboutPageThumbnail.Drawable(R.mipmap.ic_launcher),
            title = R.string.app_name,
            details = null,
            onClick = {},
        )
    }
}

@PreviewLightDark
@Composable
private fun AboutPageItemWithDetailsPreview() {
    AppTheme {
        AboutPageItem(
            thumbnail = AboutPageThumbnail.Drawable(R.mipmap.ic_launcher_lineage),
            title = R.string.app_name,
            details = R.string.app_description,
            onClick = {},
        )
    }
}
