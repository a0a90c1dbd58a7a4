/*
 * Lists two review sites, each with a display name, an icon resource and an order string. It also
 * rebuilds the display order of both sites from such a string.
 */
package com.nornevel.apps.settings;

import com.nornevel.R;

import java.util.ArrayList;
import java.util.List;

public enum ReviewSettingSocialMediaEnum {

    FACEBOOK("Facebook", R.drawable.ic_facebook, "facebook,google"),
    GOOGLE("Google", R.drawable.ic_google, "google,facebook");

    private final String name;
    private final int drawableIndex;
    private final String order;

    ReviewSettingSocialMediaEnum(String name, int drawableIndex, String order) {
        this.name = name;
        this.drawableIndex = drawableIndex;
        this.order = order;
    }

    public String getName() {
        return name;
    }

    public int getDrawableIndex() {
        return drawableIndex;
    }

    public String getOrder() {
        return order;
    }

    public static List<ReviewSettingSocialMediaEnum> getListOrder(String order) {
        List<ReviewSettingSocialMediaEnum> list = new ArrayList<>();
        // Only an exact match of Facebook's order string puts Facebook first. Any other value,
        // including null or Google's string, gives Google then Facebook.
        if (FACEBOOK.order.equals(order)) {
            list.add(FACEBOOK);
            list.add(GOOGLE);
        } else {
            list.add(GOOGLE);
            list.add(FACEBOOK);
        }
        return list;
    }
}
