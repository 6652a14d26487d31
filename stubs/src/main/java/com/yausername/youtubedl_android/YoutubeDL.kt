// Stand-in for youtubedl-android (io.github.junkfood02.youtubedl-android:library:0.18.1) that runs
// Debian's yt-dlp executable: the served library starts Android-only Python binaries, which cannot
// run on this host, so each request is handed on to `yt-dlp` (on PATH, or the system property
// `ytdlp.path`) and its JSON is mapped with Jackson. Only the members that the app calls are here.
package com.yausername.youtubedl_android

import android.content.Context
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.yausername.youtubedl_android.mapper.VideoInfo
import java.io.IOException
import java.io.InputStream

object YoutubeDL {
    val objectMapper: ObjectMapper =
        ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
    private val progressPattern = Regex("""\[download]\s+(\d+(?:\.\d+)?)%""")
    private val etaPattern = Regex("""ETA\s+(\d+(?::\d+){0,2})""")

    @JvmStatic
    fun getInstance(): YoutubeDL = this

    /** Checks that the yt-dlp executable runs (`yt-dlp --version`). */
    @Synchronized
    @Throws(YoutubeDLException::class)
    fun init(appContext: Context) {
        // The library's init uses appContext to unpack its bundled binaries into the app's files.
        // This init ignores appContext and only runs the executable, so a missing executable shows
        // up as the YoutubeDLException thrown by run.
        val response = try {
            run(listOf("--version"), null)
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
            throw YoutubeDLException("interrupted while checking ${executable()}", e)
        }
        if (response.exitCode != 0) {
            throw YoutubeDLException("${executable()} --version failed: ${response.err.trim()}")
        }
    }

    @Throws(YoutubeDLException::class, InterruptedException::class)
    fun getInfo(url: String): VideoInfo = getInfo(YoutubeDLRequest(url))

    /** Runs `yt-dlp --dump-single-json --no-warnings <options> <urls>` and maps its JSON. */
    @Throws(YoutubeDLException::class, InterruptedException::class)
    fun getInfo(request: YoutubeDLRequest): VideoInfo {
        val response = run(listOf("--dump-single-json", "--no-warnings") + request.buildCommand(), null)
        if (response.exitCode != 0) {
            throw YoutubeDLException(response.err.trim().ifEmpty { "yt-dlp exited with ${response.exitCode}" })
        }
        val info = try {
            objectMapper.readValue(response.out, VideoInfo::class.java)
        } catch (e: IOException) {
            throw YoutubeDLException("unable to parse video information", e)
        }
        return info ?: throw YoutubeDLException("yt-dlp gave no video information")
    }

    /**
     * Runs `yt-dlp <options> <urls>`; each `[download]  42.0% ... ETA 00:10` line goes to [callback]
     * as (percent, ETA in seconds or -1 when unknown, line). [processId] is accepted and not used.
     */
    @Throws(YoutubeDLException::class, InterruptedException::class)
    fun execute(
        request: YoutubeDLRequest,
        processId: String? = null,
        callback: ((Float, Long, String) -> Unit)? = null,
    ): YoutubeDLResponse {
        val response = run(request.buildCommand(), callback)
        if (response.exitCode != 0) {
            throw YoutubeDLException(response.err.trim().ifEmpty { "yt-dlp exited with ${response.exitCode}" })
        }
        return response
    }

    /** A plain stand-in: it updates nothing (Debian's package is the executable) and says so. */
    @Synchronized
    @Throws(YoutubeDLException::class)
    fun updateYoutubeDL(appContext: Context, updateChannel: UpdateChannel = UpdateChannel.STABLE): UpdateStatus? =
        UpdateStatus.ALREADY_UP_TO_DATE

    private fun executable(): String = System.getProperty("ytdlp.path") ?: "yt-dlp"

    private fun run(arguments: List<String>, callback: ((Float, Long, String) -> Unit)?): YoutubeDLResponse {
        val command = listOf(executable()) + arguments
        val start = System.currentTimeMillis()
        val process = try {
            ProcessBuilder(command).start()
        } catch (e: IOException) {
            throw YoutubeDLException("unable to start ${command.first()}", e)
        }
        process.outputStream.close()
        val out = StringBuilder()
        val err = StringBuilder()
        val outReader = reader(process.inputStream, out) { line -> callback?.let { report(line, it) } }
        val errReader = reader(process.errorStream, err) {}
        try {
            val exitCode = process.waitFor()
            outReader.join()
            errReader.join()
            return YoutubeDLResponse(command, exitCode, System.currentTimeMillis() - start, out.toString(), err.toString())
        } catch (e: InterruptedException) {
            process.destroy()
            throw e
        }
    }

    /** Reads [stream] into [text] on its own thread, handing each line (ended by \n or \r) to [onLine]. */
    private fun reader(stream: InputStream, text: StringBuilder, onLine: (String) -> Unit): Thread =
        Thread {
            val line = StringBuilder()
            stream.bufferedReader(Charsets.UTF_8).use { input ->
                while (true) {
                    val c = input.read()
                    if (c < 0) break
                    text.append(c.toChar())
                    if (c == '\n'.code || c == '\r'.code) {
                        if (line.isNotBlank()) onLine(line.toString())
                        line.setLength(0)
                    } else {
                        line.append(c.toChar())
                    }
                }
                if (line.isNotBlank()) onLine(line.toString())
            }
        }.apply { isDaemon = true; start() }

    private fun report(line: String, callback: (Float, Long, String) -> Unit) {
        val progress = progressPattern.find(line)?.groupValues?.get(1)?.toFloatOrNull() ?: return
        val eta = etaPattern.find(line)?.groupValues?.get(1)
            ?.split(':')?.fold(0L) { seconds, part -> seconds * 60 + part.toLong() }
            ?: if (progress >= 100f) 0L else -1L
        callback(progress, eta, line)
    }

    enum class UpdateStatus { DONE, ALREADY_UP_TO_DATE }

    /** The update channels; the real ones carry an update address, which this stand-in has no use for. */
    open class UpdateChannel {
        object STABLE : UpdateChannel()
        object NIGHTLY : UpdateChannel()
    }
}
