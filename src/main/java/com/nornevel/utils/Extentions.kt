/*
 * Adds helpers for views, bitmaps and widgets. They animate a view open to its measured content
 * height or shut until it is gone, and set padding and margins from dp by screen density. They
 * also copy a bitmap with rounded corners, switch a button's background along with its enabled
 * state, and size a right-hand drawable on a text view. Each acts only on the receiver it extends,
 * and they share no state.
 */
package com.nornevel.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.nornevel.R
import com.nornevel.common.data.Person
import com.nornevel.utils.restful.ImageUtils
import kotlin.math.roundToInt

/**
 * Measures against the parent's exact width with unbounded height to find the content's natural
 * height. It then starts the view at 1 px and grows it linearly: with a target of 200 px,
 * interpolatedTime 0.25 gives 50 px.
 */
fun View.expandView(speed: Long) {
    // The parent must be a View, or this cast throws.
    val parent = this.parent as View
    this.measure(View.MeasureSpec.makeMeasureSpec(parent.width,View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    val targetHeight = this.measuredHeight

    this.layoutParams.height = 1
    this.visibility = View.VISIBLE
    val a: Animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // On the last frame the height switches to WRAP_CONTENT, so later content changes
            // still resize the view instead of keeping the measured value.
            this@expandView.layoutParams.height = if (interpolatedTime == 1f)
                RelativeLayout.LayoutParams.WRAP_CONTENT
            else
                (targetHeight * interpolatedTime).toInt()
            this@expandView.requestLayout()
        }

        override fun willChangeBounds(): Boolean {
            return true
        }
    }

    a.duration = speed
    this.startAnimation(a)
}

/**
 * Adds a leading zero to a one-character number: 7 becomes "07" while 12 stays "12". The check is
 * on string length, so -5 stays "-5".
 */
fun Int.convertIntToStr(): String {
    val numberStr = this.toString()
    return if (numberStr.length < 2) {
        "0$numberStr"
    } else {
        numberStr
    }
}

fun View.collapseView(speed: Long) {
    // Starts from the last measured height, so the view should already have been laid out. The
    // height then falls linearly; for example, 200 px at 0.75 gives 50 px.
    val initialHeight = this.measuredHeight
    val a: Animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            if (interpolatedTime == 1f) {
                // The final frame hides the view rather than setting its height to 0, so the last
                // small height stays in layoutParams; expandView sets it afresh.
                this@collapseView.visibility = View.GONE
            } else {
                this@collapseView.layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                this@collapseView.requestLayout()
            }
        }

        override fun willChangeBounds(): Boolean {
            return true
        }
    }

    a.duration = speed
    this.startAnimation(a)
}

fun View.setPaddingInDp(left: Int, top: Int, right: Int, bottom: Int) {
    // Each dp value is multiplied by the density and rounded to the nearest pixel: at 1.5, 10dp
    // gives 15px.
    val d = this.context.resources.displayMetrics.density
    this.setPadding((left * d).roundToInt(), (top * d).roundToInt(), (right * d).roundToInt(), (bottom * d).roundToInt())
}

fun View.setMarginsInDp(left: Int, top: Int, right: Int, bottom: Int) {
    val d = this.context.resources.displayMetrics.density
    val dpL = (left * d).roundToInt()
    val dpT = (top * d).roundToInt()
    val dpR = (right * d).roundToInt()
    val dpB = (bottom * d).roundToInt()
    // Margins are applied only when the layout params support them; otherwise the call does
    // nothing.
    if (this.layoutParams is ViewGroup.MarginLayoutParams) {
        val p: ViewGroup.MarginLayoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
        p.setMargins(dpL, dpT, dpR, dpB)
        this.layoutParams = p
        this.requestLayout()
    }
}

fun Bitmap.getRoundedCornerBitmap(pixels: Float): Bitmap {
    // ARGB_8888 keeps an alpha channel, which the transparent corners need.
    val output = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)

    val color = -0xbdbdbe
    val paint = Paint()
    val rect = Rect(0, 0, this.width, this.height)
    val rectF = RectF(rect)

    paint.isAntiAlias = true
    canvas.drawARGB(0, 0, 0, 0)
    paint.color = color
    canvas.drawRoundRect(rectF, pixels, pixels, paint)

    // SRC_IN keeps the source bitmap only where the rounded rectangle was painted, so pixels
    // outside the rounded corners stay transparent.
    paint.xfermode = PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(this, rect, rect, paint)

    return output
}

fun ImageView.setPersonErrorImage(person: Person?) {
    this.setImageBitmap(ImageUtils.getPersonInitials(person, this.context))
}

fun Button.enableDisableButton(isEnabled: Boolean) {
    val background: Drawable
    if (!isEnabled) {
        this.isEnabled = false
        // The enabled state and the background change together, so the button's look always
        // matches whether it accepts clicks.
        background = this.context.resources.getDrawable(R.drawable.bg_rounded_grey_disabled)
    } else {
        this.isEnabled = true
        background = this.context.resources.getDrawable(R.drawable.bg_rounded_weaveblue)
    }
    this.background = background
}

fun TextView.setDrawableRight(@DrawableRes id: Int = 0, size: Int) {
    val drawable = ContextCompat.getDrawable(context, id)
    // setCompoundDrawables uses the bounds exactly as set, so the drawable is drawn as a square of
    // size pixels. The left, top and bottom drawables are cleared.
    drawable?.setBounds(0, 0, size, size)
    setCompoundDrawables(null, null, drawable, null)
}
