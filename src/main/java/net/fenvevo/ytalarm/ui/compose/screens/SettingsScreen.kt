/*
 * Builds the settings list: the yt-dlp update channel and a manual update, then Wi-Fi-only
 * downloads, a storage limit, the total download size and a delete-all action. Each setting lives
 * in remembered Compose state seeded once from the private preferences. A change writes both the
 * state and the preference, so the screen redraws and the value persists. The update row watches
 * the unique WorkManager work of the yt-dlp worker to show progress and to disable itself. Storage
 * work runs on Dispatchers.IO through helpers that receive the nullable use-case container. Two
 * dialogs are driven by boolean flags at the end of the composable.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import android.text.format.Formatter
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.work.WorkManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.fenvevo.ytalarm.R
import net.fenvevo.ytalarm.YtApplication
import net.fenvevo.ytalarm.ui.compose.dialogs.UpdateChannelDialog
import net.fenvevo.ytalarm.util.extensions.downloadOnWifiOnly
import net.fenvevo.ytalarm.util.extensions.downloadStorageLimit
import net.fenvevo.ytalarm.util.extensions.privatePreferences
import net.fenvevo.ytalarm.util.extensions.ytDlpUpdateChannel
import net.fenvevo.ytalarm.worker.YtDlpUpdateWorker

/**
 * A decimal megabyte of 1,000,000 bytes: the storage dialog works in whole megabytes while the
 * preference holds bytes, so typing 250 stores 250,000,000.
 */
private const val MEGABYTE = 1000L * 1000L

/**
 * Shared section title in the theme's primary colour, with 24dp above and only 8dp below so it
 * sits nearer the items it heads.
 */
@Composable
internal fun SectionHeader(title: String) {
    Text(
        text = title,
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.titleSmall,
        modifier = Modifier.padding(start = 16.dp, top = 24.dp, bottom = 8.dp),
    )
}

