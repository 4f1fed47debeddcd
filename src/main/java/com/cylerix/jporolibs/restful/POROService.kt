/*
 * Declares the server's HTTP calls for Retrofit. Relative paths resolve against the base URL that
 * RestfulClient gives, and each method returns an unexecuted Call whose raw body the caller reads.
 */
package com.cylerix.jporolibs.restful

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface POROService {
    @GET("api/info")
    fun info(@Query("language") language: String, @Query("platform") platform: String,
             @Query("package") packageName: String): Call<ResponseBody>

    @FormUrlEncoded
    @POST("api/feedback")
    fun feedback(@Field("package") packageName: String, @Field("platform") platform: String,
                 @Field("rating") rating: Int, @Field("feedback") feedback: String,
                 @Field("info") info: String): Call<ResponseBody>

    /**
     * The full URL passed in replaces the base URL, and the body is streamed rather than read into
     * memory at once.
     */
    @Streaming
    @GET
    fun downloadFileWithDynamicUrlSync(@Url url: String): Call<ResponseBody>?
}
