/*
 * Adapts a list of ReviewRecord values to list rows showing author, a site-specific rating line,
 * date, review text and site icon. setReviewRecords swaps in the data and the click listener
 * together and asks the view to redraw. Rows are recycled, so getView sets every field on each
 * call, including the cases that blank a field. ReviewsListTempAdapter reuses the list and
 * listener fields.
 */
package com.nornevel.apps.reviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nornevel.R;
import com.nornevel.apps.reviews.models.ReviewRecord;
import com.nornevel.apps.reviews.models.ReviewsSiteEnum;
import com.nornevel.common.view.TextView;
import com.nornevel.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class ReviewsListAdapter extends BaseAdapter {

    Context context;
    /**
     * Public so ReviewsListTempAdapter can read rows; starts empty so getCount returns 0 before
     * data arrives.
     */
    public List<ReviewRecord> list;
    /**
     * Stays null until setReviewRecords supplies it; row clicks call it directly.
     */
    ReviewSelectionListener reviewSelectionListener;

    public interface ReviewSelectionListener {
        void reviewSelected(ReviewRecord review);
    }


    public ReviewsListAdapter(Context context) {
        super();
        list = new ArrayList<>();
        this.context = context;
    }


    public void setReviewRecords(List<ReviewRecord> list, ReviewSelectionListener reviewSelectionListener) {
        // The caller's list is stored by reference, so later changes to it show after the next
        // redraw.
        this.list = list;
        this.reviewSelectionListener = reviewSelectionListener;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        // A view is inflated only when none is passed in for reuse; a recycled view keeps its old
        // content until the lines below overwrite it.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.reviews_list_item, parent, false);
        }

        final ReviewRecord reviewRecord = list.get(position);

        ((TextView) view.findViewById(R.id.tvAuthorTitle)).setText(reviewRecord.author);
        // Private reviews hide the rating line entirely; every other site shows it, so visibility
        // is reset in both branches.
        if(ReviewsSiteEnum.PRIVATE.equals(ReviewsSiteEnum.getEnum(reviewRecord.siteName))) {
            view.findViewById(R.id.tvStars).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.tvStars).setVisibility(View.VISIBLE);
            if(ReviewsSiteEnum.GOOGLE.equals(ReviewsSiteEnum.getEnum(reviewRecord.siteName))) {
                StringBuilder star = new StringBuilder();
                // One star glyph per rating point: a rating of 4 appends the glyph four times, and
                // a rating of 0 leaves the line empty.
                for(int i = 0; i < reviewRecord.rating; i++) {
                    star.append(context.getResources().getString(R.string.weave_icon_star));
                }
                ((TextView)view.findViewById(R.id.tvStars)).setText(star.toString());
                ((TextView)view.findViewById(R.id.tvStars)).setTextColor(context.getResources().getColor(R.color.weaveYellow));
            } else if(ReviewsSiteEnum.FACEBOOK.equals(ReviewsSiteEnum.getEnum(reviewRecord.siteName))) {
                ((TextView)view.findViewById(R.id.tvStars)).setText(context.getResources().getString(R.string.weave_icon_review));
                ((TextView)view.findViewById(R.id.tvStars)).setTextColor(reviewRecord.siteName != null && reviewRecord.recommendationType != null && reviewRecord.recommendationType.toLowerCase().equals("positive") ?
                        context.getResources().getColor(R.color.weaveRed) : context.getResources().getColor(R.color.weaveGray500));
            } else {
                ((TextView)view.findViewById(R.id.tvStars)).setText("");
            }
        }

        ((TextView) view.findViewById(R.id.tvReviewDate)).setText(FormatUtils.friendlyFormatDateTimeShort(reviewRecord.publishDate));

        ((TextView) view.findViewById(R.id.tvReview)).setText(reviewRecord.review);

        // The listener captures this row's record, so a click reports the review shown at bind
        // time.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reviewSelectionListener.reviewSelected(reviewRecord);
            }
        });

        // The icon is picked from the lower-cased site name; a name matching none of the three
        // stays null and clears any icon left on a recycled row.
        Drawable siteIcon = null;
        if (reviewRecord.siteName.toLowerCase().equals("google")) {
            siteIcon = context.getResources().getDrawable(R.drawable.ic_google);
        } else if (reviewRecord.siteName.toLowerCase().equals("facebook")) {
            siteIcon = context.getResources().getDrawable(R.drawable.ic_facebook);
        } else if (reviewRecord.siteName.toLowerCase().equals("private")) {
            siteIcon = context.getResources().getDrawable(R.drawable.ic_weave_circle);
        }
        ((ImageView)view.findViewById(R.id.ivIcon)).setImageDrawable(siteIcon);
        return view;

    }
}
