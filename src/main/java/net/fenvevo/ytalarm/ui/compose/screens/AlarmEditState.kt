/*
 * Models the alarm list's edit sheet as one sealed state, so a when over it must cover hidden,
 * creating and editing.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import net.fenvevo.ytalarm.kernel.entity.Alarm

/** What the alarm list's edit sheet shows: nothing, a new alarm, or a stored one. */
sealed interface AlarmEditState {
    data object Hidden : AlarmEditState

    data class CreatingNew(val alarm: Alarm) : AlarmEditState

    /** [alarm] is null until the stored alarm with [alarmId] is loaded. */
    data class Editing(val alarmId: Long, val alarm: Alarm?) : AlarmEditState
}
