/*
 * Backs a photo grid with a list of image URIs and, unless limited to one cell, a trailing
 * add-photo tile. getCount adds that extra slot, and getView tells it apart by its position being
 * equal to the list size. Tapping the add tile runs takePhoto. New URIs come in through
 * addImageUri. Each remove button drops its URI, refreshes the grid, and runs checkNextButton so
 * the owner can re-check its state.
 */
package com.nornevel.apps.onboarding

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.nornevel.R
import com.nornevel.scheduling.utils.onClick

class OnboardingPhotoSelectAdapter(
    val checkNextButton: () -> Unit,
    val takePhoto: () -> Unit,
    val limitToOne: Boolean = false
) : BaseAdapter() {

    /**
     * Photo cells come from this list in order; the add tile sits just past its end.
     */
    var arrayOfImages: ArrayList<Uri> = ArrayList()

    override fun getCount(): Int {
        return if (!limitToOne) {
            // One extra slot for the add tile, e.g. 2 photos give a count of 3 with the add tile
            // at position 2.
            arrayOfImages.size + 1
        } else {
            // With limitToOne the grid shows a single cell: the add tile while the list is empty,
            // otherwise the first photo.
            1
        }
    }

    override fun getItem(position: Int): Any {
        return arrayOfImages[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun addImageUri(uri: Uri) {
        arrayOfImages.add(uri)
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        // Reuses a recycled cell when one is given, so every branch below resets visibility and
        // click handling.
        val inflater =
            convertView ?: LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.grid_item_onboarding_bill_photo, viewGroup, false)

        val itemImage: ImageView = inflater.findViewById(R.id.imageView)
        val removeButton: TextView = inflater.findViewById(R.id.removeButton)

        // Only the slot at index size is the add tile; lower positions map straight to list
        // entries.
        if (arrayOfImages.size == position) {
            if (limitToOne && arrayOfImages.size >= 1) {
                removeButton.visibility = View.GONE
                itemImage.visibility = View.GONE
            } else {
                removeButton.visibility = View.INVISIBLE

                itemImage.setImageResource(R.drawable.add_photo)
                itemImage.scaleType = ImageView.ScaleType.FIT_CENTER

                itemImage.onClick {
                    takePhoto()
                }
            }

        } else {
            itemImage.scaleType = ImageView.ScaleType.CENTER_CROP
            removeButton.visibility = View.VISIBLE
            val uri = arrayOfImages[position]
            itemImage.setImageURI(uri)

            // Tapping an existing photo does nothing
            itemImage.onClick {

            }

            // Removes the first entry equal to this URI, so with duplicates only one copy goes per
            // tap.
            removeButton.onClick {
                arrayOfImages.remove(uri)
                notifyDataSetChanged()

                checkNextButton()
            }
        }

        return inflater
    }
}
