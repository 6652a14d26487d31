/*
 * Checks four alarm-related permissions and lists them as cards, each with a grant button while
 * the permission is missing. permissionStatuses maps every PermissionType to its texts and a live
 * check from isGranted. The screen holds that list in state and rebuilds it on every resume and
 * after the notification request returns. Notifications are requested through the runtime
 * permission dialog; the other three open the system settings page that settingsIntent picks.
 * hasMissingPermissions reuses the same checks, so callers can decide whether to show this screen.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LifecycleResumeEffect
import net.fenvevo.ytalarm.R

/**
 * Each permission that the alarms need, with its state and a button that grants it; continue
 * goes on to the app whatever is granted.
 */
@Composable
fun PermissionScreen(onDismiss: () -> Unit) {
    val context = LocalContext.current
    // Seeded once on first composition; the resume effect and the request callback below refresh
    // it.
    var statuses by remember { mutableStateOf(permissionStatuses(context)) }
    // The system pages and the request dialog return to this screen, which then reads the states
    // again.
    LifecycleResumeEffect(Unit) {
        // Runs on every resume, including the first. Returning from a settings page therefore
        // shows the new state without any result callback.
        statuses = permissionStatuses(context)
        // Nothing needs undoing on pause, but LifecycleResumeEffect requires this block.
        onPauseOrDispose {}
    }
    // The callback ignores the granted flag and rereads every status, which also picks up changes
    // to the other permissions.
    val requestPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        statuses = permissionStatuses(context)
    }
    Scaffold(topBar = ComposableSingletonsPermissionScreen.topAppBar) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(stringResource(R.string.permission_screen_description))
            statuses.forEach { status ->
                PermissionItem(status) {
                    // Only notifications go through the runtime request dialog. Below API 33 that
                    // row is already reported as granted, so its grant button never shows there.
                    if (status.type == PermissionType.NOTIFICATIONS) {
                        requestPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
                    } else {
                        // The other three permissions are granted on system pages. The activity is
                        // started here, and the result arrives through the resume effect.
                        context.startActivity(settingsIntent(context, status.type))
                    }
                }
            }
            // Continue is always enabled and never looks at statuses.
            Button(
                onClick = onDismiss,
                modifier = Modifier.align(Alignment.End),
                content = ComposableSingletonsPermissionScreen.continueButtonText,
            )
        }
    }
}

/**
 * Draws one permission as a card. A granted row shows only a check icon. A missing one shows the
 * required label, whose weight pushes the grant button to the row's end; that button calls the
 * screen's handler for this permission type.
 */
@Composable
private fun PermissionItem(status: PermissionStatus, onGrant: () -> Unit) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(status.title, style = MaterialTheme.typography.titleMedium)
            Text(status.description, style = MaterialTheme.typography.bodyMedium)
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (status.granted) {
                    Icon(Icons.Filled.CheckCircle, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
                } else {
                    Text(
                        stringResource(R.string.permission_screen_required),
                        color = MaterialTheme.colorScheme.error,
                        modifier = Modifier.weight(1f),
                    )
                    OutlinedButton(onClick = onGrant, content = ComposableSingletonsPermissionScreen.grantButtonText)
                }
            }
        }
    }
}

/** Whether any of the permissions that [PermissionScreen] lists is not granted. */
fun hasMissingPermissions(context: Context): Boolean = permissionStatuses(context).any { !it.granted }

/**
 * Builds one status per PermissionType entry, in declaration order. The texts are resolved to
 * strings here, so the cards do no resource lookups of their own.
 */
private fun permissionStatuses(context: Context): List<PermissionStatus> = PermissionType.entries.map { type ->
    val (title, description) = when (type) {
        PermissionType.SCHEDULE_EXACT_ALARM -> R.string.permission_exact_alarm_title to R.string.permission_exact_alarm_description
        PermissionType.FULL_SCREEN_INTENT -> R.string.permission_full_screen_title to R.string.permission_full_screen_description
        PermissionType.OVERLAY -> R.string.permission_overlay_title to R.string.permission_overlay_description
        PermissionType.NOTIFICATIONS -> R.string.permission_notification_title to R.string.permission_notification_description
    }
    PermissionStatus(type, isGranted(context, type), context.getString(title), context.getString(description))
}

/**
 * Each check counts the permission as granted on versions older than the permission itself: before
 * API 31 for exact alarms, before API 34 for full-screen intents, and before API 33 for posting
 * notifications. A missing system service counts as not granted, because the null-safe call yields
 * null and null is not true.
 */
private fun isGranted(context: Context, type: PermissionType): Boolean = when (type) {
    PermissionType.SCHEDULE_EXACT_ALARM ->
        Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
            context.getSystemService(AlarmManager::class.java)?.canScheduleExactAlarms() == true
    PermissionType.FULL_SCREEN_INTENT ->
        Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE ||
            context.getSystemService(NotificationManager::class.java)?.canUseFullScreenIntent() == true
    PermissionType.OVERLAY -> Settings.canDrawOverlays(context)
    PermissionType.NOTIFICATIONS ->
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
}

/** The system page where the user grants [type] to this app. */
private fun settingsIntent(context: Context, type: PermissionType): Intent {
    // The when is exhaustive over PermissionType, so a new type will not compile until it gets a
    // branch here and in the other two whens.
    val action = when (type) {
        PermissionType.SCHEDULE_EXACT_ALARM -> Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
        PermissionType.FULL_SCREEN_INTENT -> Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT
        PermissionType.OVERLAY -> Settings.ACTION_MANAGE_OVERLAY_PERMISSION
        PermissionType.NOTIFICATIONS -> Settings.ACTION_APP_NOTIFICATION_SETTINGS
    }
    // Every action gets this app's package URI as its data, built from context.packageName.
    return Intent(action, Uri.parse("package:${context.packageName}"))
}
