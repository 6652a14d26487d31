/*
 * Robolectric shadow that makes the full-screen-intent check follow the app's permission grants,
 * so a test controls it through the grant alone.
 */
package net.fenvevo.ytalarm

import android.Manifest
import android.app.NotificationManager
import android.content.pm.PackageManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNotificationManager

/**
 * Robolectric's NotificationManager, whose canUseFullScreenIntent (API 34+) answers with the grant
 * of USE_FULL_SCREEN_INTENT, as set with ShadowApplication.grantPermissions (robolectric.properties).
 */
@Implements(NotificationManager::class)
class FullScreenIntentShadow : ShadowNotificationManager() {
    /**
     * Below API 34 the platform has no such method, so the shadow covers API 34 and above only.
     */
    @Implementation(minSdk = 34)
    protected fun canUseFullScreenIntent(): Boolean =
        RuntimeEnvironment.getApplication().checkSelfPermission(Manifest.permission.USE_FULL_SCREEN_INTENT) ==
            PackageManager.PERMISSION_GRANTED
}
