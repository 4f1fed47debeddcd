package com.cylerix.jporolibs.suggestion

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.cylerix.jporolibs.entry.ApplicationEntry
import com.cylerix.jporolibs.layout.RatingLayout
import com.cylerix.jporolibs.layout.SuggestPopupLayout
import com.cylerix.jporolibs.restful.RestfulController
import com.cylerix.jporolibs.util.DeviceUtils
import com.cylerix.jporolibs.util.PrefUtil
import com.google.gson.Gson
import okhttp3.ResponseBody

/**
 * Holds the one dialog of the exit prompts: the rating prompt until the user is done with it,
 * then the best app to suggest, else the activity just finishes.
 */
object SuggestionController {
    private var dialog: Dialog? = null

    fun onBackPressed(activity: Activity) {
        // Until this flag is set, every back press shows the rating prompt and nothing else.
        if (!PrefUtil.getBoolean(activity, "_PREF_NAME_NERVER_RATING_")) {
            show(activity, RatingLayout(activity, true))
            return
        }
        // The handler runs on the main thread, so the dialog and finish() can be called from it.
        RestfulController.info(activity, DeviceUtils.getLanguage(), Handler(Looper.getMainLooper()) { msg ->
            val app = (msg.obj as? ResponseBody)?.use {
                choose(activity, Gson().fromJson(it.string(), Array<ApplicationEntry>::class.java).toList())
            }
            // A finishing activity is not given a dialog.
            if (app != null && !activity.isFinishing) {
                show(activity, SuggestPopupLayout(activity, app, true))
            } else {
                activity.finish()
            }
            true
        })
    }

    /**
     * Skips apps marked "never" and installed ones; the highest effective priority wins.
     */
    fun choose(context: Context, apps: List<ApplicationEntry>): ApplicationEntry? {
        // An empty list, or one with every app filtered out, gives null. On equal priority, the
        // first app in the list wins.
        return apps.filter { !it.isNeverApp(context) && !DeviceUtils.isPackageInstalled(context, it.id) }
            .maxByOrNull { it.getPriority(context) }
    }

    private fun show(activity: Activity, view: View) {
        // Only one dialog is kept: any earlier one is dismissed first.
        dismissDialog()
        dialog = Dialog(activity).apply {
            setContentView(view)
            show()
        }
    }

    fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }
}
