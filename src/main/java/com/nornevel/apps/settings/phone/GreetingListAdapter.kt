/*
 * Shows a list of Greeting rows, each with a title, an audio player and an expandable area with
 * edit, delete and select buttons. setGreetings replaces the list and the listener and then
 * refreshes, and getView binds each row. Which row is expanded is kept in two fields:
 * selectedGreeting, compared by reference because Greeting does not override equals, and
 * expandedView, the area that is currently open. Button taps go to the GreetingSelectionListener,
 * and are ignored while no listener is set.
 */
package com.nornevel.apps.settings.phone

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.nornevel.R
import com.nornevel.common.view.AudioBar
import com.nornevel.common.view.TextView
import com.nornevel.utils.collapseView
import com.nornevel.utils.expandView

class GreetingListAdapter(context: Context, isMediaLibrary:Boolean = false) : BaseAdapter() {
    internal var context: Context
    /**
     * This is replaced wholesale by setGreetings; getView and getCount read from it.
     */
    var list = ArrayList<Greeting>()
    var selectionMode = false
    var selectedGreeting:Greeting?=null
    /**
     * The expansion area currently open, so that opening another row can close it.
     */
    var expandedView:View?=null
    public var isMediaLibrary = false
    internal var greetingSelectionListener: GreetingSelectionListener? = null
    init{
        this.context = context
        this.isMediaLibrary = isMediaLibrary
    }
    fun setGreetings(list: ArrayList<Greeting>, greetingSelectionListener: GreetingSelectionListener) {
        this.list = list
        this.greetingSelectionListener = greetingSelectionListener
        this.notifyDataSetChanged()
    }
    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        // A recycled row is rebound in full, and its listeners are reset, so it never acts on the
        // greeting it showed before.
        if (convertView == null) {
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(R.layout.greeting_list_item, parent, false)
        }
        // In the media library the select button is hidden, whatever selectionMode is.
        convertView!!.findViewById<View>(R.id.btnSelect).visibility = if(isMediaLibrary) View.GONE else View.VISIBLE
        val view: View = convertView
        val greeting = list[position]
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val audioBar = view.findViewById<AudioBar>(R.id.audioPlayer)
        tvTitle.text = greeting.fileName

        audioBar.setUUID(greeting.mediaID, PhoneSettingsService::class.java)

        var llExpansionView = view.findViewById<View>(R.id.llExpansionView)
        // A recycled view keeps its earlier visibility, so expansion is set again here from
        // selectedGreeting.
        if(greeting == selectedGreeting) {
            llExpansionView.visibility = View.VISIBLE
        } else{
            llExpansionView.visibility = View.GONE
        }

        // Toggles this row's details and collapses the previously expanded one
        view.findViewById<View>(R.id.topArea).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                if(selectedGreeting == greeting){
                    selectedGreeting = null
                    llExpansionView.collapseView(200)
                    expandedView = null
                } else {
                    selectedGreeting = greeting
                    llExpansionView.expandView(200)
                    // The previous area is closed only after the new one opens, which leaves one
                    // row expanded at a time.
                    if(expandedView!=null)
                        (expandedView as View).collapseView(200)
                    expandedView = llExpansionView
                }
            }

        })

        view.findViewById<View>(R.id.btnEdit).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                greetingSelectionListener?.editGreeting(greeting)
            }

        })


        view.findViewById<View>(R.id.btnDelete).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                greetingSelectionListener?.deleteGreeting(greeting)
            }

        })

        // Outside selection mode the select button gets no new listener, and its visibility stays
        // as set by the isMediaLibrary check above.
        if(selectionMode){
            val btnSelect = view.findViewById<View>(R.id.btnSelect)
            btnSelect.visibility = View.VISIBLE
            btnSelect.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    greetingSelectionListener?.greetingSelected(greeting)
                }

            })
        }
        return view
    }

    /**
     * Implemented by the host; each callback receives the Greeting of the row that was tapped.
     */
    interface GreetingSelectionListener{
        fun greetingSelected(greeting: Greeting)
        fun editGreeting(greeting: Greeting)
        fun deleteGreeting(greeting: Greeting)

    }

}