/**
 * Settings: the yt-dlp update channel and update, and the download rules and storage.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(onBack: () -> Unit = {}) {
    val context = LocalContext.current
    // The safe cast gives null when the application object is not YtApplication, and the container
    // is then null too; the update row disables itself on a null app, and the size helpers receive
    // the null container.
    val app = context.applicationContext as? YtApplication
    val useCaseContainer = app?.dataContainerProvider?.useCaseContainer
    val preferences = context.privatePreferences
    val scope = rememberCoroutineScope()

    // These values are read from preferences only on the first composition; later changes come
    // from the handlers below, which set state and preference together.
    var updateChannel by remember { mutableStateOf(preferences.ytDlpUpdateChannel) }
    var wifiOnly by remember { mutableStateOf(preferences.downloadOnWifiOnly) }
    var storageLimit by remember { mutableLongStateOf(preferences.downloadStorageLimit) }
    // Kept as the state object rather than a delegated var, because applyTotalDownloadSize and
    // resetDownloads take the state itself.
    val totalDownloadSize = remember { mutableLongStateOf(0L) }
    var showChannelDialog by remember { mutableStateOf(false) }
    var showStorageLimitDialog by remember { mutableStateOf(false) }
    // Work looked up by unique name yields a list of WorkInfo; observeAsState starts at null until
    // the LiveData emits.
    val updateWork by WorkManager.getInstance(context)
        .getWorkInfosForUniqueWorkLiveData(YtDlpUpdateWorker.WORK_NAME).observeAsState()
    // orEmpty turns the first null into an empty list, so isUpdating starts false; it is true
    // while any entry is enqueued, blocked or running, since isFinished covers only succeeded,
    // failed and cancelled.
    val isUpdating = updateWork.orEmpty().any { !it.state.isFinished }

    // The Unit key runs this once each time the screen enters composition: the size is read on IO,
    // then applied back on the effect's own dispatcher.
    LaunchedEffect(Unit) {
        val size = withContext(Dispatchers.IO) { fetchTotalDownloadSize(useCaseContainer) }
        applyTotalDownloadSize(totalDownloadSize, size)
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletonsSettingsScreen.settingsTitle,
                navigationIcon = { IconButton(onClick = onBack, content = ComposableSingletonsSettingsScreen.backIcon) },
            )
        },
    ) { innerPadding ->
        LazyColumn(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
            item(content = ComposableSingletonsSettingsScreen.ytdlpSectionHeader)
            item {
                // The label is picked by ordinal, so the string array must list channels in the
                // enum's declared order and have one entry per constant.
                val labels = stringArrayResource(R.array.dialog_update_channel_choice)
                ListItem(
                    headlineContent = { Text(stringResource(R.string.settings_ytdlp_update_channel)) },
                    supportingContent = { Text(labels[updateChannel.ordinal]) },
                    modifier = Modifier.clickable { showChannelDialog = true },
                )
            }
            item {
                ListItem(
                    headlineContent = { Text(stringResource(R.string.settings_ytdlp_update_now)) },
                    supportingContent = {
                        Text(
                            stringResource(
                                if (isUpdating) R.string.settings_ytdlp_updating else R.string.settings_ytdlp_update_now_description
                            )
                        )
                    },
                    modifier = Modifier.clickable(enabled = !isUpdating && app != null) {
                        // The !! holds because the click is enabled only when app is not null;
                        // while update work is unfinished the row is disabled, so repeated taps
                        // cannot start another.
                        scope.launch { registerYtDlpWorkerAfterInit(app!!) }
                    },
                )
            }
            item(content = ComposableSingletonsSettingsScreen.downloadSectionHeader)
            // The switch sets the local state so it redraws and the preference so the choice
            // persists; the state alone would be lost on leaving the screen.
            item {
                ListItem(
                    headlineContent = { Text(stringResource(R.string.settings_download_wifi_only)) },
                    supportingContent = { Text(stringResource(R.string.settings_download_wifi_only_description)) },
                    trailingContent = {
                        Switch(checked = wifiOnly, onCheckedChange = {
                            wifiOnly = it
                            preferences.downloadOnWifiOnly = it
                        })
                    },
                )
            }
            // A limit of 0 or below shows "-" instead of a size.
            item {
                ListItem(
                    headlineContent = ComposableSingletonsSettingsScreen.storageLimitText,
                    supportingContent = {
                        Text(if (storageLimit > 0) Formatter.formatFileSize(context, storageLimit) else "-")
                    },
                    modifier = Modifier.clickable { showStorageLimitDialog = true },
                )
            }
            item {
                ListItem(
                    headlineContent = { Text(stringResource(R.string.settings_download_total_size)) },
                    supportingContent = { Text(Formatter.formatFileSize(context, totalDownloadSize.longValue)) },
                )
            }
            item {
                ListItem(
                    headlineContent = { Text(stringResource(R.string.settings_download_delete_all)) },
                    supportingContent = { Text(stringResource(R.string.settings_download_delete_all_description)) },
                    modifier = Modifier.clickable {
                        // Runs on IO straight from the click, with no confirmation, and gets the
                        // same total-size state the launch effect fills.
                        scope.launch(Dispatchers.IO) { resetDownloads(useCaseContainer, totalDownloadSize) }
                    },
                )
            }
        }
    }

    // The dialog's own state is not kept here; a chosen channel updates both the shown label and
    // the preference.
    if (showChannelDialog) {
        UpdateChannelDialog(
            currentChannel = updateChannel,
            onChannelSelected = {
                updateChannel = it
                preferences.ytDlpUpdateChannel = it
            },
            onDismiss = { showChannelDialog = false },
        )
    }
    if (showStorageLimitDialog) {
        // This remember belongs to the dialog's part of the composition, so it is dropped on close
        // and the field is seeded again from storageLimit on each opening; 250,000,000 shows
        // "250", and a zero limit shows an empty field.
        var megabytes by remember { mutableStateOf(if (storageLimit > 0) (storageLimit / MEGABYTE).toString() else "") }
        AlertDialog(
            onDismissRequest = { showStorageLimitDialog = false },
            title = ComposableSingletonsSettingsScreen.storageLimitText,
            text = {
                Column {
                    // Only digits are kept, so pasting "1,5" yields "15". On OK an empty field
                    // parses to null and stores 0, which the row then shows as "-".
                    OutlinedTextField(
                        value = megabytes,
                        onValueChange = { text -> megabytes = text.filter { it.isDigit() } },
                        placeholder = ComposableSingletonsSettingsScreen.placeholder,
                        suffix = { Text("MB") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                    )
                }
            },
            confirmButton = {
                TextButton(onClick = {
                    storageLimit = (megabytes.toLongOrNull() ?: 0L) * MEGABYTE
                    preferences.downloadStorageLimit = storageLimit
                    showStorageLimitDialog = false
                }) { Text(stringResource(R.string.ok)) }
            },
            dismissButton = {
                TextButton(onClick = { showStorageLimitDialog = false }, content = ComposableSingletonsSettingsScreen.cancelButtonText)
            },
        )
    }
}
