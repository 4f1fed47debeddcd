/*
 * Wraps each response body so that reads from it are counted. intercept passes the request on,
 * then swaps the body for a ProgressBody. Its buffered source forwards every read and reports the
 * running byte total, the body's length and whether the end was reached.
 */
package com.cylerix.jporolibs.restful

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio

/**
 * Wraps each response body so that reading it reports the bytes read so far to the listener.
 */
class DownloadProgressInterceptor(private val listener: DownloadProgressListener) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // A response without a body goes back untouched, so nothing is reported for it.
        val body = response.body() ?: return response
        return response.newBuilder().body(ProgressBody(body, listener)).build()
    }

    private class ProgressBody(private val body: ResponseBody, private val listener: DownloadProgressListener) : ResponseBody() {
        /**
         * Lazy, so every source() call returns the same wrapper and the running total is never
         * started over.
         */
        private val source: BufferedSource by lazy {
            Okio.buffer(object : ForwardingSource(body.source()) {
                var total = 0L
                override fun read(sink: Buffer, byteCount: Long): Long {
                    val read = super.read(sink, byteCount)
                    // The end-of-stream read (-1) adds nothing: reads of 8192, 8192 and 100 report
                    // 8192, 16384 and 16484, then 16484 again with done true.
                    if (read != -1L) total += read
                    listener.update(total, body.contentLength(), read == -1L)
                    return read
                }
            })
        }

        override fun contentType(): MediaType? = body.contentType()
        override fun contentLength(): Long = body.contentLength()
        override fun source(): BufferedSource = source
    }
}
