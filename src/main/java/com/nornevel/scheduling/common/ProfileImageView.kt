/*
 * Shows a round avatar for a person as a colored circle with the person's initials, then covers it
 * with a photo loaded by Picasso once the photo arrives. The three children are stacked in one
 * FrameLayout, and each new person or URL first goes through reset. The initials stay visible
 * whenever there is no photo, the photo fails to load, or it is still loading.
 */
package com.nornevel.scheduling.common

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Callback
import com.nornevel.R
import com.nornevel.common.data.Person
import com.nornevel.prefs.CredentialPrefs
import com.nornevel.scheduling.utils.PicassoUtils

class ProfileImageView: FrameLayout {
    /**
     * Without attributes the circle and text keep their built-in colors.
     */
    constructor(context: Context) : super(context){
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, style:Int) : super(context, attrs, style){
        init(attrs)
    }

    private val bgCircle by lazy {
        object: View(context){
            /**
             * This color applies until the bgCircleColor attribute or setColor replaces it.
             */
            private val paint = Paint(Paint.ANTI_ALIAS_FLAG).also { it.color = 0xFF5F6885.toInt() }

            fun setColor(newColor: Int){
                paint.color = newColor
                invalidate()
            }
            override fun onDraw(canvas: Canvas?) {
                // The radius follows the width and is inset by half a pixel, so the anti-aliased
                // edge is not cut off at the view bounds.
                canvas?.drawCircle(width / 2f, height / 2f, width / 2f - .5f, paint)
            }
        }
    }

    private val initials: TextView by lazy {
        object: TextView(context){
            init {
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
                typeface = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    Typeface.create("sans-serif-medium", Typeface.NORMAL)
                else
                    Typeface.create("sans-serif", Typeface.BOLD)
                // The placeholder "AA" appears only in the layout preview, so the empty view still
                // shows something there.
                if(isInEditMode) setText("AA")
            }

            override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
                // Text height scales with the view: a 100 px tall view gets 35 px text, keeping
                // the initials proportional to the circle.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, h * .35f)
                super.onSizeChanged(w, h, oldw, oldh)
            }
        }
    }

    private val image: ImageView by lazy {
        ImageView(context)
    }

    private fun init(attrs: AttributeSet? = null) {
        // Adding order sets drawing order: circle at the back, initials over it, and the photo on
        // top where it hides both once visible.
        addView(bgCircle)
        addView(initials)
        addView(image)

        if(attrs != null){
            val t = context.obtainStyledAttributes(attrs, R.styleable.ProfileImageView)
            (0 until t.indexCount).forEach {
                when(t.getIndex(it)){
                    R.styleable.ProfileImageView_bgCircleColor -> bgCircle.setColor(t.getColor(it, 0))
                    R.styleable.ProfileImageView_pivTextColor -> initials.setTextColor(t.getColor(it, 0))
                }
            }
            // The TypedArray must be recycled after reading.
            t.recycle()
        }
    }

    fun setPerson(person: Person?) {
        reset()
        if(person?.personID != null) {
            // For example, "Ada" and "Lovelace" give "AL"; a null or empty last name gives just
            // "A".
            initials.text = "${person.firstName.getOrNull(0) ?: ""}${person.lastName?.getOrNull(0) ?: ""}"

            requestImageLoad(CredentialPrefs.getBaseUrl("photo/v1/person/${person.personID}/"))
        } else {
            initials.text = "?"
        }
    }

    fun setImageUrl(initials: String, url: String) {
        reset()
        // The qualifier is needed because the parameter named initials hides the property.
        this@ProfileImageView.initials.text = initials
        requestImageLoad(url)
    }

    private fun reset() {
        image.visibility = View.INVISIBLE
        initials.text = ""
        // Cancelling stops a slow load for the previous person from finishing into this view after
        // it has been reused.
        PicassoUtils.getLoader().cancelRequest(image)
    }

    private fun requestImageLoad(url: String) {
        PicassoUtils.getLoader()
            .load(url)
            .transform(PicassoUtils.defaultRoundTransform)
            .fit()
            .centerCrop()
            .config(Bitmap.Config.RGB_565)
            .into(image, object: Callback {
                override fun onError() {
                    // On failure the photo stays invisible, so the initials set before loading
                    // remain the visible fallback.
                    Log.d("ProfileImageView", "Error loading image url $url")
                }

                override fun onSuccess() {
                    image.visibility = View.VISIBLE
                    AnimatorSet().also {
                        it.playTogether(
                            ObjectAnimator.ofFloat(image, "scaleX", 0f, 1f),
                            ObjectAnimator.ofFloat(image, "scaleY", 0f, 1f)
                        )
                        // Both axes grow from 0 to full size together, and the factor 3 makes the
                        // pop-in slow down sharply at the end.
                        it.interpolator = DecelerateInterpolator(3f)
                        it.start()
                    }
                }
            })
    }
}
