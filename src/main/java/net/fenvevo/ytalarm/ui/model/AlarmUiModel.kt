/*
 * Flattens an Alarm into the values an alarm row displays.
 */
package net.fenvevo.ytalarm.ui.model

import android.content.Context
import net.fenvevo.ytalarm.kernel.entity.Alarm
import net.fenvevo.ytalarm.util.extensions.getDisplay

/** What an alarm row shows. */
data class AlarmUiModel(
    val id: Long,
    val hour: Int,
    val minute: Int,
    val repeatText: String,
    val isEnabled: Boolean,
    val playlistIds: List<Long>,
) {
    /**
     * Pads both fields to two digits: hour 7 and minute 5 give "07:05".
     */
    val timeText: String
        get() = "%02d:%02d".format(hour, minute)

    companion object {
        fun preview(id: Long = 1L, hour: Int = 7, minute: Int = 0, isEnabled: Boolean = true, repeatText: String = "Everyday") =
            AlarmUiModel(id, hour, minute, repeatText, isEnabled, listOf(1L))
    }
}

/**
 * The repeat text is rendered with the context's resources at conversion time, so a later language
 * change needs a new model.
 */
fun Alarm.toUiModel(context: Context) =
    AlarmUiModel(id, hour, minute, repeatType.getDisplay(context), isEnabled, playlistIds)
