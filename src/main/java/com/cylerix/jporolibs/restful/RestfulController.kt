/*
 * Downloads a lesson's sound archive, fetches server info and posts user feedback over Retrofit,
 * and reports results to callers through an Android Handler. downloadSound builds its own OkHttp
 * client for each call, enqueues the download, then on a worker thread streams the body into a
 * lesson-named zip in the app data directory and extracts it with ZipUtils. info and feedback use
 * the client from RestfulClient instead. Failure paths that reach a Handler send an empty message
 * with what 0, so a caller's Handler tells success apart by a non-null obj.
 */
package com.cylerix.jporolibs.restful

import android.content.Context
import android.os.Handler
import android.os.Message
import com.cylerix.jporolibs.config.POROConfigs
import com.cylerix.jporolibs.util.AppUtils
import com.cylerix.jporolibs.util.DeviceUtils
import com.cylerix.jporolibs.util.ZipUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RestfulController {

    /**
     * audio selects the remote file through POROConfigs.getFileDownloadUrl, and lesson names the
     * local zip that is then passed to ZipUtils.extractSoundFile. The handler gets one message:
     * obj = true when writing and extraction both succeed, otherwise an empty message with what 0.
     */
    fun downloadSound(context: Context, audio: String, lesson: String, listener : DownloadProgressListener, handler: Handler) {
        // A new client for each download binds the progress interceptor to this call's listener
        // only.
        val okClient = OkHttpClient.Builder()
            .addInterceptor(object : Interceptor {
                @Throws(IOException::class)
                override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
                    return chain.proceed(chain.request())
                }
            })
            .addInterceptor(DownloadProgressInterceptor(listener))
            .build()

        // Retrofit.Builder.build throws without a base URL, so one is set here even though the
        // file URL is supplied per call below.
        val retrofit = Retrofit.Builder()
            .baseUrl(POROConfigs.getEndpoint(context))
            .client(okClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val downloadService = retrofit.create(POROService::class.java)

        try {
            // If the service returns null, call!! throws, and the catch below turns that into a
            // failure message.
            val call = downloadService.downloadFileWithDynamicUrlSync(POROConfigs.getFileDownloadUrl(context, audio))
            // The callbacks run on the main thread on Android, so writing and extracting the zip
            // happen on a thread of their own.
            call!!.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    // Only a successful HTTP status reaches the disk write; any other status is
                    // reported as failure straight away.
                    if (response.isSuccessful) Thread {
                        if (writeSoundFileToDisk(response.body(), context, lesson)) {
                            val message = Message()
                            message.obj = true
                            handler.sendMessage(message)
                        } else {
                            handler.sendEmptyMessage(0)
                        }
                    }.start() else {
                        handler.sendEmptyMessage(0)
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    handler.sendEmptyMessage(0)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            handler.sendEmptyMessage(0)
        }

    }

    /**
     * On success the ResponseBody itself is put in obj unread, so the receiving Handler has to
     * read and close it. A null client from RestfulClient makes the !! below throw to the caller
     * instead of messaging the handler.
     */
    fun info(context: Context, language: String, handler: Handler) {
        val restClient = RestfulClient.getClient(context)
        val packageName = context.packageName
        // The request carries the literal platform string "android" and this app's package name
        // alongside the language.
        restClient!!.info(language, "android", packageName)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    if (response.isSuccessful) {
                        val message = Message()
                        message.obj = response.body()
                        handler.sendMessage(message)
                    } else {
                        handler.sendEmptyMessage(0)
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    handler.sendEmptyMessage(0)
                }
            })
    }

    /**
     * Nothing is reported back, so the caller never learns whether the rating, text and
     * DeviceUtils.getInfo device description arrived.
     */
    fun feedback(context: Context, rating: Int, feedback: String) {
        val restClient = RestfulClient.getClient(context)
        val packageName = context.packageName
        restClient!!.feedback(packageName, "android", rating, feedback, DeviceUtils.getInfo(context))
            .enqueue(object : Callback<ResponseBody> {
                // The result of sending feedback is ignored
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                }
            })
    }

    /**
     * Runs on the worker thread started in downloadSound. It writes the body to
     * <dataDir>/<lesson>.zip, replacing any existing file of that name, and returns the result of
     * extraction, or false on any exception, including a null body.
     */
    private fun writeSoundFileToDisk(body: ResponseBody?, context: Context, lesson: String): Boolean {
        try {
            val path = AppUtils.getApplicationDir(context)
            val soundZipFile = File(path + File.separator + lesson + ".zip")

            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null

            try {
                // The loop copies in 4096-byte chunks until read returns -1, and writes only the
                // count actually read. For example, a 10,000-byte body reads 4096, 4096, 1808,
                // then -1.
                val fileReader = ByteArray(4096)
                inputStream = body!!.byteStream()
                outputStream = FileOutputStream(soundZipFile)
                while (true) {
                    val read = inputStream.read(fileReader)
                    if (read == -1) {
                        break
                    }
                    outputStream.write(fileReader, 0, read)
                }
                outputStream.flush()
                // Extraction runs while both streams are still open; they are closed in the
                // finally block only after it returns.
                return ZipUtils.extractSoundFile(context, lesson)
            } catch (e: Exception) {
                return false
            } finally {
                // Both streams are closed whether the copy succeeded or failed, and the safe calls
                // cover a stream that was never opened.
                inputStream?.close()
                outputStream?.close()
            }

        } catch (e: Exception) {
            return false
        }
    }
}
