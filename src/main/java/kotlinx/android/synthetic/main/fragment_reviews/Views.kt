// The views of R.layout.fragment_reviews that ReviewsTempFragment reads, looked up in the fragment's view.
package kotlinx.android.synthetic.main.fragment_reviews

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Spinner
import androidx.fragment.app.Fragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.nornevel.R
import com.nornevel.common.view.TextView

/**
 * Every property dereferences the fragment's view with !!, so a read before the view exists or
 * after it is destroyed throws NullPointerException. Each read repeats the findViewById search.
 */
val Fragment.default_spinner get() = view!!.findViewById<Spinner>(R.id.default_spinner)
val Fragment.facebook_img get() = view!!.findViewById<ImageView>(R.id.facebook_img)
/**
 * The three review counts (facebook, google, total) are platform TextViews, while labels such as
 * reviews_tv use com.nornevel.common.view.TextView. A type that does not match the layout fails
 * with ClassCastException when read.
 */
val Fragment.facebook_reviews_tv get() = view!!.findViewById<android.widget.TextView>(R.id.facebook_reviews_tv)
val Fragment.google_img get() = view!!.findViewById<ImageView>(R.id.google_img)
val Fragment.google_reviews_tv get() = view!!.findViewById<android.widget.TextView>(R.id.google_reviews_tv)
/**
 * Property names here are camelCase while the ids use underscores: listFilterTabs reads
 * R.id.list_filter_tabs, unlike the fragment_message_inbox property of the same name.
 */
val Fragment.listFilterTabs get() = view!!.findViewById<TabLayout>(R.id.list_filter_tabs)
/**
 * Typed as FrameLayout, not ProgressBar, so callers get only the container's API.
 */
val Fragment.listProgressBar get() = view!!.findViewById<FrameLayout>(R.id.list_progress_bar)
val Fragment.lvReviews get() = view!!.findViewById<ListView>(R.id.lvReviews)
val Fragment.middle_down_tv get() = view!!.findViewById<TextView>(R.id.middle_down_tv)
val Fragment.middle_up_tv get() = view!!.findViewById<TextView>(R.id.middle_up_tv)
val Fragment.new_reviews_invite get() = view!!.findViewById<FloatingActionButton>(R.id.new_reviews_invite)
val Fragment.reviewsHeaderLayout get() = view!!.findViewById<LinearLayout>(R.id.reviews_header_layout)
val Fragment.reviews_tv get() = view!!.findViewById<TextView>(R.id.reviews_tv)
val Fragment.right_down_tv get() = view!!.findViewById<TextView>(R.id.right_down_tv)
val Fragment.right_up_tv get() = view!!.findViewById<TextView>(R.id.right_up_tv)
val Fragment.total_reviews_star get() = view!!.findViewById<TextView>(R.id.total_reviews_star)
val Fragment.total_reviews_tv get() = view!!.findViewById<android.widget.TextView>(R.id.total_reviews_tv)
val Fragment.total_tv get() = view!!.findViewById<TextView>(R.id.total_tv)
val Fragment.tvNewest get() = view!!.findViewById<TextView>(R.id.tvNewest)
val Fragment.tvNoRecords get() = view!!.findViewById<TextView>(R.id.tvNoRecords)
val Fragment.tvOldest get() = view!!.findViewById<TextView>(R.id.tvOldest)
