package net.fenvevo.ytalarm.ui.compose.screens

import net.fenvevo.ytalarm.YtApplication
import net.fenvevo.ytalarm.worker.YtDlpUpdateWorker

/**
 * Waits for yt-dlp initialization to complete, then registers the YtDlpUpdateWorker.
 *
 * The function is `suspend` because the ytDlInitJob must be awaited before worker registration.
 *
 * @param app The YtApplication instance (used for awaiting initialization and as Context for worker reg)
 */
suspend fun registerYtDlpWorkerAfterInit(app: YtApplication) {
    // Suspends until ytDlInitJob completes, so the update worker is never registered before yt-dlp
    // initialization.
    app.ytDlInitJob.await()
    YtDlpUpdateWorker.registerWorker(app)
}
