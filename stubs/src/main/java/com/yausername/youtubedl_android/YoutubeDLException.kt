// Stand-in for youtubedl-android (io.github.junkfood02.youtubedl-android:library:0.18.1) that runs
// Debian's yt-dlp executable: the error thrown when yt-dlp is missing, fails, or gives no usable JSON.
package com.yausername.youtubedl_android

class YoutubeDLException : Exception {
    constructor(message: String?) : super(message)
    constructor(message: String?, e: Throwable?) : super(message, e)
    constructor(e: Throwable?) : super(e)
}
