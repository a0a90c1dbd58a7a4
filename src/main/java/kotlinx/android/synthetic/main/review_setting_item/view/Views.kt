// The views of R.layout.review_setting_item that ReviewSettingRecyclerViewAdapter reads from an item view.
package kotlinx.android.synthetic.main.review_setting_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.nornevel.R

val View.iv_social_image get() = findViewById<ImageView>(R.id.ivSocialImage)
val View.tv_item get() = findViewById<TextView>(R.id.tvItem)
