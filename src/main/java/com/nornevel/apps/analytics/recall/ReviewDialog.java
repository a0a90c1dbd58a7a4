/*
 * Shows one review record in a dialog. The constructor inflates the review layout, binds its views
 * through the generated injector and fills them from the record straight away, so the views are
 * ready before onCreate runs. Author and review text are copied as they are, the rating becomes a
 * row of star glyphs, the publish date is reformatted and the site name picks an icon.
 */
package com.nornevel.apps.analytics.recall;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.nornevel.R;
import com.nornevel.apps.reviews.models.ReviewRecord;
import com.nornevel.common.view.TextView;
import com.nornevel.main.WeaveActivity;
import com.nornevel.utils.DateHelper;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class ReviewDialog extends Dialog {

    ReviewRecord reviewRecord;

    ImageView ivIcon;
    TextView tvName;
    TextView tvStars;
    TextView tvReviewDate;
    TextView tvReview;

    public ReviewDialog(WeaveActivity activity, ReviewRecord record) {
        super(activity);
        // A transparent window background lets only the inflated layout's own background show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        reviewRecord = record;
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void init(){
        View rootView = View.inflate(getContext(), R.layout.dialog_review, null);
        setContentView(rootView);
        ButterKnife.inject(this, rootView);

        tvName.setText(reviewRecord.author);

        StringBuilder sb = new StringBuilder();
        // Appends the star glyph once per rating point, so a rating of 4 gives four stars and a
        // rating of zero or less leaves the line empty.
        for(int i =0; i< reviewRecord.rating; i++){
            sb.append(getContext().getResources().getString(R.string.weave_icon_star));
        }
        tvStars.setText(sb.toString());

        // Drops fractional seconds by cutting at the first dot, and writes the shortened string
        // back into the record itself.
        if(reviewRecord.publishDate.contains("."))
            reviewRecord.publishDate = reviewRecord.publishDate.substring(0, reviewRecord.publishDate.indexOf("."));

        LocalDateTime date = LocalDateTime.parse(reviewRecord.publishDate.replace("Z","") , DateHelper.getWeaveApiResponseDateTimeFormatter());

        tvReviewDate.setText(date.format(DateTimeFormatter.ofPattern("M/dd/yy")));

        tvReview.setText(reviewRecord.review);

        Drawable icon = null;
        // Site names compare case-insensitively, and any other name leaves icon null, which clears
        // the image view. Private reviews also hide the star row.
        if(reviewRecord.siteName.toLowerCase().equals("google"))
            icon = getContext().getResources().getDrawable(R.drawable.ic_google);
        else if(reviewRecord.siteName.toLowerCase().equals("facebook"))
            icon = getContext().getResources().getDrawable(R.drawable.ic_facebook);
        else if(reviewRecord.siteName.toLowerCase().equals("private")) {
            icon = getContext().getResources().getDrawable(R.drawable.ic_weave_circle);
            tvStars.setVisibility(View.GONE);
        }

        ivIcon.setImageDrawable(icon);
    }
}
