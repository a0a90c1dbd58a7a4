/*
 * Enumerates the dashboard apps, each carrying a title, a drawable id, an icon-font string and one
 * root WeaveFragment, all created once when the enum class first loads. Each constant decides
 * through isUserBanned whether it is hidden, either by asking CustomFeatureKeys.isFeatureHidden
 * for its own key or by returning false. Callers get the screen through getWeaveFragment, which
 * returns the cached fragment for most apps but builds fresh ones for messages and reviews.
 * refreshAll swaps every cached fragment for a new instance, resetTitle recomputes the persons
 * title from the current office type, and getAnalyticEvent maps each constant to its dashboard
 * analytics event.
 */
package com.nornevel.apps;

import androidx.fragment.app.Fragment;

import com.nornevel.R;
import com.nornevel.Weave;
import com.nornevel.apps.analytics.AnalyticsListFragment;
import com.nornevel.apps.chat.ChannelSelectionFragment;
import com.nornevel.apps.email.MailboxFragment;
import com.nornevel.apps.fax.FaxHomeFragment;
import com.nornevel.apps.lists.fragment.ListsFragment;
import com.nornevel.apps.messages.MessagesInboxFragment;
import com.nornevel.apps.onboarding.OnboardingStartFragment;
import com.nornevel.apps.person.PersonListFragment;
import com.nornevel.apps.phone.PhoneMainFragment;
import com.nornevel.apps.reminders.RemindersFragment;
import com.nornevel.apps.reviews.ReviewsFragment;
import com.nornevel.apps.reviews.ReviewsTempFragment;
import com.nornevel.apps.settings.SettingsFragment;
import com.nornevel.common.AnalyticEventsDashboard;
import com.nornevel.common.data.CustomFeatureKeys;
import com.nornevel.main.WeaveFragment;
import com.nornevel.prefs.CredentialPrefs;
import com.nornevel.scheduling.schedule.ScheduleFragment;

public enum  App{

    /**
     * Arguments are title, drawable id, icon-font glyph and root fragment; they are evaluated
     * during enum initialisation, so Weave.getContext() must already return a usable context the
     * first time App is touched.
     */
    phone(Weave.getContext().getString(R.string.title_phone), R.drawable.ic_main_phone, Weave.getContext().getString(R.string.weave_icon_dashboard_noise), new PhoneMainFragment()){
        public boolean isUserBanned(){
            return CustomFeatureKeys.isFeatureHidden(CustomFeatureKeys.PHONE_HOME_ICON);
        }
    },
    messages(Weave.getContext().getString(R.string.title_messages), R.drawable.ic_main_messaging, Weave.getContext().getString(R.string.weave_icon_dashboard_bubble), new MessagesInboxFragment()) {
        @Override
        public boolean isUserBanned() {
            return false;
        }
    },
    schedule(Weave.getContext().getString(R.string.schedule), R.drawable.ic_main_schedule, Weave.getContext().getString(R.string.weave_icon_dashboard_calendar), new ScheduleFragment()){
        @Override
        public boolean isUserBanned(){
            return  CustomFeatureKeys.isFeatureHidden(CustomFeatureKeys.SCHEDULE_EVENTS);
        }
    },
    /**
     * Unlike the other titles, this one depends on the credential office type, which can change
     * after load; resetTitle re-reads it.
     */
    persons(CredentialPrefs.getOfficeTypeEnum().getPluralTitle(), R.drawable.ic_main_patients, Weave.getContext().getString(R.string.weave_icon_dashboard_person_outline), new PersonListFragment()) {
        @Override
        public boolean isUserBanned() {
            return false;
        }
    },
    lists(Weave.getContext().getString(R.string.lists), R.drawable.ic_main_lists, Weave.getContext().getString(R.string.weave_icon_dashboard_document), new ListsFragment()) {
        @Override
        public boolean isUserBanned() {
            return CustomFeatureKeys.isFeatureHidden(CustomFeatureKeys.LIST_HOME_ICON);
        }
    },
    analytics(Weave.getContext().getString(R.string.analytics), R.drawable.ic_main_reports, Weave.getContext().getString(R.string.weave_icon_dashboard_graph), new AnalyticsListFragment()) {
        @Override
        public boolean isUserBanned() {
            return CustomFeatureKeys.isFeatureHidden(CustomFeatureKeys.ANALYTICS_HOME_ICON);
        }
    },
    reviews(Weave.getContext().getString(R.string.reviews), R.drawable.ic_main_reports, Weave.getContext().getString(R.string.weave_icon_dashboard_star_in_square), new ReviewsFragment()) {
        @Override
        public boolean isUserBanned() {
            return CustomFeatureKeys.isFeatureHidden(CustomFeatureKeys.REVIEWS_HOME_ICON);
        }
    },
    chat(Weave.getContext().getString(R.string.team_chat), R.drawable.ic_chat, Weave.getContext().getString(R.string.weave_icon_dashboard_chat_bubble), new ChannelSelectionFragment()) {
        @Override
        public boolean isUserBanned() {
            return false;
        }
    },
    reminders(Weave.getContext().getString(R.string.reminders), R.drawable.ic_reminders, Weave.getContext().getString(R.string.weave_icon_dashboard_alert_bell), new RemindersFragment()) {
        @Override
        public boolean isUserBanned() {
            return false;
        }
    },
    fax(Weave.getContext().getString(R.string.fax), R.drawable.ic_fax, Weave.getContext().getString(R.string.weave_icon_dashboard_fax), new FaxHomeFragment()){
        @Override
        public boolean isUserBanned(){
            return false;
        }
    },
    settings(Weave.getContext().getString(R.string.settings), R.drawable.ic_main_settings, Weave.getContext().getString(R.string.weave_icon_dashboard_settings_cog), new SettingsFragment()){
        @Override
        public boolean isUserBanned(){
            return false;
        }
    },
    onboarding(Weave.getContext().getString(R.string.onboarding), R.drawable.ic_main_settings, Weave.getContext().getString(R.string.weave_icon_dashboard_porting_status), new OnboardingStartFragment()){
        @Override
        public boolean isUserBanned(){
            return false;
        }
    },
    email(Weave.getContext().getString(R.string.title_email), R.drawable.ic_email_new, Weave.getContext().getString(R.string.weave_icon_dashboard_email), new MailboxFragment()){
        @Override
        public boolean isUserBanned(){
            return CustomFeatureKeys.isFeatureHidden(CustomFeatureKeys.EMAIL);
        }
    };

