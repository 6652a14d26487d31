// Stand-in for youtubedl-android (io.github.junkfood02.youtubedl-android:library:0.18.1) that runs
// Debian's yt-dlp executable: the result of one yt-dlp run (its command, exit code, time, output).
package com.yausername.youtubedl_android

/**
 * All fields are read-only, fixed at construction.
 */
class YoutubeDLResponse(
    val command: List<String>,
    val exitCode: Int,
    val elapsedTime: Long,
    val out: String,
    val err: String,
)
