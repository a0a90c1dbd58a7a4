/*
 * Displays a fixed list of bitmaps in a RecyclerView, one per row; each bind puts the bitmap at
 * that position into the row's image view.
 */
package com.nornevel.apps.fax.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.nornevel.R

/**
 * bitmapList is read-only and has no replacement method, so showing different pages requires
 * creating a new adapter.
 */
class ViewFaxRecyclerAdapter(val bitmapList: List<Bitmap>) :
    RecyclerView.Adapter<ViewFaxRecyclerAdapter.ViewFaxViewHolder>() {

    class ViewFaxViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewFaxViewHolder {
        return ViewFaxViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_fax_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return bitmapList.size
    }

    override fun onBindViewHolder(holder: ViewFaxViewHolder, position: Int) {
        var bitmap: Bitmap = bitmapList[position]
        holder.itemView.findViewById<ImageView>(R.id.iv_fax_item).setImageBitmap(bitmap)
    }
}
