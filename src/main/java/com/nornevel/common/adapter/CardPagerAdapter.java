/*
 * Builds a ViewPager page for each Card and uses the page's view itself as the page key.
 * instantiateItem adds the card's view to the pager and returns it, isViewFromObject compares the
 * two by identity, and destroyItem removes that same view.
 */
package com.nornevel.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.nornevel.common.adapter.item.Card;

import java.util.ArrayList;

/**
 * One page per card; each page is the card's own view, built when the pager asks for it.
 */
public class CardPagerAdapter extends PagerAdapter {

    private final Context context;
    private final ArrayList<Card> cards;

    public CardPagerAdapter(Context context, ArrayList<Card> cards) {
        this.context = context;
        // The list is kept as given, not copied, so changes to it reach the pager once it is
        // notified.
        this.cards = cards;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = cards.get(position).getView(LayoutInflater.from(context));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
