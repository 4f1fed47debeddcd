/*
 * Builds a rating prompt: a star bar whose value switches between a feedback form and a
 * store-rating panel, plus two buttons that act on the chosen rating. Every button path ends in
 * checkFinish, which dismisses the dialog through SuggestionController and, when isFinished is
 * set, closes the hosting Activity. The opt-out, feedback and store paths all set the same
 * preference key.
 */
package com.cylerix.jporolibs.layout

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.Toast
import com.github.aakira.expandablelayout.ExpandableLinearLayout
import com.cylerix.jporolibs.R
import com.cylerix.jporolibs.restful.RestfulController
import com.cylerix.jporolibs.suggestion.SuggestionController
import com.cylerix.jporolibs.util.PrefUtil
import com.cylerix.jporolibs.widget.EditTextCustomFont
import com.cylerix.jporolibs.widget.ScaleTextViewCustomFont
import me.zhanghai.android.materialratingbar.MaterialRatingBar

class RatingLayout : LinearLayout {
    private lateinit var view: View
    private var rating = 0
    /**
     * When true, any button press also finishes the hosting Activity.
     */
    private val isFinished: Boolean

    constructor(context: Context, isFinished: Boolean) : super(context) {
        this.isFinished = isFinished
        init()
    }

    private fun init() {
        val inflater = LayoutInflater.from(context)
        view = inflater.inflate(R.layout.layout_rating, this)
        val ratingView = findViewById<MaterialRatingBar>(R.id.ratingView)
        ratingView.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { ratingBar, ratingF, _ ->
            rating = Math.round(ratingF)
            // Snaps the bar to the rounded rating: a 3.5 touch rounds to 4, which is 0.5 above, so
            // the bar is set to 4.
            if ((rating - ratingF).toDouble() > 0.1) {
                ratingBar.rating = rating.toFloat()
            }
            findViewById<ScaleTextViewCustomFont>(R.id.tvNever).animateText(context.getString(R.string.title_btn_later))
            // The raw value picks the panel: below five expands the feedback form and collapses
            // the store panel, and five does the reverse.
            if (ratingF < 5) {
                findViewById<ScaleTextViewCustomFont>(R.id.tvSubmit).animateText(context.getString(R.string.title_btn_send_feedback))
                findViewById<ExpandableLinearLayout>(R.id.expandableLayout).expand()
                findViewById<ExpandableLinearLayout>(R.id.expandableLayout2).collapse()
            } else {
                findViewById<ScaleTextViewCustomFont>(R.id.tvSubmit).animateText(context.getString(R.string.title_btn_rating))
                findViewById<ExpandableLinearLayout>(R.id.expandableLayout2).expand()
                findViewById<ExpandableLinearLayout>(R.id.expandableLayout).collapse()
            }
        }

        findViewById<ScaleTextViewCustomFont>(R.id.tvNever).setOnClickListener {
            // With no stars chosen this button opts out of further prompts; after a choice it only
            // defers, since later() does nothing.
            if (rating == 0) {
                never()
            } else {
                later()
            }
            checkFinish()
        }

        findViewById<ScaleTextViewCustomFont>(R.id.tvSubmit).setOnClickListener {
            // The submit action follows the rating: nothing chosen defers, one to four stars send
            // feedback, and five opens the store.
            if (rating == 0) {
                later()
            } else if (rating < 5) {
                feedback()
            } else {
                rating()
            }
            checkFinish()
        }
    }

    fun never() {
        PrefUtil.save(context, "_PREF_NAME_NERVER_RATING_", true)
    }

    private fun later() {
    }

    private fun feedback() {
        PrefUtil.save(context, "_PREF_NAME_NERVER_RATING_", true)
        Toast.makeText(context, R.string.alert_feedback_sent, Toast.LENGTH_SHORT).show()
        val editText = findViewById<EditTextCustomFont>(R.id.edtFeedback)
        // The rating and typed text go to RestfulController.feedback; the preference and toast are
        // set before that call is made.
        RestfulController.feedback(context, rating, editText.getText().toString())
    }

    private fun rating() {
        PrefUtil.save(context, "_PREF_NAME_NERVER_RATING_", true)
        val appPackageName = context.packageName
        try {
            // The market: URI opens the store app; if no activity handles it, the https store page
            // is tried instead.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
        } catch (anfe: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
        }

    }

    private fun checkFinish() {
        SuggestionController.dismissDialog()
        try {
            // If the context is not an Activity the cast throws and is swallowed, so only the
            // dialog is dismissed.
            if (isFinished) {
                (context as Activity).finish()
            }
        } catch (exc: Exception) {

        }
    }
}
