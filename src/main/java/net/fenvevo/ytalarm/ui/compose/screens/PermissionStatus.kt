package net.fenvevo.ytalarm.ui.compose.screens

/**
 * Represents the current status of a single alarm-related permission.
 */
data class PermissionStatus(val type: PermissionType, val granted: Boolean, val title: String, val description: String)
