package net.fenvevo.ytalarm

import androidx.work.impl.WorkManagerImpl

/** WorkManager keeps one instance per process: each test's app gets its own. */
fun resetWorkManager() {
    WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    WorkManagerImpl.setDelegate(null)
}
