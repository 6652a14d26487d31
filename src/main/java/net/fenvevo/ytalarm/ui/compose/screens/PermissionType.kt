package net.fenvevo.ytalarm.ui.compose.screens

/**
 * Identifies the type of permission being checked or requested for alarm functionality.
 */
enum class PermissionType {
    /**
     * Declaration order fixes each ordinal and the order of entries; reordering changes both.
     */
    SCHEDULE_EXACT_ALARM,
    FULL_SCREEN_INTENT,
    OVERLAY,
    NOTIFICATIONS
}
