/*
 * Downloads URLs into the app cache directory and reports one combined progress figure across
 * every URL this helper has handled. load builds a flow that runs the HTTP transfer on the IO
 * dispatcher. The flow writes into a ".temp" file, renames it to the target once the body is read,
 * and emits typed status objects. The collector records each status in downloadMap by URL and
 * calls updateTotalProgress, which folds all recorded statuses into one status for the listener.
 * Progress updates are throttled to one per 100 ms, while start, finish and failure pass straight
 * through.
 */
package com.quaberen.utils

import android.text.TextUtils
import com.quaberen.NotationApplication
import exo.exo.utils.OkHttpUtils
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.Request

class DownloadFileHelper(val listener: OnDownloadStatusListener) {

    /**
     * Last status per URL. Entries are overwritten but never removed, so the aggregate covers
     * every URL loaded through this instance, including ones that finished earlier.
     */
    private val downloadMap = HashMap<String, DownloadStatus>()

    /**
     * The 100 ms throttle window is shared by all downloads, not kept per URL.
     */
    private var lastUpdateTime = 0L

    private val okHttpClient = OkHttpUtils.client

    interface OnDownloadStatusListener {
        fun onDownloadStatus(status: DownloadStatus)
    }

    /**
     * process is a fraction from 0 to 1 and totalSize a byte count; their product is the bytes
     * done that updateTotalProgress sums.
     */
    open class DownloadStatus(val url: String, val path: String, val process: Float, val totalSize: Long)
    class DownloadStartStatus(url: String, path: String) : DownloadStatus(url, path, 0f, 1L)
    class DownloadProgressStatus(url: String, path: String, process: Float, totalSize: Long) : DownloadStatus(url, path, process, totalSize)
    class DownloadFinishStatus(url: String, path: String, process: Float, totalSize: Long) : DownloadStatus(url, path, process, totalSize)
    class DownloadFailedStatus(url: String, path: String, process: Float, totalSize: Long) : DownloadStatus(url, path, process, totalSize)

    /**
     * A failed entry anywhere wins over everything, and a started entry wins next, each returning
     * at once. The url and path passed in only label the result; the numbers are totals over all
     * entries.
     */
    private fun updateTotalProgress(url: String, path: String) {
        var totalBytes = 0L
        var downloadedBytes = 0L
        downloadMap.entries.forEach {
            if (it.value is DownloadFailedStatus) {
                listener.onDownloadStatus(
                    DownloadFailedStatus(
                        url,
                        path,
                        0f,
                        0L
                    )
                )
                return
            } else if (it.value is DownloadStartStatus) {
                listener.onDownloadStatus(
                    DownloadStartStatus(
                        url,
                        path
                    )
                )
                return
            }
            // Example: a finished entry of 1000 bytes and one at 0.5 of 3000 give 1000 + 1500 =
            // 2500 bytes done of 4000, so progress is 0.625.
            downloadedBytes += (it.value.process * it.value.totalSize).toLong()
            totalBytes += it.value.totalSize
        }
        val progress = downloadedBytes.toFloat() / totalBytes.toFloat()
        /**
         * Only a combined ratio of 1 yields a finish status, so the listener sees finish only when
         * every recorded entry is complete.
         */
        val status = if (progress >= 1f) {
            DownloadFinishStatus(url, path, 1f, totalBytes)
        } else {
            DownloadProgressStatus(url, path, progress, totalBytes)
        }
        listener.onDownloadStatus(status)
    }

    /**
     * Suspends until the download ends, because collect runs in the caller's coroutine;
     * downloadMap and lastUpdateTime change in that context.
     */
    suspend fun load(url: String, fileName: String? = null) {
        flow {
            // A null or empty name falls back to the encoded URL, so the same URL maps to the same
            // cache file on every call.
            val name = if (TextUtils.isEmpty(fileName)) {
                UrlCodecUtils.encode(url)
            } else {
                fileName!!
            }
            val dir = FileUtils.getCacheDirectory(NotationApplication.get())
            val target = File(dir, name)
            // An existing target counts as a complete download with no network request; partial
            // data goes to the temp file instead.
            if (target.exists()) {
                emit(
                    DownloadFinishStatus(
                        url, target.absolutePath,
                        1f, target.length()
                    )
                )
                return@flow
            }

            emit(
                DownloadStartStatus(
                    url, target.absolutePath
                )
            )
            val tmpFile = File(FileUtils.getCacheDirectory(NotationApplication.get()), "$name.temp")
            val request = Request.Builder()
                .url(if (url.startsWith("http")) url else "http://$url")
                .build()

            // A thrown error from the call, such as no connection, becomes a failed status instead
            // of escaping the flow.
            val response = try {

                okHttpClient.newCall(request).execute()
            } catch (e: Throwable) {
                emit(DownloadFailedStatus(url, target.absolutePath, 0f, 0))
                return@flow
            }
            if (!response.isSuccessful) {
                response.close()
                emit(DownloadFailedStatus(url, target.absolutePath, 0f, 0))
                return@flow
            }
            try {
                val body = response.body
                // contentLength is -1 when the server gives no length; a missing body becomes 0.
                val total = body?.contentLength() ?: 0

                val ins = body?.byteStream()
                val fos = FileOutputStream(tmpFile)

                if (ins == null) {
                    emit(DownloadFailedStatus(url, target.absolutePath, 0f, 0))
                    return@flow
                }
                var loadTotal = 0L
                // A body of unknown length (-1) has no fraction to report: it stays started until it
                // finishes with the bytes read.
                if (total >= 0) emit(
                    DownloadProgressStatus(
                        url, target.absolutePath,
                        0f,
                        total
                    )
                )
                val buffer = ByteArray(4096)
                var len = ins.read(buffer)
                // read returns -1 at end of stream. Each pass writes a chunk and, for a known
                // length, emits the fraction done; for example, 8192 of 16384 bytes is 0.5.
                while (len >= 0) {
                    fos.write(buffer, 0, len)
                    loadTotal += len
                    len = ins.read(buffer)
                    if (total >= 0) emit(
                        DownloadProgressStatus(
                            url, target.absolutePath,
                            loadTotal.toFloat() / total.toFloat(),
                            total
                        )
                    )
                }
                ins.close()
                fos.close()
                // The rename moves the completed file into place, where the existence check above
                // will find it next time.
                if (tmpFile.exists()) {
                    tmpFile.renameTo(target)
                }
                // The finish size is the bytes actually read, the only size available when the
                // length was unknown.
                emit(
                    DownloadFinishStatus(
                        url, target.absolutePath,
                        1f,
                        loadTotal
                    )
                )
            } catch (e: Throwable) {
                response.close()
                emit(DownloadFailedStatus(url, target.absolutePath, 0f, 0))
            }
        }
            .flowOn(Dispatchers.IO)
            .collect {
                // The status is recorded before aggregating, so updateTotalProgress sees this one
                // too.
                downloadMap[it.url] = it
                if (it is DownloadProgressStatus) {
                    // A progress status arriving within 100 ms of the last forwarded one is
                    // dropped, not queued, though it still updates downloadMap.
                    if (System.currentTimeMillis() - lastUpdateTime > 100) {
                        lastUpdateTime = System.currentTimeMillis()
                        updateTotalProgress(it.url, it.path)
                    }
                } else {
                    updateTotalProgress(it.url, it.path)
                }
            }
    }
}
