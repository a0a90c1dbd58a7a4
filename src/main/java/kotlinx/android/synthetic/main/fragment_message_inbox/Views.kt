// The views of R.layout.fragment_message_inbox that MessagesInboxFragment reads, looked up in the fragment's view.
package kotlinx.android.synthetic.main.fragment_message_inbox

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.nornevel.R
import com.nornevel.common.view.TextView

/**
 * Each property reads the fragment's view anew and searches it by id on every access. It works
 * only while the fragment has a view: a null view throws NullPointerException from !!, and an id
 * missing from that tree gives null.
 */
val Fragment.bulk_actions_buttons_layout get() = view!!.findViewById<LinearLayout>(R.id.bulkActionsButtonsLayout)
val Fragment.bulk_archive get() = view!!.findViewById<TextView>(R.id.bulkArchive)
val Fragment.bulk_read get() = view!!.findViewById<TextView>(R.id.bulkRead)
val Fragment.bulk_tag get() = view!!.findViewById<TextView>(R.id.bulkTag)
val Fragment.bulk_unread get() = view!!.findViewById<TextView>(R.id.bulkUnread)
val Fragment.compose_message_fab get() = view!!.findViewById<FloatingActionButton>(R.id.composeMessageFab)
/**
 * Typed as the platform TextView, while the other text views use
 * com.nornevel.common.view.TextView. The type argument must be a class the view actually is, else
 * ClassCastException.
 */
val Fragment.empty_state get() = view!!.findViewById<android.widget.TextView>(R.id.emptyState)
val Fragment.filter_layout get() = view!!.findViewById<FrameLayout>(R.id.filterLayout)
val Fragment.filter_textview get() = view!!.findViewById<TextView>(R.id.filterTextview)
val Fragment.has_filter_view get() = view!!.findViewById<View>(R.id.hasFilterView)
/**
 * Shares its name with listFilterTabs in the fragment_reviews package, which reads
 * R.id.list_filter_tabs. The import decides which id a caller gets.
 */
val Fragment.listFilterTabs get() = view!!.findViewById<TabLayout>(R.id.listFilterTabs)
val Fragment.lvInbox get() = view!!.findViewById<ListView>(R.id.lvInbox)
val Fragment.pbLoading get() = view!!.findViewById<ProgressBar>(R.id.pbLoading)
val Fragment.search_filter_layout get() = view!!.findViewById<LinearLayout>(R.id.searchFilterLayout)
val Fragment.view_new_messages_layout get() = view!!.findViewById<LinearLayout>(R.id.viewNewMessagesLayout)
