/*
 * Describes one suggested app, filled from the JSON keys named in its Gson annotations, and keeps
 * per-app state in preferences: a show counter under "_show_time_<id>" that showSuggest bumps and
 * getPriority divides by, and a "_never_<id>" opt-out flag.
 */
package com.cylerix.jporolibs.entry

import android.content.Context
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.cylerix.jporolibs.util.PrefUtil
import java.io.Serializable

class ApplicationEntry : Serializable {
    @SerializedName("app")
    var id: String = ""
    @SerializedName("banner")
    lateinit var banner: String
    @SerializedName("name")
    lateinit var name: String
    @SerializedName("description")
    lateinit var description: String
    @SerializedName("priority")
    var priority = 0

    // Priority decreases with the number of times the suggestion has been shown
    fun getPriority(context: Context): Int {
        // Example: priority 10 shown 3 times gives 10 / 4 = 2.5, which Math.round takes to 3.
        return Math.round(priority.toFloat() / (1 + PrefUtil.getInt(context, "_show_time_$id")))
    }

    fun getSuggestCount(context: Context): Int {
        return PrefUtil.getInt(context, "_show_time_$id")
    }

    fun showSuggest(context: Context) {
        val count = PrefUtil.getInt(context, "_show_time_$id")
        PrefUtil.save(context, "_show_time_$id", count + 1)
    }

    fun neverApp(context: Context) {
        if (TextUtils.isEmpty(id)) {
            return
        }
        PrefUtil.save(context, "_never_$id", true)
    }

    fun isNeverApp(context: Context): Boolean {
        // An entry without an id counts as opted out, while neverApp stores nothing for it.
        return if (TextUtils.isEmpty(id)) {
            true
        } else PrefUtil.getBoolean(context, "_never_$id")
    }
}
