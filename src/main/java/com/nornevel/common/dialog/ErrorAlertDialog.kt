/*
 * Builds a custom alert dialog whose image, title, message and button labels all come from a
 * single ErrorDialogEnum value. onCreate inflates the layout first, then setupViews fills it in
 * and setListeners wires the buttons; both steps depend on views that exist only after
 * setContentView, and each !! throws if the layout lacks an id. A null negativeListener reduces
 * the dialog to one button, and SUBMIT_STORE_REVIEW adds a remind-later link.
 */
package com.nornevel.common.dialog

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog

import com.nornevel.R
import com.nornevel.Weave
import com.nornevel.common.AnalyticEventsStoreReview
import com.nornevel.common.view.TextView
import com.nornevel.prefs.AppRateCountEnum
import com.nornevel.prefs.Prefs
import com.nornevel.utils.ErrorDialogEnum
import com.nornevel.utils.setMarginsInDp

class ErrorAlertDialog(private val errorEnum: ErrorDialogEnum,
                       private val positiveListener: ((AlertDialog) -> Unit)?,
                       private val negativeListener: ((AlertDialog) -> Unit)?,
                       context: Context)
    : AlertDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_error)
        setupViews()
        setListeners()
    }

    /**
     * Neither button dismisses the dialog on its own. Each listener receives the dialog and must
     * call dismiss itself, and a null positiveListener makes the positive button do nothing when
     * tapped.
     */
    private fun setListeners() {
        findViewById<TextView>(R.id.error_positive_btn)!!
            .setOnClickListener { positiveListener?.invoke(this); }
        findViewById<TextView>(R.id.error_negative_btn)!!
            .setOnClickListener { negativeListener?.invoke(this); }
    }

    private fun setupViews() {
        // A drawableId of 0 means there is no image, so the image view is removed from the layout
        // instead of showing empty.
        if (errorEnum.drawableId != 0) {
            findViewById<ImageView>(R.id.error_img)!!
                .setImageResource(errorEnum.drawableId)
        } else {
            findViewById<ImageView>(R.id.error_img)!!.visibility = View.GONE
        }
        findViewById<android.widget.TextView>(R.id.error_title)!!.text = errorEnum.title
        findViewById<android.widget.TextView>(R.id.error_msg)!!.text = errorEnum.message

        findViewById<TextView>(R.id.error_positive_btn)!!.text = errorEnum.positiveBtn
        findViewById<TextView>(R.id.error_negative_btn)!!.text = errorEnum.negativeBtn

        // With the negative button gone, the positive button gets fixed margins of 0, 24, 0 and 20
        // dp so it sits alone.
        if (negativeListener==null) {
            findViewById<TextView>(R.id.error_negative_btn)!!.visibility = View.GONE
            findViewById<TextView>(R.id.error_positive_btn)!!.setMarginsInDp(0, 24, 0, 20)
        }

        checkIfStoreRating()
    }

    private fun checkIfStoreRating() {
        if (errorEnum == ErrorDialogEnum.SUBMIT_STORE_REVIEW) {
            val tv = TextView(context)
            tv.text = "Remind me later!"
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            tv.paintFlags = tv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            // The link resets every AppRateCountEnum count to 0 and records the customer as not
            // having rated. It dismisses the dialog itself because it is not one of the two wired
            // buttons.
            tv.setOnClickListener {
                Weave.trackAnalytic(AnalyticEventsStoreReview.RemindMeLater.event)
                AppRateCountEnum.values().forEach {
                    Prefs.setStoreCount(it, 0)
                }
                Prefs.setDidCustomerRated(false);
                dismiss()
            }
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.gravity = Gravity.CENTER
            tv.layoutParams = params
            // The link is added after the existing children of parent_layout and is centered by
            // its layout gravity.
            findViewById<LinearLayout>(R.id.parent_layout)!!.addView(tv)
        }
    }
}
