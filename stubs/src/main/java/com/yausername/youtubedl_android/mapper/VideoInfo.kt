// Stand-in for youtubedl-android (io.github.junkfood02.youtubedl-android:library:0.18.1) that runs
// Debian's yt-dlp executable: the fields of yt-dlp's JSON that the app reads, mapped by Jackson.
package com.yausername.youtubedl_android.mapper

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Maps only these six fields, whereas the library's VideoInfo maps many more.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class VideoInfo {
    val id: String? = null
    val title: String? = null
    val thumbnail: String? = null

    @JsonProperty("extractor_key")
    val extractorKey: String? = null

    @JsonProperty("webpage_url")
    val webpageUrl: String? = null
    val url: String? = null
}