    /**
     * Left non-final only so resetTitle can replace the persons title; the other constants keep
     * the string resolved at load time.
     */
    private String title;
    final private int imageId;
    final private String iconFont;
    /**
     * Shared instance reused across visits for most apps; refreshAll replaces it in place.
     */
    private WeaveFragment fragment;

    App(String title, int imageId, String iconFont, WeaveFragment fragment){
        this.title = title;
        this.imageId = imageId;
        this.iconFont = iconFont;
        this.fragment = fragment;
    }

    /**
     * Each constant supplies its own answer: true hides the app, either from its CustomFeatureKeys
     * flag or, for several apps, never.
     */
    public abstract boolean isUserBanned();

    public  int getImageId(){
        return imageId;
    }

    public  String getTitle(){
        return title;
    }

    public String getWeaveFontIcon(){
        return iconFont;
    }

    /**
     * Recreates each cached fragment through its public no-argument constructor, so every fragment
     * class must have one.
     */
    public static void refreshAll(){
        for(App app: App.values()){
            try {
                app.fragment = app.fragment.getClass().newInstance();
            } catch (IllegalAccessException | InstantiationException e) {
                // On a reflection failure the stack trace is printed and that app keeps its
                // previous fragment instance.
                e.printStackTrace();
            }
        }
    }

    /**
     * Messages always gets a new MessagesInboxFragment, reviews picks ReviewsFragment when
     * featureFlags.reviewsIntegrated is set and ReviewsTempFragment otherwise, and every other app
     * returns its shared cached fragment.
     */
    public WeaveFragment getWeaveFragment(){
        if(fragment.getClass().equals(MessagesInboxFragment.class))
            return new MessagesInboxFragment();
        else if(this.equals(reviews))
            return CredentialPrefs.featureFlags.reviewsIntegrated ? new ReviewsFragment() : new ReviewsTempFragment();
        else
            return fragment;
    }

    /**
     * Call after the office type changes so the persons tile shows the matching plural title.
     */
    public static void  resetTitle(){
        persons.title = CredentialPrefs.getOfficeTypeEnum().getPluralTitle();
    }

    /**
     * Matches by class name against each constant's cached fragment, plus ReviewsTempFragment,
     * which getWeaveFragment can hand out in place of the cached ReviewsFragment; a null fragment
     * gives false.
     */
    public static boolean isFragmentInstanceOfRootFragment(Fragment frag){
        for(App type: App.values()){
            if(frag != null && (frag.getClass().getName().equals(type.fragment.getClass().getName()) || frag.getClass().getName().equals(ReviewsTempFragment.class.getName())))
                return true;
        }
        return false;
    }

    /**
     * Email and any constant not listed fall through to the default case.
     */
    public AnalyticEventsDashboard getAnalyticEvent(){
        switch (this){
            case schedule: return AnalyticEventsDashboard.Schedule;
            case persons: return AnalyticEventsDashboard.Persons;
            case messages: return AnalyticEventsDashboard.Messaging;
            case analytics: return AnalyticEventsDashboard.Analytics;
            case phone: return AnalyticEventsDashboard.Phone;
            case settings: return AnalyticEventsDashboard.Settings;
            case reviews: return AnalyticEventsDashboard.Reviews;
            case reminders: return AnalyticEventsDashboard.Reminders;
            case chat: return AnalyticEventsDashboard.TeamChat;
            case lists: return AnalyticEventsDashboard.Lists;
            case fax: return AnalyticEventsDashboard.Fax;
            case onboarding: return AnalyticEventsDashboard.Onboarding;
            default: return AnalyticEventsDashboard.Email;
        }
    }

}
