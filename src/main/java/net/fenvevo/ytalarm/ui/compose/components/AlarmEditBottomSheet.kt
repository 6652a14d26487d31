/*
 * Shows a modal bottom sheet for editing one alarm, plus the picker dialogs it opens. Every edit
 * is applied by building a copy of the alarm and passing it to the caller's change callback, which
 * then feeds the new alarm back in. Local boolean flags decide which dialog is composed. Saving is
 * gated by checks on the playlists and the target date, which report failures through a snackbar
 * shown inside the sheet. Playlist data is loaded on the IO dispatcher when the playlists change
 * or the playlist dialog opens.
 */
package net.fenvevo.ytalarm.ui.compose.components

import android.net.Uri
import android.os.Build
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.time.Clock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import net.fenvevo.ytalarm.R
import net.fenvevo.ytalarm.kernel.entity.Alarm
import net.fenvevo.ytalarm.kernel.entity.Playlist
import net.fenvevo.ytalarm.ui.compose.dialogs.AlarmDatePickerDialog
import net.fenvevo.ytalarm.ui.compose.dialogs.DayOfWeekPickerDialog
import net.fenvevo.ytalarm.ui.compose.dialogs.DisplayData
import net.fenvevo.ytalarm.ui.compose.dialogs.MultiChoiceVideoDialog
import net.fenvevo.ytalarm.ui.compose.dialogs.RepeatTypeDialog
import net.fenvevo.ytalarm.ui.compose.dialogs.RepeatTypeSelection
import net.fenvevo.ytalarm.ui.compose.dialogs.SnoozeMinutePickerDialog
import net.fenvevo.ytalarm.ui.compose.dialogs.TimePickerDialog
import net.fenvevo.ytalarm.ui.compose.dialogs.VibrationWarningDialog
import net.fenvevo.ytalarm.util.extensions.getDisplay
import net.fenvevo.ytalarm.viewmodel.PlaylistViewModel
import net.fenvevo.ytalarm.viewmodel.VideoViewModel

