/*
 * Unpacks a downloaded lesson archive in place, entry by entry, into the app dir.
 */
package com.cylerix.jporolibs.util

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipInputStream

object ZipUtils {
    /**
     * Extracts "<app dir>/<lesson>.zip" into the app dir. False on any failure.
     */
    fun extractSoundFile(context: Context, lesson: String): Boolean {
        return try {
            // A null app dir fails here with an exception, which the catch turns into false.
            val dir = File(AppUtils.getApplicationDir(context)!!)
            ZipInputStream(FileInputStream(File(dir, "$lesson.zip"))).use { zip ->
                var entry = zip.nextEntry
                while (entry != null) {
                    // Entry names are taken relative to the app dir, so a name with a folder part
                    // lands in that subfolder.
                    val file = File(dir, entry.name)
                    if (entry.isDirectory) {
                        file.mkdirs()
                    } else {
                        // An archive may list a file without a folder entry before it, so the
                        // parents are made before writing.
                        file.parentFile?.mkdirs()
                        // copyTo reads only the current entry, up to its end; nextEntry then moves
                        // on to the next one.
                        FileOutputStream(file).use { zip.copyTo(it) }
                    }
                    entry = zip.nextEntry
                }
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
