/*
 * Spins the Animatable one full turn each time the shared flag is true. It waits for the flag,
 * animates to -360 over 2000 ms at constant speed, snaps back to 0, and then waits again. It never
 * returns, so it ends only when its coroutine is cancelled.
 */
package net.fenvevo.ytalarm.ui.compose.screens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

internal suspend fun rotationLoop(syncRotation: Animatable<Float, AnimationVector1D>, currentShouldRotate: State<Boolean>) {
    // first() suspends until the observed State reads true, and returns at once if it already
    // does.
    snapshotFlow { currentShouldRotate.value }
        .filter { it }
        .first()
    while (true) {
        val animStart = System.currentTimeMillis()
        syncRotation.animateTo(
            -360f,
            animationSpec = tween(
                2000,
                easing = LinearEasing
            )
        )
        val elapsed = System.currentTimeMillis() - animStart
        // Wait before restarting when the animation returned almost immediately
        if (elapsed < 50) delay(1000)
        syncRotation.snapTo(0f)
        snapshotFlow { currentShouldRotate.value }
            .filter { it }
            .first()
    }
}
