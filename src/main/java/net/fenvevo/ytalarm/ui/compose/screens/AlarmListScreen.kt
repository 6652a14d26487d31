/*
 * Shows the alarm list screen. AlarmListScreen reads alarms from AlarmViewModel, drops snooze
 * alarms, and sorts the rest by a rule and direction kept in private preferences. It maps them to
 * UI models and passes them, with playlist titles and thumbnails, to the stateless
 * AlarmListScreenContent. User actions come back as callbacks: toggles, deletes and saves run in
 * coroutines on Dispatchers.IO and report problems through a shared SnackbarHostState. One
 * editState value decides whether the edit bottom sheet shows, and deleteAlarmId separately drives
 * a delete confirmation dialog.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Sort
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.fenvevo.ytalarm.R
import net.fenvevo.ytalarm.YtApplication
import net.fenvevo.ytalarm.kernel.entity.Alarm
import net.fenvevo.ytalarm.ui.compose.components.AlarmEditBottomSheet
import net.fenvevo.ytalarm.ui.compose.theme.AppTheme
import net.fenvevo.ytalarm.ui.compose.theme.Dimensions
import net.fenvevo.ytalarm.ui.model.AlarmUiModel
import net.fenvevo.ytalarm.ui.model.toUiModel
import net.fenvevo.ytalarm.util.extensions.findActivity
import net.fenvevo.ytalarm.util.extensions.getPrivatePreferences
import net.fenvevo.ytalarm.util.extensions.getAlarmOrderRule
import net.fenvevo.ytalarm.util.extensions.getAlarmOrderUp
import net.fenvevo.ytalarm.util.extensions.setAlarmOrderRule
import net.fenvevo.ytalarm.util.extensions.setAlarmOrderUp
import net.fenvevo.ytalarm.util.order.AlarmOrder
import net.fenvevo.ytalarm.viewmodel.AlarmViewModel
import net.fenvevo.ytalarm.viewmodel.AlarmViewModelFactory
import net.fenvevo.ytalarm.viewmodel.PlaylistViewModel
import net.fenvevo.ytalarm.viewmodel.PlaylistViewModelFactory
import net.fenvevo.ytalarm.viewmodel.VideoViewModel
import net.fenvevo.ytalarm.viewmodel.VideoViewModelFactory

/**
 * Stateless layout for the list: every change to alarms or sort settings goes out through the
 * callbacks, and the caller passes new values back in. The only state it holds itself is whether
 * the sort dialog is open. playlistTitleMap and thumbnailUrlMap default to empty so the screen can
 * render before related data has loaded.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("LongMethod", "LongParameterList")
@Composable
fun AlarmListScreenContent(
    alarms: List<AlarmUiModel>,
    orderRule: AlarmOrder,
    orderUp: Boolean,
    snackbarHostState: SnackbarHostState,
    onAlarmToggle: (Long, Boolean) -> Unit,
    onAlarmClick: (Long) -> Unit,
    onAlarmLongClick: (Long) -> Unit,
    onOpenDrawer: () -> Unit,
    onSortRuleChange: (AlarmOrder) -> Unit,
    onOrderUpToggle: () -> Unit,
    onCreateAlarm: () -> Unit,
    modifier: Modifier = Modifier,
    playlistTitleMap: Map<Long, String> = emptyMap(),
    thumbnailUrlMap: Map<Long, String> = emptyMap()
) {
    // Plain remember, not rememberSaveable, so an open sort dialog closes when the activity is
    // recreated.
    val sortDialogVisible = remember { mutableStateOf(false) }

    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(
                        onClick = onOpenDrawer,
                    ) {
                        ComposableSingletonsAlarmListScreenKt.menuIcon()
                    }
                },
                actions = {
                    IconButton(onClick = onOrderUpToggle) {
                        // The arrow only shows the current direction; tapping it calls
                        // onOrderUpToggle, and the caller flips the value and passes it back.
                        Icon(
                            imageVector = if (orderUp) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                            contentDescription = if (orderUp) "Sort ascending" else "Sort descending"
                        )
                    }
                    IconButton(onClick = { sortDialogVisible.value = true }) {
                        ComposableSingletonsAlarmListScreenKt.sortRuleIcon()
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    titleContentColor = MaterialTheme.colorScheme.onPrimary,
                    navigationIconContentColor = MaterialTheme.colorScheme.onPrimary,
                    actionIconContentColor = MaterialTheme.colorScheme.onPrimary,
                )
            )
        },
        snackbarHost = {
            SnackbarHost(snackbarHostState)
        },
        floatingActionButton = {
            FloatingActionButton(onClick = onCreateAlarm) {
                ComposableSingletonsAlarmListScreenKt.addAlarmIcon()
            }
        },
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            contentAlignment = Alignment.TopStart
        ) {
            // An empty list shows a centred message instead of an empty LazyColumn, so the screen
            // never looks blank.
            if (alarms.isEmpty()) {
                Text(
                    text = stringResource(R.string.alarm_list_empty_message),
                    modifier = Modifier.align(Alignment.Center)
                )
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = Dimensions.fabContentPadding()
                ) {
                    // Items are keyed by alarm id so rows keep their identity when the sort order
                    // changes; LazyColumn rejects duplicate keys, so ids in alarms must be unique.
                    items(alarms.size, key = { alarms[it].id }) { index ->
                        AlarmListItemContent(
                            index = index,
                            items = alarms,
                            playlistTitleMap = playlistTitleMap,
                            thumbnailUrlMap = thumbnailUrlMap,
                            onAlarmToggle = onAlarmToggle,
                            onAlarmClick = onAlarmClick,
                            onAlarmLongClick = onAlarmLongClick
                        )
                    }
                }
            }
        }
    }

    // The dialog is drawn outside the Scaffold and is shown only while sortDialogVisible is true.
    if (sortDialogVisible.value) {
        // The position of each label must match the declaration order of AlarmOrder, because a
        // label's index is used directly as an enum ordinal below; an array longer than
        // AlarmOrder.entries would throw when a surplus row is picked.
        val options = stringArrayResource(R.array.dialog_alarm_order)
        AlertDialog(
            onDismissRequest = { sortDialogVisible.value = false },
            title = {
                Text(stringResource(R.string.dialog_alarm_order_title))
            },
            text = {
                Column {
                    // Index 0 maps to AlarmOrder.entries[0], index 1 to entries[1], and so on; the
                    // radio button is selected where orderRule.ordinal equals that index.
                    options.forEachIndexed { index, label ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // Picking an option applies it at once and closes the dialog,
                                    // so the OK button is never needed to confirm a choice.
                                    onSortRuleChange(AlarmOrder.entries[index])
                                    sortDialogVisible.value = false
                                }
                                .padding(vertical = 4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The radio button repeats the row's click action, so tapping either
                            // one gives the same result.
                            RadioButton(
                                selected = orderRule.ordinal == index,
                                onClick = {
                                    onSortRuleChange(AlarmOrder.entries[index])
                                    sortDialogVisible.value = false
                                }
                            )
                            Text(
                                text = label,
                                modifier = Modifier.padding(start = 8.dp)
                            )
                        }
                    }
                }
            },
            confirmButton = {
                TextButton(onClick = { sortDialogVisible.value = false }) {
                    // OK only closes the dialog; the rule has already been sent when an option was
                    // tapped.
                    Text("OK")
                }
            }
        )
    }
}

/**
 * Builds a fresh one-time alarm set to 07:00 each time it is called, so every new-alarm sheet
 * starts from the same values.
 */
