package com.cylerix.jporolibs.config

import android.content.Context

/**
 * The library's server: the app's Endpoint.OTHER, or the system property "endpoint.other" when set.
 */
object POROConfigs {
    /**
     * Used only when the system property "endpoint.other" is not set.
     */
    private const val DEFAULT_ENDPOINT = "http://203.0.113.1:3000"

    fun getEndpoint(context: Context): String {
        // The trailing "/" lets relative paths such as "files/" and "api/info" resolve under the
        // endpoint.
        return System.getProperty("endpoint.other", DEFAULT_ENDPOINT) + "/"
    }

    fun getFileDownloadUrl(context: Context, name: String): String {
        return getEndpoint(context) + "files/" + name
    }

    fun getImageUrl(context: Context, name: String): String {
        // For example, name "12.png" gives "<endpoint>/images/12.png".
        return getEndpoint(context) + "images/" + name
    }
}
