/*
 * Describes the five lists shown on the lists home. Each constant carries a title, an icon-font
 * glyph string, a template fragment and an empty-state text, and formats its own subtitle from a
 * count. Class initialization reads strings through Weave.getContext() and constructs all five
 * fragments.
 */
package com.nornevel.apps.lists;

import com.nornevel.R;
import com.nornevel.Weave;
import com.nornevel.apps.lists.followup.FollowUpList;
import com.nornevel.apps.lists.fragment.BirthdayListFragment;
import com.nornevel.apps.lists.fragment.CollectionsListFragment;
import com.nornevel.apps.lists.fragment.OverduePersonsListFragment;
import com.nornevel.apps.lists.quickfill.QuickfillListFragment;
import com.nornevel.main.WeaveFragment;

import java.text.DecimalFormat;

public enum ListsEnum {

    FOLLOWUP("Follow-ups", Weave.getContext().getString(R.string.weave_icon_clock),
            new FollowUpList(), "No FollowUps") {
        @Override
        public String getSubTitle(double count) {
            return "";
        }
    },
    QUICKFILL("Quick Fill", Weave.getContext().getString(R.string.weave_icon_quickfill),
        new QuickfillListFragment(), "No Quick Fill") {
        @Override
        public String getSubTitle(double count) {
            return "";
        }
    },
    BIRTHDAY("Birthdays", Weave.getContext().getString(R.string.weave_icon_birthday),
        new BirthdayListFragment(), "No Birthdays Today") {
        @Override
        public String getSubTitle(double count) {
            // The count is truncated only when printed, so 3.7 shows 3, and 0.5 passes the check
            // yet shows 0.
            return count > 0
                    ? "<font color=#2BD53C>" + ((int) count) + "</font> Today"
                    : "No Birthdays Today";
        }
    },
    OVERDUE("Overdue Patients", Weave.getContext().getString(R.string.weave_icon_alert),
        new OverduePersonsListFragment(), "No Overdue Patients") {
        @Override
        public String getSubTitle(double count) {
            // Truncates before testing, so 0.9 gives No Overdue Patients and exactly 1 gives the
            // singular Patient.
            int iCount = (int) count;
            return iCount > 0
                    ? "<font color=#FF6B59>" + iCount + "</font> Overdue " + (iCount == 1 ? "Patient" : "Patients")
                    : "No Overdue Patients";
        }
    },
    COLLECTION("Collections", Weave.getContext().getString(R.string.weave_icon_cash),
            new CollectionsListFragment(),
        "No Accounts Need Collection") {
        @Override
        public String getSubTitle(double count) {
            // The pattern has no fraction digits, so the amount is rounded half-even and grouped
            // in threes: 1234567.5 gives $1,234,568.
            return count != 0
                ? "<font color=#FF6B59>$" + new DecimalFormat("###,###,###,###").format(count) + "</font> Uncollected"
                : "All Accounts Collected";
        }
    };

    ListsEnum(String title, String imageFont, WeaveFragment listFragment, String noData) {
        this.title = title;
        this.imageFont = imageFont;
        this.listFragment = listFragment;
        this.noData = noData;
    }

    public String getNoData() {
        return noData;
    }

    public String getTitle() {
        return title;
    }

    public String getImageIcon() {
        return imageFont;
    }

    private String title;
    private String imageFont;
    private WeaveFragment listFragment;
    private String noData;

    /**
     * Creates a fresh instance of the stored fragment's class through its no-argument constructor;
     * if reflection throws, it hands back the single instance built with the enum.
     */
    public WeaveFragment getListFragment() {
        try {
            return listFragment.getClass().newInstance();
        } catch (Exception e) {}

        return listFragment;
    }

    /**
     * Each constant supplies its own subtitle; the follow-up and quick-fill ones return an empty
     * string.
     */
    public abstract String getSubTitle(double count);
}
