/*
 * Holds the alarm settings screen's one argument. Converts it to and from a Bundle or a
 * SavedStateHandle under the same key.
 */
package net.fenvevo.ytalarm.ui.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FragmentAlarmSettingsArgs(
    val alarmId: Long = -1
) : NavArgs {
    fun toBundle() =
        Bundle().apply {
            putLong("alarmId", this@FragmentAlarmSettingsArgs.alarmId)
        }

    fun toSavedStateHandle() =
        SavedStateHandle().apply {
            set("alarmId", this@FragmentAlarmSettingsArgs.alarmId)
        }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FragmentAlarmSettingsArgs {
            // Sets the class loader before any value is read from the bundle.
            bundle.classLoader = FragmentAlarmSettingsArgs::class.java.classLoader
            val id = when {
                // A missing key yields -1, the same value as the constructor default.
                bundle.containsKey("alarmId") -> bundle.getLong("alarmId")
                else -> -1L
            }
            return FragmentAlarmSettingsArgs(id)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FragmentAlarmSettingsArgs {
            val id = when {
                // A key that is present but holds null is rejected; only an absent key falls back
                // to -1.
                savedStateHandle.contains("alarmId") ->
                    savedStateHandle.get<Long>("alarmId") ?: throw IllegalArgumentException("Argument" +
                            " \"alarmId\" of type long does not support null values")
                else -> -1L
            }
            return FragmentAlarmSettingsArgs(id)
        }
    }
}
