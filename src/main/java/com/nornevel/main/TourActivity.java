/*
 * Shows a swipeable intro tour with one page per TourSlide constant, in declaration order. Each
 * page has an image, a title and a description, and the indicator tracks the current page.
 */
package com.nornevel.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nornevel.R;
import com.nornevel.common.view.TextView;
import com.nornevel.main.view.ViewPagerIndicator;
import com.nornevel.prefs.CredentialPrefs;

public class TourActivity extends Activity {

    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    @InjectView(R.id.viewPagerIndicator)
    ViewPagerIndicator indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour);
        // Injection must follow setContentView so the views exist, and must come before the lines
        // below, which use the injected fields.
        ButterKnife.inject(this);

        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
    }


    /**
     * instantiateItem returns the page view itself as its key, so isViewFromObject is an identity
     * check and destroyItem removes that same view.
     */
    PagerAdapter adapter = new PagerAdapter() {

        TourSlide[] slides = TourSlide.values();

        @Override
        public int getCount() {
            return slides.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TourSlide slide = slides[position];
            // Inflated without a parent, so the page's layout params come from the addView call
            // below.
            View pageView = LayoutInflater.from(container.getContext()).inflate(R.layout.tour_item, null);
            ((ImageView) pageView.findViewById(R.id.image)).setImageResource(slide.imageRes);
            ((TextView) pageView.findViewById(R.id.title)).setText(slide.title);
            ((TextView) pageView.findViewById(R.id.description)).setText(slide.description);
            container.addView(pageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return pageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    };

    enum TourSlide {
        /**
         * This title and description read the office type once, when the enum class is first
         * initialized, so a later change of office type does not alter them for the rest of the
         * process.
         */
        patients(R.drawable.tour_patient, "Your " + CredentialPrefs.getOfficeTypeEnum().getTitle() + " Database", "Access important info about your  " + CredentialPrefs.getOfficeTypeEnum().getPluralTitle().toLowerCase() + " from anywhere."),
        schedule(R.drawable.tour_schedule, "A Beautiful Schedule", "Always have an up-to-date schedule in your pocket."),
        reports(R.drawable.tour_report, "Powerful Reports", "Get deep insights into your practice from powerful reports."),
        afterHours(R.drawable.tour_call, "The Best After-hours Solution", "Place and receive calls from your office number - not your personal number.");

        public int imageRes;
        public String title;
        public String description;

        private TourSlide(int imageRes, String title, String description) {
            this.imageRes = imageRes;
            this.title = title;
            this.description = description;
        }
    }
}
