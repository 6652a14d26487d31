/*
 * Result of reimporting a video: one success case and a closed set of error cases, so a when over
 * it needs no else branch.
 */
package net.fenvevo.ytalarm.viewmodel

/**
 * How reimporting a video's information ended.
 */
sealed interface ReimportResult {
    data object Success : ReimportResult

    sealed interface Error : ReimportResult {
        /** yt-dlp answered, but with nothing it could read as the video. */
        data object Parse : Error

        /** yt-dlp could not reach the video's site. */
        data object Network : Error

        /** The video has no URL to ask about. */
        data object NoUrl : Error
    }
}
