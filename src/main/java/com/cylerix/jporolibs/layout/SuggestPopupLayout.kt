/*
 * Renders one suggested app as a popup card with its name, HTML description and banner, and offers
 * cancel, install and opt-out actions. Building the card also counts as a display: setup bumps the
 * entry's show counter, which lowers its getPriority and eventually reveals the opt-out card.
 * Every action dismisses the dialog through SuggestionController and, when isBackpress is set,
 * finishes the hosting Activity.
 */
package com.cylerix.jporolibs.layout

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v7.widget.CardView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.cylerix.jporolibs.GlideApp
import com.cylerix.jporolibs.R
import com.cylerix.jporolibs.config.POROConfigs
import com.cylerix.jporolibs.entry.ApplicationEntry
import com.cylerix.jporolibs.suggestion.SuggestionController
import com.cylerix.jporolibs.widget.AutoResizeTextViewCustomFont
import com.cylerix.jporolibs.widget.TextViewCustomFont
import java.net.MalformedURLException
import java.net.URL

class SuggestPopupLayout : LinearLayout {
    private val mContext: Context
    private lateinit var view: View
    private val app: ApplicationEntry
    private val isBackpress: Boolean

    constructor(mContext: Context, app: ApplicationEntry, isBackpress: Boolean) : super(mContext) {
        this.mContext = mContext
        this.app = app
        this.isBackpress = isBackpress
        // init must run first, because setup looks up views in the layout that init inflates.
        init()
        setup()
    }

    private fun checkFinish() {
        try {
            if (isBackpress) {
                (mContext as Activity).finish()
            }
        } catch (exc: Exception) {

        }
    }

    internal fun init() {
        val inflater = LayoutInflater.from(mContext)
        view = inflater.inflate(R.layout.layout_suggest_popup, this)
    }

    internal fun setup() {
        val tvTitle = findViewById<AutoResizeTextViewCustomFont>(R.id.tvTitle)
        tvTitle.text = app.name
        val tvDescription = findViewById<TextViewCustomFont>(R.id.tvDescription)
        tvDescription.text = Html.fromHtml(app.description)
        try {
            // The banner loads only for an unrestricted context; a malformed URL is printed and
            // the card is shown without a banner.
            if (!mContext.isRestricted) {
                GlideApp.with(mContext)
                        .load(URL(POROConfigs.getImageUrl(mContext, app.banner)))
                        .into(findViewById<ImageView>(R.id.ivBanner))
            }
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }

        // The increment comes before the check: the first showing reads 1, so the fifth reads 5
        // and reveals vNever.
        app.showSuggest(mContext)
        if (app.getSuggestCount(mContext) >= 5) {
            findViewById<View>(R.id.vNever).visibility = View.VISIBLE
        }

        findViewById<ImageView>(R.id.ivCancel).setOnClickListener { cancel() }
        findViewById<CardView>(R.id.vNever).setOnClickListener { never() }
        findViewById<CardView>(R.id.cdrInstall).setOnClickListener { install() }
    }

    private fun cancel() {
        SuggestionController.dismissDialog()
        checkFinish()
    }

    private fun never() {
        // For an entry with an empty id neverApp stores nothing, yet the popup still closes.
        app.neverApp(mContext)
        SuggestionController.dismissDialog()
        checkFinish()
    }

    private fun install() {
        try {
            mContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.id)))
        } catch (anfe: ActivityNotFoundException) {
            mContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app.id)))
        }

        // After starting the store, cancel closes the popup and may finish the Activity, the same
        // as the close icon.
        cancel()
    }
}
