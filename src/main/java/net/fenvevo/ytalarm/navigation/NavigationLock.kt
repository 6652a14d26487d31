package net.fenvevo.ytalarm.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Lets one navigation start at a time: held from [tryAcquire] until [release].
 */
class NavigationLock {
    private val held = AtomicBoolean(false)

    fun tryAcquire(): Boolean = held.compareAndSet(false, true)

    fun release() = held.set(false)
}

/**
 * A lock for [navController] that is released whenever the current back stack entry changes, that
 * is when a navigation has landed.
 */
@Composable
fun rememberNavigationLock(navController: NavController, navBackStackEntry: NavBackStackEntry?): NavigationLock {
    val lock = remember(navController) { NavigationLock() }
    LaunchedEffect(navBackStackEntry) { lock.release() }
    return lock
}

/**
 * Navigates to [destination] only while [entry] is still the current entry and the graph has the
 * destination; returns whether it navigated.
 */
fun navigateIfOwner(
    navController: NavController,
    entry: NavBackStackEntry,
    destination: String,
    builder: NavOptionsBuilder.() -> Unit,
): Boolean {
    if (navController.currentBackStackEntry != entry || navController.graph.findNode(destination) == null) return false
    navController.navigate(destination, builder)
    return true
}
