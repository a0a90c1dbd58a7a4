/*
 * Variant of ReviewsListAdapter whose rows show yellow stars for every non-private site, Facebook
 * included, and a placeholder icon for unrecognised sites. It runs the parent's binding first,
 * then binds the row again with these rules.
 */
package com.nornevel.apps.reviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nornevel.R;
import com.nornevel.apps.reviews.models.ReviewRecord;
import com.nornevel.apps.reviews.models.ReviewsSiteEnum;
import com.nornevel.common.view.TextView;
import com.nornevel.utils.FormatUtils;

public class ReviewsListTempAdapter extends ReviewsListAdapter {

    /**
     * Its own context field hides the parent's field of the same name; both hold the constructor
     * argument.
     */
    Context context;

    public ReviewsListTempAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // The parent's returned view is not used; when a recycled view is passed in, both bindings
        // write to it and this method's settings win because they run last.
        super.getView(position, view, parent);
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.reviews_list_item, parent, false);
        }

        final ReviewRecord reviewRecord = list.get(position);

        ((TextView) view.findViewById(R.id.tvAuthorTitle)).setText(reviewRecord.author);
        if(ReviewsSiteEnum.PRIVATE.equals(ReviewsSiteEnum.getEnum(reviewRecord.siteName))) {
            view.findViewById(R.id.tvStars).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.tvStars).setVisibility(View.VISIBLE);
            StringBuilder star = new StringBuilder();
            // Stars come from the rating for all shown sites: a Facebook review rated 3 gets three
            // yellow stars, not the review glyph.
            for(int i = 0; i < reviewRecord.rating; i++) {
                star.append(context.getResources().getString(R.string.weave_icon_star));
            }
            ((TextView)view.findViewById(R.id.tvStars)).setText(star.toString());
            ((TextView)view.findViewById(R.id.tvStars)).setTextColor(context.getResources().getColor(R.color.weaveYellow));

        }

        ((TextView) view.findViewById(R.id.tvReviewDate)).setText(FormatUtils.friendlyFormatDateTimeShort(reviewRecord.publishDate));

        ((TextView) view.findViewById(R.id.tvReview)).setText(reviewRecord.review);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reviewSelectionListener.reviewSelected(reviewRecord);
            }
        });

        Drawable siteIcon = null;
        if (reviewRecord.siteName.toLowerCase().equals("google")) {
            siteIcon = context.getResources().getDrawable(R.drawable.ic_google);
        } else if (reviewRecord.siteName.toLowerCase().equals("facebook")) {
            siteIcon = context.getResources().getDrawable(R.drawable.ic_facebook);
        } else if (reviewRecord.siteName.toLowerCase().equals("private")) {
            siteIcon = context.getResources().getDrawable(R.drawable.ic_weave_circle);
        } else {
            // Unrecognised site names get ic_unknown instead of an empty image.
            siteIcon = context.getResources().getDrawable(R.drawable.ic_unknown);
        }
        ((ImageView)view.findViewById(R.id.ivIcon)).setImageDrawable(siteIcon);

        return view;

    }
}
