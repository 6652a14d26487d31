// Stand-in for youtubedl-android (io.github.junkfood02.youtubedl-android:library:0.18.1) that runs
// Debian's yt-dlp executable: the URLs and options of one yt-dlp run.
package com.yausername.youtubedl_android

/**
 * This request holds a single URL, unlike the library's request, which also has a constructor for
 * a list of URLs.
 */
class YoutubeDLRequest(private val url: String) {
    private val options = mutableListOf<String>()

    fun addOption(option: String, argument: String): YoutubeDLRequest {
        options += option
        options += argument
        return this
    }

    fun addOption(option: String): YoutubeDLRequest {
        options += option
        return this
    }

    /** yt-dlp's arguments: the options in the order they were added, then the URL. */
    fun buildCommand(): List<String> = options + url
}
