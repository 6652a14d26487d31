/*
 * An atomic counter: increment and decrement may come from any thread, and isIdleNow reports
 * whether the count is zero.
 */
package net.fenvevo.ytalarm.idling

import java.util.concurrent.atomic.AtomicInteger

/**
 * Counts the players that are loading, so that tests can wait until none is.
 */
class VideoPlayerLoadingResourceContainer {
    private val loading = AtomicInteger()

    val isIdleNow: Boolean
        get() = loading.get() == 0

    fun increment() {
        loading.incrementAndGet()
    }

    fun decrement() {
        loading.decrementAndGet()
    }
}
