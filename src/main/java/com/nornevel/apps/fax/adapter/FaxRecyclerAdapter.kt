/*
 * Shows fax entries in a RecyclerView. Each row gets a date, a counterpart number, a "new" badge
 * and an error icon, depending on whether the list is in received or sent mode. Tapping a row
 * opens a dialog with view, forward and delete actions; delete switches to an in-dialog yes/no
 * step before the callback fires. Tapping the error icon opens a second dialog showing the fax's
 * status and error text. updateData replaces the list and the mode together and then redraws every
 * row, so all bind-time choices read a consistent mode.
 */
package com.nornevel.apps.fax.adapter

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.nornevel.R
import com.nornevel.apps.fax.FaxHomeItem
import com.nornevel.common.view.TextView
import com.nornevel.utils.FormatUtils

/**
 * The adapter performs no actions itself; each chosen action is passed to callback as a fax id or
 * a media id.
 */
class FaxRecyclerAdapter(val callback: FaxRecyclerCallback) :
    RecyclerView.Adapter<FaxRecyclerAdapter.FaxViewHolder>() {

    interface FaxRecyclerCallback {
        fun viewItem(faxId: String)
        fun forwardItem(mediaId: String)
        fun deleteItem(faxId: String)
    }

    private var faxList: List<FaxHomeItem> = emptyList()
    /**
     * True selects received mode (sender number and new badge); false selects sent mode (recipient
     * number and error icon).
     */
    private var isReceived: Boolean = true

    class FaxViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaxViewHolder {
        return FaxViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.fax_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return faxList.size
    }

    /**
     * Views are looked up by id and listeners are reassigned on every bind, so a recycled holder
     * never keeps the previous item's click handlers.
     */
    override fun onBindViewHolder(holder: FaxViewHolder, position: Int) {
        val faxHomeItem: FaxHomeItem = faxList[position]

        holder.itemView.findViewById<TextView>(R.id.tv_date).text =
            FormatUtils.friendlyFormatDateTimeLong(faxHomeItem.date)
        holder.itemView.findViewById<TextView>(R.id.tv_fax_number).text =
            FormatUtils.formatPhoneNumber(
                if (isReceived) faxHomeItem.fromPhoneNumber else faxHomeItem.toPhoneNumber
            )

        // For example, a received fax with viewedCount 0 shows the badge, while one with
        // viewedCount 1, or any sent fax, hides it.
        holder.itemView.findViewById<android.widget.TextView>(R.id.tv_new).visibility =
            if (isReceived && faxHomeItem.viewedCount == 0) View.VISIBLE else View.GONE

        // The icon appears only for a sent fax whose error message is neither null nor empty.
        holder.itemView.findViewById<ImageView>(R.id.img_error).visibility =
            if (!isReceived && faxHomeItem.errorMessage != null && faxHomeItem.errorMessage!!.isNotEmpty()) View.VISIBLE else View.GONE

        holder.itemView.findViewById<ImageView>(R.id.img_error).setOnClickListener {
            showErrorAlertDialog(faxHomeItem, holder)
        }

        holder.itemView.setOnClickListener {
            showFaxItemDialog(faxHomeItem, holder)
        }
    }

    private fun showFaxItemDialog(
        faxHomeItem: FaxHomeItem,
        holder: FaxViewHolder
    ) {
        // The anonymous subclass inflates its own layout in onCreate, and the child views exist
        // only after setContentView, which is why listeners are wired after it.
        object : AlertDialog(holder.itemView.context) {
            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                // With a transparent window, only the layout's own background is visible around
                // the dialog content.
                window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setContentView(R.layout.fax_dialog_layout)
                setOnClickListeners()
            }

            private fun setOnClickListeners() {
                findViewById<android.widget.TextView>(R.id.tv_forward)
                    .setOnClickListener {
                        // mediaId must be non-null here, otherwise the !! throws before the dialog
                        // is dismissed.
                        callback?.forwardItem(faxHomeItem.mediaId!!)
                        dismiss()
                    }

                findViewById<android.widget.TextView>(R.id.tv_view).setOnClickListener {
                    callback?.viewItem(faxHomeItem.faxId!!)
                    dismiss()
                }

                // Swap the action list for the delete confirmation
                findViewById<android.widget.TextView>(R.id.tv_delete).setOnClickListener {
                    // The dialog stays open; only the visibility of the two panels changes.
                    findViewById<LinearLayout>(R.id.main_dialog_layout).visibility = View.GONE
                    findViewById<View>(R.id.confirm_delete).visibility = View.VISIBLE
                }

                findViewById<android.widget.TextView>(R.id.tv_yes).setOnClickListener {
                    // The list is not changed here, so the caller must supply new data through
                    // updateData for the row to disappear.
                    callback.deleteItem(faxHomeItem.faxId!!)
                    dismiss()
                }

                // Choosing no closes the whole dialog rather than returning to the action list.
                findViewById<android.widget.TextView>(R.id.tv_no).setOnClickListener {
                    dismiss()
                }
            }
        }.show()
    }

    private fun showErrorAlertDialog(
        faxHomeItem: FaxHomeItem,
        holder: FaxViewHolder
    ) {
        object : AlertDialog(holder.itemView.context) {
            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                setContentView(R.layout.fax_error_dialog_layout)

                // Each text view is hidden when its value is null or empty, so the dialog may show
                // only the status, only the error, or neither.
                findViewById<android.widget.TextView>(R.id.tv_status).visibility =
                    if (faxHomeItem.status != null && faxHomeItem.status!!.isNotEmpty()) View.VISIBLE else View.GONE
                findViewById<android.widget.TextView>(R.id.tv_error).visibility =
                    if (faxHomeItem.errorMessage != null && faxHomeItem.errorMessage!!.isNotEmpty()) View.VISIBLE else View.GONE

                findViewById<android.widget.TextView>(R.id.tv_status).text =
                    faxHomeItem.status
                findViewById<android.widget.TextView>(R.id.tv_error).text =
                    faxHomeItem.errorMessage

                findViewById<TextView>(R.id.btn_ok).setOnClickListener {
                    dismiss()
                }
            }
        }.show()
    }

    /**
     * Both fields are set before notifyDataSetChanged, and there is no diffing, so every visible
     * row rebinds with the new mode.
     */
    fun updateData(isReceived: Boolean, faxList: List<FaxHomeItem>) {
        this.faxList = faxList
        this.isReceived = isReceived
        notifyDataSetChanged()
    }
}
