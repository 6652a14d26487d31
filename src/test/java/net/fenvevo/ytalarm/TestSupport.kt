package net.fenvevo.ytalarm

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowSettings

/** WorkManager keeps one instance per process: each test's app gets its own. */
fun resetWorkManager() {
    WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    WorkManagerImpl.setDelegate(null)
}

/** Grants, through Robolectric's shadows, each permission that the permission screen lists. */
fun grantAllPermissions() {
    ShadowAlarmManager.setCanScheduleExactAlarms(true)
    ShadowSettings.setCanDrawOverlays(true)
    shadowOf(ApplicationProvider.getApplicationContext<Application>())
        .grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.USE_FULL_SCREEN_INTENT)
}
