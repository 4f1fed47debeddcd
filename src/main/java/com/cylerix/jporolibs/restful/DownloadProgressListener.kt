package com.cylerix.jporolibs.restful

/**
 * Called from the thread that reads the body, once per read.
 */
interface DownloadProgressListener {
    /** contentLength is -1 when the server did not tell it. */
    fun update(bytesRead: Long, contentLength: Long, done: Boolean)
}