private fun createDefaultAlarm(): Alarm = Alarm(
    hour = 7,
    minute = 0,
    repeatType = Alarm.RepeatType.Once
)

/**
 * Stateful wrapper that owns the view models, sort preferences, edit and delete state, and the
 * background work. If initialAlarmId is -1, the screen opens a new-alarm sheet on first
 * composition; any other non-null id opens that alarm for editing. The default view models come
 * from factories built on the application's use case container, so the application context must be
 * a YtApplication.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("LongMethod")
@Composable
fun AlarmListScreen(
    onOpenDrawer: () -> Unit,
    modifier: Modifier = Modifier,
    initialAlarmId: Long? = null,
    alarmViewModel: AlarmViewModel = viewModel(
        factory = AlarmViewModelFactory(
            (LocalContext.current.applicationContext as YtApplication)
                .dataContainerProvider.useCaseContainer
        )
    ),
    playlistViewModel: PlaylistViewModel = viewModel(
        factory = PlaylistViewModelFactory(
            (LocalContext.current.applicationContext as YtApplication)
                .dataContainerProvider.useCaseContainer
        )
    ),
    videoViewModel: VideoViewModel = viewModel(
        factory = VideoViewModelFactory(
            (LocalContext.current.applicationContext as YtApplication)
                .dataContainerProvider.useCaseContainer
        )
    )
) {
    val context = LocalContext.current

    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }

    // Strings are resolved here, during composition, because stringResource can't be called from
    // the click handlers and coroutines that later show them.
    val noPermissionMessage = stringResource(R.string.snackbar_error_no_alarm_permission)
    val noAlarmManagerMessage = stringResource(R.string.error_no_alarm_manager)
    val messageAlarmDeleted = stringResource(R.string.message_alarm_deleted)
    val errorDeleteAlarmFailed = stringResource(R.string.error_delete_alarm_failed)
    val errorFailedToScheduleAlarm = stringResource(R.string.snackbar_error_failed_to_schedule_alarm)
    val errorFailedToSaveAlarm = stringResource(R.string.snackbar_error_failed_to_save_alarm)

    // Hidden means no sheet, CreatingNew carries an unsaved alarm, and Editing carries an id plus
    // an alarm that stays null until it has been fetched.
    val editState = remember { mutableStateOf<AlarmEditState>(AlarmEditState.Hidden) }
    // A non-null id opens the delete confirmation dialog; null means no dialog.
    val deleteAlarmId = remember { mutableStateOf<Long?>(null) }
    // Holds a save error for the bottom sheet to show; the sheet clears it through
    // onSaveErrorShown.
    val editErrorMessage = remember { mutableStateOf<String?>(null) }

    // Handle initialAlarmId
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once per time the screen enters composition; -1 marks a
        // request to create a new alarm rather than a real id.
        if (initialAlarmId != null) {
            if (initialAlarmId == -1L) {
                // Create new alarm
                editState.value = AlarmEditState.CreatingNew(createDefaultAlarm())
            } else {
                // Edit existing alarm - set editing state, fetch will happen below
                editState.value = AlarmEditState.Editing(initialAlarmId, null)
            }
        }
    }

    // Fetch alarm object when Editing state is set
    LaunchedEffect(editState.value) {
        // The effect restarts on every editState change. It fetches only for Editing without an
        // alarm, so the copy with the fetched alarm doesn't trigger a second fetch. If the state
        // changes mid-fetch, the effect is cancelled before it can overwrite the newer state.
        val currentState = editState.value
        if (currentState is AlarmEditState.Editing && currentState.alarm == null) {
            val fetchedAlarm = withContext(Dispatchers.IO) {
                fetchEditingAlarm(alarmViewModel, currentState)
            }
            // A failed fetch returns the screen to Hidden, so the sheet never opens for an alarm
            // that couldn't be loaded.
            if (fetchedAlarm != null) {
                editState.value = currentState.copy(alarm = fetchedAlarm)
            } else {
                editState.value = AlarmEditState.Hidden
            }
        }
    }

    // Observes the view model's LiveData and starts with an empty list until the first value
    // arrives.
    val allAlarms by alarmViewModel.allAlarms.observeAsState(emptyList())

    // Without an Activity the composable stops here and draws nothing, though the two effects
    // above are already running.
    val activity = context.findActivity() ?: return

    // Load sort preferences
    val sharedPreferences = activity.getPrivatePreferences()
    // Preferences are read once when these states are first remembered; later changes are written
    // both to preferences and to the state in the callbacks below.
    val orderRuleState = remember { mutableStateOf(sharedPreferences.getAlarmOrderRule()) }
    val orderUpState = remember { mutableStateOf(sharedPreferences.getAlarmOrderUp()) }

    // Sort alarms locally based on preferences
    val sortedAlarms = remember(allAlarms, orderRuleState.value, orderUpState.value) {
        // Filter out Snooze alarms and sort by preferences
        val filteredAlarms = allAlarms.filter { alarm ->
            alarm.repeatType !is Alarm.RepeatType.Snooze
        }.toMutableList()

        // sortBy is stable, so alarms with equal keys keep their original order. For TIME the key
        // is minutes since midnight: 06:45 gives 405 and 07:30 gives 450, so 06:45 comes first in
        // ascending order.
        when (orderRuleState.value) {
            AlarmOrder.TIME -> filteredAlarms.sortBy { it.hour * 60 + it.minute }
            AlarmOrder.CREATION_DATE -> filteredAlarms.sortBy { it.creationDate }
            AlarmOrder.LAST_UPDATED -> filteredAlarms.sortBy { it.lastUpdated }
        }

        // Descending order reverses the ascending result, which also reverses the order of alarms
        // with equal keys.
        if (!orderUpState.value) {
            filteredAlarms.reverse()
        }

        filteredAlarms
    }

    // Built from allAlarms, not from the filtered list, so the delete dialog can also find snooze
    // alarms by id.
    val alarmMap = remember(allAlarms) { allAlarms.associateBy { it.id } }

    // UI models depend on the configuration (e.g. locale and time format)
    val configuration = LocalConfiguration.current
    // Recomputed when the configuration changes as well as the list, because toUiModel formats
    // through the context.
    val alarmUiModels = remember(sortedAlarms, configuration) {
        sortedAlarms.map { it.toUiModel(context) }
    }

    // Pre-fetch related playlist data
    val playlistTitleMap = remember { mutableStateOf<Map<Long, String>>(emptyMap()) }
    // Playlist ids from all alarms, snooze alarms included, are gathered once and duplicates
    // removed, so each playlist is looked up only once.
    val thumbnailUrlMap = remember { mutableStateOf<Map<Long, String>>(emptyMap()) }

    LaunchedEffect(allAlarms) {
        val allPlaylistIds = allAlarms.flatMap { it.playlistIds }.distinct()
        // With no ids, the maps are cleared instead of keeping titles from an earlier list.
        if (allPlaylistIds.isEmpty()) {
            playlistTitleMap.value = emptyMap()
            thumbnailUrlMap.value = emptyMap()
            return@LaunchedEffect
        }
        // Titles and thumbnails load one after the other on the IO dispatcher and are published
        // together, so the list never shows one map updated without the other.
        val (titles, thumbs) = withContext(Dispatchers.IO) {
            playlistViewModel.loadTitles(allPlaylistIds) to videoViewModel.loadThumbnails(allPlaylistIds)
        }
        playlistTitleMap.value = titles
        thumbnailUrlMap.value = thumbs
    }

    AlarmListScreenContent(
        alarms = alarmUiModels,
        orderRule = orderRuleState.value,
        orderUp = orderUpState.value,
        snackbarHostState = snackbarHostState,
        onAlarmToggle = { alarmId, enabled ->
            coroutineScope.launch(Dispatchers.IO) {
                // Runs on IO inside the screen's coroutine scope; the permission and alarm-manager
                // messages are passed in for it to show on the snackbar host.
                toggleAlarmWithFeedback(
                    alarmViewModel,
                    alarmId,
                    enabled,
                    noPermissionMessage,
                    noAlarmManagerMessage,
                    snackbarHostState
                )
            }
        },
        onAlarmClick = { id -> editState.value = AlarmEditState.Editing(id, null) },
        onAlarmLongClick = { id -> deleteAlarmId.value = id },
        onOpenDrawer = onOpenDrawer,
        onSortRuleChange = { rule ->
            sharedPreferences.setAlarmOrderRule(rule)
            orderRuleState.value = rule
        },
        onOrderUpToggle = {
            val newValue = !orderUpState.value
            sharedPreferences.setAlarmOrderUp(newValue)
            orderUpState.value = newValue
        },
        onCreateAlarm = { editState.value = AlarmEditState.CreatingNew(createDefaultAlarm()) },
        modifier = modifier,
        playlistTitleMap = playlistTitleMap.value,
        thumbnailUrlMap = thumbnailUrlMap.value
    )

    // The dialog needs the full alarm to show its time, so the id is looked up in alarmMap.
    deleteAlarmId.value?.let { alarmId ->
        val alarm = alarmMap[alarmId]
        // An id that is no longer in the list, for example after the list updated, clears the
        // state during composition so the dialog doesn't linger.
        if (alarm == null) {
            deleteAlarmId.value = null
        } else {
            AlertDialog(
                onDismissRequest = { deleteAlarmId.value = null },
                title = { Text(stringResource(R.string.dialog_delete_alarm_title)) },
                text = {
                    Text(
                        stringResource(
                            R.string.dialog_delete_alarm_message,
                            alarm.hour,
                            alarm.minute
                        )
                    )
                },
                confirmButton = {
                    TextButton(
                        onClick = {
                            coroutineScope.launch(Dispatchers.IO) {
                                // The action receives deleteAlarmId, the messages and the snackbar
                                // host, and runs inside this coroutine so its work belongs to the
                                // screen's scope.
                                DeleteAlarmAction(
                                    alarmViewModel,
                                    alarm,
                                    noPermissionMessage,
                                    noAlarmManagerMessage,
                                    context,
                                    snackbarHostState,
                                    messageAlarmDeleted,
                                    deleteAlarmId,
                                    errorDeleteAlarmFailed
                                ).run(this)
                            }
                        }
                    ) {
                        // The dialog stays open after OK; clearing deleteAlarmId is left to the
                        // delete action, which is given that state.
                        Text("OK")
                    }
                },
                dismissButton = {
                    TextButton(onClick = { deleteAlarmId.value = null }) {
                        // Cancel only clears the id, the same as dismissing the dialog.
                        Text("Cancel")
                    }
                }
            )
        }
    }

    // Show modal bottom sheet for alarm editing
    val alarmToShow = when (val state = editState.value) {
        is AlarmEditState.Hidden -> null
        is AlarmEditState.CreatingNew -> state.alarm
        is AlarmEditState.Editing -> state.alarm
    }
    // An Editing state whose alarm is still being fetched gives null here, so the sheet appears
    // only once the fetch finishes.
    if (alarmToShow != null) {
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
        // Lets the sheet tell a new alarm from an existing one, since both kinds of state carry an
        // alarm.
        val isNewAlarm = editState.value is AlarmEditState.CreatingNew
        AlarmEditBottomSheet(
            alarm = alarmToShow,
            isNewAlarm = isNewAlarm,
            sheetState = sheetState,
            playlistViewModel = playlistViewModel,
            videoViewModel = videoViewModel,
            onAlarmChange = { updatedAlarm ->
                editState.value = when (val current = editState.value) {
                    is AlarmEditState.Hidden -> current
                    is AlarmEditState.CreatingNew -> current.copy(alarm = updatedAlarm)
                    is AlarmEditState.Editing -> current.copy(alarm = updatedAlarm)
                }
            },
            onSaveRequest = {
                coroutineScope.launch(Dispatchers.IO) {
                    // Saves alarmToShow as of the latest composition; each edit goes through
                    // onAlarmChange into editState and recomposes, so this holds the user's last
                    // edit. The editState and editErrorMessage holders are passed in so the save
                    // can close the sheet or report an error.
                    saveAndScheduleAlarm(
                        alarmViewModel,
                        alarmToShow,
                        errorFailedToScheduleAlarm,
                        editState,
                        snackbarHostState,
                        errorFailedToSaveAlarm,
                        editErrorMessage
                    )
                }
            },
            onDelete = {
                val id = alarmToShow.id
                editState.value = AlarmEditState.Hidden
                deleteAlarmId.value = id
            },
            onDismiss = { editState.value = AlarmEditState.Hidden },
            saveErrorMessage = editErrorMessage.value,
            onSaveErrorShown = { editErrorMessage.value = null }
        )
    }
}

/**
 * Preview with an empty list, so it shows the empty-list message under the top bar and button.
 */
@Preview
@Composable
private fun AlarmListScreenPreview() {
    // Wrapped in AppTheme so the colors from MaterialTheme.colorScheme used by the top bar resolve
    // as they do in the app.
    AppTheme {
        // The two playlist maps keep their empty defaults here, and every callback does nothing.
        AlarmListScreenContent(
            alarms = emptyList(),
            orderRule = AlarmOrder.TIME,
            orderUp = true,
            snackbarHostState = SnackbarHostState(),
            onAlarmToggle = { _, _ -> },
            onAlarmClick = {},
            onAlarmLongClick = {},
            onOpenDrawer = {},
            onSortRuleChange = {},
            onOrderUpToggle = {},
            onCreateAlarm = {}
        )
    }
}
