/*
 * Keeps one lazily built Picasso instance and loads URLs or drawable resources through it into
 * ImageViews, cropped to an oval. Its downloader adds authorization, device and location headers
 * from CredentialPrefs to every image connection. Both load paths share the same loader and round
 * transformation. clearCache discards the loader, so the next getLoader call builds a fresh one.
 */
package com.nornevel.scheduling.utils

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import com.makeramen.roundedimageview.RoundedTransformationBuilder
import com.squareup.picasso.Cache
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import com.squareup.picasso.UrlConnectionDownloader
import com.nornevel.Weave
import com.nornevel.prefs.CredentialPrefs
import java.io.IOException
import java.net.HttpURLConnection

object PicassoUtils {

    private var loader: Picasso? = null

    // Clears Picasso's private memory cache through reflection, then drops the loader
    fun clearCache(){
        try {
            // Picasso exposes no public accessor for its memory cache, so the private field named
            // cache is read by reflection; getLoader builds a loader first if none exists.
            val field = Picasso::class.java.getDeclaredField("cache")
            field.isAccessible = true
            (field[getLoader()] as Cache).clear()
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        // After shutdown and nulling, later requests go through a newly built Picasso.
        loader?.shutdown()
        loader = null
    }

    fun getLoader(): Picasso {
        if (loader == null) {
            val builder = Picasso.Builder(Weave.getContext())
            builder.downloader(object : UrlConnectionDownloader(Weave.getContext()) {
                @Throws(IOException::class)
                override fun openConnection(path: Uri): HttpURLConnection {
                    val connection = super.openConnection(path)
                    connection.setRequestProperty("Authorization", CredentialPrefs.getAuthTokenHeader())
                    connection.setRequestProperty("Workstation-Slug", CredentialPrefs.getDeviceId())
                    connection.setRequestProperty("Location-Id", CredentialPrefs.getLocationUuid())

                    return connection
                }
            })
            loader = builder.build()
        }
        return loader!!
    }

    /**
     * Either resource argument may be null, in which case no placeholder or error drawable is set;
     * success makes the view visible, while failure only logs the URL.
     */
    fun requestImageLoad(url: String, image: ImageView, defaultDrawable: Int?, placeHolder: Int?) {
        val builder = getLoader()
                .load(url)
                .transform(defaultRoundTransform)
                .fit()
                .also {
                    placeHolder?.let { placeholderResource -> it.placeholder(placeholderResource) }
                    defaultDrawable?.let { errorResource -> it.error(errorResource) }
                }
                .centerCrop()
                .config(Bitmap.Config.RGB_565)

        builder.into(image, object : Callback {
            override fun onSuccess() {
                image.visibility = View.VISIBLE
            }

            override fun onError() {
                Log.d("ProfileImageView", "Error loading image url $url")
            }
        })
    }

    fun requestImageLoad(resourceId: Int, image: ImageView) {
        val builder = getLoader()
                .load(resourceId)
                .transform(defaultRoundTransform)
                .fit()
                .centerCrop()
                .config(Bitmap.Config.RGB_565)

        builder.into(image, object : Callback {
            override fun onSuccess() {
                image.visibility = View.VISIBLE
                // On success the image grows from zero to full size on both axes at once, and a
                // decelerate factor of 3 makes the motion slow sharply toward the end.
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(image, "scaleX", 0f, 1f),
                        ObjectAnimator.ofFloat(image, "scaleY", 0f, 1f)
                )
                animatorSet.interpolator = DecelerateInterpolator(3f)
                animatorSet.start()
            }

            override fun onError() {
                Log.d("ProfileImageView", "Error loading image drawable resource file")
            }
        })
    }

    /**
     * Although it is declared after the functions, it is set when the object initializes on first
     * access, so it exists before either load call uses it.
     */
    val defaultRoundTransform: Transformation = RoundedTransformationBuilder()
            .oval(true)
            .build()

}