/**
 * アラーム編集用のボトムシート.
 *
 * @param alarm 編集中のアラーム
 * @param onAlarmChange アラーム変更時のコールバック
 * @param onSaveRequest 保存リクエストのコールバック
 * @param onDelete 削除ボタンクリック時のコールバック
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("CyclomaticComplexMethod", "LongMethod", "LongParameterList")
@Composable
fun AlarmEditBottomSheet(
    alarm: Alarm,
    isNewAlarm: Boolean,
    sheetState: SheetState,
    playlistViewModel: PlaylistViewModel,
    videoViewModel: VideoViewModel,
    onAlarmChange: (Alarm) -> Unit,
    onSaveRequest: () -> Unit,
    onDelete: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    saveErrorMessage: String? = null,
    onSaveErrorShown: () -> Unit = {}
) {
    // Used only to resolve the repeat-type display text and to start the activity from the
    // vibration warning dialog.
    val context = LocalContext.current
    // Callbacks are plain lambdas, not suspend functions, so this scope is needed to launch the
    // suspending snackbar calls. It is tied to this composable and is cancelled when the
    // composable leaves composition.
    val scope = rememberCoroutineScope()
    // Remembered so the same host state, and any snackbar it is showing, survives recompositions.
    // The host for it is placed inside the sheet, not in an outer scaffold.
    val snackbarHostState = remember { SnackbarHostState() }
    // Resolved during composition because stringResource is composable and cannot be called from
    // the click and confirm lambdas that show these messages.
    val pastDateErrorMsg = stringResource(R.string.snackbar_error_target_is_the_past_date)
    val nullPlaylistErrorMsg = stringResource(R.string.snackbar_error_playlistid_is_null)

    // ダイアログ状態
    var showTimePicker by remember { mutableStateOf(false) }
    // Each flag controls one dialog composed after the sheet. Setting a flag to true opens that
    // dialog, and its confirm or dismiss handler sets it back to false.
    var showRepeatTypeDialog by remember { mutableStateOf(false) }
    var showDayOfWeekDialog by remember { mutableStateOf(false) }
    var showDatePicker by remember { mutableStateOf(false) }
    var showSnoozeDialog by remember { mutableStateOf(false) }
    var showVibrationWarning by remember { mutableStateOf(false) }
    var showPlaylistDialog by remember { mutableStateOf(false) }

    // いずれかのダイアログが開いているかどうか
    val isAnyDialogOpen by remember {
        // Recomputed only when one of the seven flags changes, so reading it in the dismiss
        // handler does not cause extra recompositions.
        derivedStateOf {
            showTimePicker ||
                showRepeatTypeDialog ||
                showDayOfWeekDialog ||
                showDatePicker ||
                showSnoozeDialog ||
                showVibrationWarning ||
                showPlaylistDialog
        }
    }

    // プレイリスト名の取得用
    var fetchedPlaylistTitle by remember { mutableStateOf("") }
    // Kept after the playlist dialog closes, so the next time the dialog opens, the previous list
    // stays in place until the new fetch finishes.
    var allPlaylists by remember { mutableStateOf<List<Playlist>>(emptyList()) }

    // Keyed on the message text, so the same message given twice in a row shows only once unless
    // it is reset to null in between. showSnackbar suspends until the snackbar is dismissed, so
    // onSaveErrorShown runs only after that.
    LaunchedEffect(saveErrorMessage) {
        if (saveErrorMessage != null) {
            snackbarHostState.showSnackbar(saveErrorMessage)
            onSaveErrorShown()
        }
    }

    // プレイリストタイトルの取得
    LaunchedEffect(alarm.playlistIds) {
        // Restarts whenever the playlist id list changes by equality, and cancels any fetch still
        // running. An empty list clears the title, and the content then shows the empty-playlist
        // placeholder.
        fetchedPlaylistTitle = if (alarm.playlistIds.isNotEmpty()) {
            // updatePlaylistTitle is run on the IO dispatcher, off the main thread.
            withContext(Dispatchers.IO) {
                // A throwaway state object is used as an out-parameter. The title is whatever
                // updatePlaylistTitle has written into it when the call returns.
                mutableStateOf("").also { updatePlaylistTitle(playlistViewModel, alarm, it) }.value
            }
        } else {
            ""
        }
    }

    // 全プレイリストのリストを取得
    LaunchedEffect(showPlaylistDialog) {
        // Playlists are fetched each time the dialog opens. After it closes, the last fetched list
        // is kept. With no playlist there is no dialog to show, so the flag is cleared again.
        if (showPlaylistDialog) {
            allPlaylists = withContext(Dispatchers.IO) {
                // Same out-parameter pattern as the title fetch: the result is whatever
                // loadAllPlaylists has put into the holder by the time it returns.
                mutableStateOf<List<Playlist>>(emptyList()).also { loadAllPlaylists(playlistViewModel, it) }.value
            }
            if (allPlaylists.isEmpty()) showPlaylistDialog = false
        }
    }

    // validation 関連のコールバック定義
    val handleSave: () -> Unit = remember(alarm, scope, onSaveRequest, nullPlaylistErrorMsg, pastDateErrorMsg) {
        {
            if (alarm.playlistIds.isEmpty()) {
                scope.launch {
                    showErrorPlaylistIsNullSnackbar(
                        snackbarHostState,
                        nullPlaylistErrorMsg
                    )
                }
            } else if (alarm.repeatType is Alarm.RepeatType.Date) {
                val date = alarm.repeatType.targetDate
                // The comparison is strict, so a target date of today passes and goes on to save.
                // A date one day before today shows the snackbar, and onSaveRequest is not called.
                if (date < Clock.System.todayIn(timeZone = TimeZone.currentSystemDefault())) {
                    scope.launch {
                        showErrorPastDateSnackbar(
                            snackbarHostState,
                            pastDateErrorMsg
                        )
                    }
                } else {
                    onSaveRequest()
                }
            } else {
                // Once, Everyday, Days and Snooze repeat types need no date check and save
                // directly.
                onSaveRequest()
            }
        }
    }

    // The dialogs are composed as siblings after this sheet, not inside its content. While any of
    // them is open, a dismiss request from the sheet is ignored, so the sheet stays up underneath.
    ModalBottomSheet(
        onDismissRequest = {
            // ダイアログが開いている場合は閉じない
            if (!isAnyDialogOpen) {
                onDismiss()
            }
        },
        sheetState = sheetState,
        modifier = modifier
    ) {
        // The Box lets the SnackbarHost overlay the bottom of the content. The 80dp bottom padding
        // lifts the snackbar clear of the bottom edge.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            AlarmEditBottomSheetContent(
                alarm = alarm,
                isNewAlarm = isNewAlarm,
                playlistTitle = fetchedPlaylistTitle,
                onAlarmChange = onAlarmChange,
                onSave = handleSave,
                onDelete = onDelete,
                onTimeClick = { showTimePicker = true },
                onRepeatClick = { showRepeatTypeDialog = true },
                onPlaylistClick = { showPlaylistDialog = true },
                onSnoozeClick = { showSnoozeDialog = true },
                onVibrationChange = { enabled ->
                    if (enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // The warning is shown only when vibration is switched on and the API
                        // level is S or higher. Either way the change below is applied at once, so
                        // closing the warning does not undo it.
                        showVibrationWarning = true
                    }
                    onAlarmChange(alarm.copy(shouldVibrate = enabled))
                }
            )

            // SnackbarHost を bottom sheet 内に配置
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 80.dp)
            )
        }
    }

    // 時刻編集ダイアログ
    if (showTimePicker) {
        TimePickerDialog(
            initialHour = alarm.hour,
            initialMinute = alarm.minute,
            onConfirm = { hour, minute ->
                onAlarmChange(alarm.copy(hour = hour, minute = minute))
                showTimePicker = false
            },
            onDismiss = { showTimePicker = false }
        )
    }

    // 繰り返しタイプ選択ダイアログ
    if (showRepeatTypeDialog) {
        // Snooze has no entry of its own in the dialog, so an alarm in snooze state shows Once as
        // its current choice.
        val currentSelection = when (alarm.repeatType) {
            is Alarm.RepeatType.Once -> RepeatTypeSelection.ONCE
            is Alarm.RepeatType.Everyday -> RepeatTypeSelection.EVERYDAY
            is Alarm.RepeatType.Days -> RepeatTypeSelection.DAYS
            is Alarm.RepeatType.Date -> RepeatTypeSelection.DATE
            is Alarm.RepeatType.Snooze -> RepeatTypeSelection.ONCE
        }

        RepeatTypeDialog(
            currentRepeatType = currentSelection,
            onTypeSelected = { selection ->
                showRepeatTypeDialog = false
                when (selection) {
                    // Once and Everyday carry no data and are applied at once. The repeat dialog
                    // is already closed before this runs.
                    RepeatTypeSelection.ONCE -> {
                        onAlarmChange(alarm.copy(repeatType = Alarm.RepeatType.Once))
                    }
                    RepeatTypeSelection.EVERYDAY -> {
                        onAlarmChange(alarm.copy(repeatType = Alarm.RepeatType.Everyday))
                    }
                    // Days and Date do not change the alarm here. They open a follow-up picker,
                    // and if that picker is dismissed, the repeat type stays as it was.
                    RepeatTypeSelection.DAYS -> {
                        showDayOfWeekDialog = true
                    }
                    RepeatTypeSelection.DATE -> {
                        showDatePicker = true
                    }
                }
            },
            onDismiss = { showRepeatTypeDialog = false }
        )
    }

    // 曜日選択ダイアログ
    if (showDayOfWeekDialog) {
        // When the current type is not Days, the picker starts with nothing selected.
        val currentDays = (alarm.repeatType as? Alarm.RepeatType.Days)?.days ?: emptyList()
        DayOfWeekPickerDialog(
            initialSelectedDays = currentDays,
            onConfirm = { selectedDays ->
                val updated = if (selectedDays.size == DayOfWeek.entries.size) {
                    // Choosing all seven days is stored as Everyday, not as a Days list, so both
                    // ways of picking every day give the same repeat type.
                    alarm.copy(repeatType = Alarm.RepeatType.Everyday)
                } else {
                    alarm.copy(repeatType = Alarm.RepeatType.Days(selectedDays))
                }
                onAlarmChange(updated)
                showDayOfWeekDialog = false
            },
            onDismiss = { showDayOfWeekDialog = false }
        )
    }

    // 日付選択ダイアログ
    if (showDatePicker) {
        // Converts the stored LocalDate to midnight in the default time zone. Calendar months are
        // zero-based, so month number 3 becomes Calendar month 2. The result is null when the type
        // is not Date, and the picker then opens with no preset day.
        val initialDate = (alarm.repeatType as? Alarm.RepeatType.Date)?.targetDate?.let {
            java.util.Calendar.getInstance().apply {
                set(it.year, it.monthNumber - 1, it.dayOfMonth, 0, 0, 0)
                set(java.util.Calendar.MILLISECOND, 0)
            }.timeInMillis
        }

        // The picked millis are read back through Calendar in the default time zone, and the month
        // is shifted by +1 to return to a one-based month number.
        AlarmDatePickerDialog(
            initialDateMillis = initialDate,
            onDateSelected = { dateMillis ->
                val calendar = java.util.Calendar.getInstance()
                calendar.timeInMillis = dateMillis
                val date = LocalDate(
                    calendar.get(java.util.Calendar.YEAR),
                    calendar.get(java.util.Calendar.MONTH) + 1,
                    calendar.get(java.util.Calendar.DAY_OF_MONTH)
                )

                if (date < Clock.System.todayIn(timeZone = TimeZone.currentSystemDefault())) {
                    // A past date keeps the old repeat type and only shows the snackbar. The
                    // picker closes in both branches.
                    scope.launch {
                        showErrorPastDateSnackbar(
                            snackbarHostState,
                            pastDateErrorMsg
                        )
                    }
                } else {
                    onAlarmChange(alarm.copy(repeatType = Alarm.RepeatType.Date(date)))
                }
                showDatePicker = false
            },
            onDismiss = { showDatePicker = false }
        )
    }

    // スヌーズ時間指定ダイアログ
    if (showSnoozeDialog) {
        // The picked minute is stored as-is. Any range it may have comes from the picker dialog
        // itself.
        SnoozeMinutePickerDialog(
            initialMinute = alarm.snoozeMinute,
            onConfirm = { minute ->
                onAlarmChange(alarm.copy(snoozeMinute = minute))
                showSnoozeDialog = false
            },
            onDismiss = { showSnoozeDialog = false }
        )
    }

    if (showVibrationWarning) {
        // Only closing this dialog clears the flag. Opening the link starts an ACTION_VIEW intent
        // and does not clear it.
        VibrationWarningDialog(
            onNavigateToIssue = {
                val intent = android.content.Intent(
                    android.content.Intent.ACTION_VIEW,
                    Uri.parse("https://tracker.example/project/issues/117")
                )
                context.startActivity(intent)
            },
            onDismiss = { showVibrationWarning = false }
        )
    }

    // プレイリスト選択ダイアログ
    if (showPlaylistDialog && allPlaylists.isNotEmpty()) {
        // This state is remembered inside the if block, so it is reset to empty each time the
        // block leaves composition. Because of that, the dialog waits for a fresh load every time
        // it reopens.
        var playlistDisplayList by remember { mutableStateOf<List<DisplayData<Long>>>(emptyList()) }

        // Also re-runs if allPlaylists is replaced while the dialog is open. The list is wrapped
        // in a new state object for the loader call.
        LaunchedEffect(allPlaylists) {
            playlistDisplayList = withContext(Dispatchers.IO) {
                loadPlaylistDisplayData(videoViewModel, mutableStateOf(allPlaylists))
            }
        }

        if (playlistDisplayList.isNotEmpty()) {
            // Appears only after display data has loaded. Confirmed ids go from a set to a list,
            // so the stored order follows the set's iteration order, not the order in which they
            // were tapped.
            MultiChoiceVideoDialog(
                items = playlistDisplayList,
                initialSelections = alarm.playlistIds.toSet(),
                onConfirm = { selectedIds ->
                    onAlarmChange(alarm.copy(playlistIds = selectedIds.toList()))
                    showPlaylistDialog = false
                },
                onDismiss = { showPlaylistDialog = false }
            )
        }
    }
}

/**
 * Pure layout with no local state. Every tap is passed up through the callbacks, and every value
 * shown comes from the alarm and the playlist title passed in.
 */
