/*
 * Builds a new Retrofit client on every call, pointed at the endpoint from POROConfigs, whose
 * trailing slash lets the service's relative paths resolve beneath it.
 */
package com.cylerix.jporolibs.restful

import android.content.Context
import com.cylerix.jporolibs.config.POROConfigs
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RestfulClient {
    fun getClient(context: Context): POROService? {
        return Retrofit.Builder()
            .baseUrl(POROConfigs.getEndpoint(context))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(POROService::class.java)
    }
}
