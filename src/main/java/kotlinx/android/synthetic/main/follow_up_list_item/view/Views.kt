// The views of R.layout.follow_up_list_item that FollowUpAdapter reads from an item view.
package kotlinx.android.synthetic.main.follow_up_list_item.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.nornevel.R
import com.nornevel.apps.dashboard.widgets.CircleLayout
import com.nornevel.common.view.TextView

/**
 * Each property calls findViewById on every read and searches this view and its descendants.
 * Nothing is cached, and an id absent from the tree gives null.
 */
val View.actionBtnLayout get() = findViewById<CircleLayout>(R.id.actionBtnLayout)
/**
 * Property names need not match the ids: action_icon_text reads R.id.actionIconText.
 */
val View.action_icon_text get() = findViewById<TextView>(R.id.actionIconText)
val View.deleteBtnLayout get() = findViewById<CircleLayout>(R.id.deleteBtnLayout)
val View.doneBtnLayout get() = findViewById<CircleLayout>(R.id.doneBtnLayout)
val View.editBtnLayout get() = findViewById<CircleLayout>(R.id.editBtnLayout)
val View.ivProfile get() = findViewById<ImageView>(R.id.ivProfile)
val View.options_layout get() = findViewById<LinearLayout>(R.id.optionsLayout)
val View.tvDate get() = findViewById<TextView>(R.id.tvDate)
val View.tvMethod get() = findViewById<TextView>(R.id.tvMethod)
val View.tvName get() = findViewById<TextView>(R.id.tvName)
/**
 * Typed as the platform TextView, unlike tvDate and tvName. The type argument acts as a cast at
 * the call, so a view of another class fails with ClassCastException.
 */
val View.tvNote get() = findViewById<android.widget.TextView>(R.id.tvNote)