@Suppress("LongParameterList")
@Composable
private fun AlarmEditBottomSheetContent(
    alarm: Alarm,
    isNewAlarm: Boolean,
    playlistTitle: String,
    onAlarmChange: (Alarm) -> Unit,
    onSave: () -> Unit,
    onDelete: () -> Unit,
    onTimeClick: () -> Unit,
    onRepeatClick: () -> Unit,
    onPlaylistClick: () -> Unit,
    onSnoozeClick: () -> Unit,
    onVibrationChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Needed by getDisplay to turn the repeat type into text.
    val context = LocalContext.current

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // ヘッダー: 時刻と保存ボタン
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // 大きい時刻表示
            Text(
                text = String.format("%02d:%02d", alarm.hour, alarm.minute),
                modifier = Modifier
                    .clickable(onClick = onTimeClick),
                fontSize = 48.sp,
                fontWeight = FontWeight.Light,
                color = MaterialTheme.colorScheme.onSurface
            )

            // Does the same thing as tapping the large time text, so both open the time picker.
            IconButton(onClick = onTimeClick, content = editTimeIcon)

            // 右側ボタン
            Spacer(modifier = Modifier.weight(1f))

            // The delete button appears only when editing an alarm that already exists. A new
            // alarm has nothing to delete.
            if (!isNewAlarm) {
                OutlinedButton(
                    onClick = onDelete,
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = MaterialTheme.colorScheme.error
                    ),
                    content = editSheetDeleteButtonText
                )
                // Spacing only matters when the delete button is present, so it sits inside the
                // same branch.
                Spacer(modifier = Modifier.width(8.dp))
            }

            // onSave is the validating handler from the sheet, so a click may only show a snackbar
            // instead of saving.
            Button(onClick = onSave, content = editSheetOkButtonText)
        }

        // Separates the header row from the scrolling settings list.
        HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))

        // 設定項目リスト
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Each item below writes a single field through copy, leaving the rest of the alarm
            // unchanged.
            item {
                SwitchSettingItem(
                    title = stringResource(R.string.setting_enabled),
                    checked = alarm.isEnabled,
                    onCheckedChange = { onAlarmChange(alarm.copy(isEnabled = it)) }
                )
            }

            // The click only raises the repeat dialog flag. The actual change comes from that
            // dialog's handlers.
            item {
                ClickableSettingItem(
                    title = stringResource(R.string.setting_repeat),
                    value = alarm.repeatType.getDisplay(context),
                    onClick = onRepeatClick
                )
            }

            // An empty title, either because no playlist is chosen or because the fetch gave
            // nothing back, falls back to the placeholder text.
            item {
                ClickableSettingItem(
                    title = stringResource(R.string.setting_playlist),
                    value = playlistTitle.ifEmpty {
                        stringResource(R.string.setting_playlist_empty)
                    },
                    onClick = onPlaylistClick
                )
            }

            item {
                SwitchSettingItem(
                    title = stringResource(R.string.setting_loop),
                    checked = alarm.shouldLoop,
                    onCheckedChange = { onAlarmChange(alarm.copy(shouldLoop = it)) }
                )
            }

            item {
                SwitchSettingItem(
                    title = stringResource(R.string.setting_shuffle),
                    checked = alarm.shouldShuffle,
                    onCheckedChange = { onAlarmChange(alarm.copy(shouldShuffle = it)) }
                )
            }

            // The slider works in floats from 0 to 100, and toInt truncates, so 42.7 is stored as
            // volume 42.
            item {
                SliderSettingItem(
                    title = stringResource(R.string.setting_volume),
                    value = alarm.volume.volume.toFloat(),
                    onValueChange = {
                        onAlarmChange(alarm.copy(volume = Alarm.Volume(it.toInt())))
                    },
                    displayValue = "${alarm.volume.volume}%",
                    valueRange = 0f..100f
                )
            }

            // The minute count is passed both to pick the plural form and as the format argument.
            item {
                ClickableSettingItem(
                    title = stringResource(R.string.setting_snooze),
                    value = pluralStringResource(
                        R.plurals.setting_snooze_time,
                        alarm.snoozeMinute,
                        alarm.snoozeMinute
                    ),
                    onClick = onSnoozeClick
                )
            }

            // The switch calls the sheet's vibration handler instead of copying the alarm here, so
            // the API-level warning check runs first.
            item {
                SwitchSettingItem(
                    title = stringResource(R.string.setting_vibration),
                    checked = alarm.shouldVibrate,
                    onCheckedChange = onVibrationChange
                )
            }
        }
    }
}
