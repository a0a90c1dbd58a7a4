/*
 * Looks up the server-provided state of a feature by its key and uses that state to style
 * home-screen icons. getFeatureStateForKey scans CredentialPrefs.customFeatures for an entry whose
 * id equals the key and returns its state, defaulting to "active" when none matches. The isFeature
 * checks compare that string with the three known states, and styleHomeIcon maps an icon's app to
 * a key and then sets either a blue enabled or a grey disabled look.
 */
package com.nornevel.common.data;

import com.nornevel.R;
import com.nornevel.apps.dashboard.view.DashboardIconView;
import com.nornevel.prefs.CredentialPrefs;

public class CustomFeatureKeys {

    /**
     * States are compared with equals, so case must match exactly; any other state string makes
     * all three isFeature checks false.
     */
    private static String STATE_ACTIVE = "active";
    private static String STATE_PROMOTE = "promote";
    private static String STATE_HIDE = "hide";

    //email
    public static String EMAIL = "ff764a4b-31a0-482d-b0d2-72b4dad92383";
    public static String SCHEDULE_EVENTS = "3e13b2ce-9e74-48a5-8241-78fc93ae56ee";
    public static String COLLECTIONS_LIST = "4561a020-d54b-4754-9739-a82c43b8483e";
    public static String FOLLOW_UPS_LIST = "d4528165-a82f-4067-b6fa-58b52ebd64f7";
    public static String OVERDUE_PERSONS_LIST = "a8161b6d-ec29-4b80-816a-62b423067383";
    public static String EYEWEAR_READY = "53dc6f3e-f8e7-483b-999f-69203d4fce6b";
    public static String BIRTHDAY_LISTS = "4cc0d5ec-f730-410b-b37a-10bb14fc7fc1";
    public static String CLICK_TO_CALL = "2fc86faa-4062-40be-b4da-d6cafa982a81";
    public static String FAX = "3d9217d3-8a96-4ed1-ae6e-6172d1d7da21";
    public static String CHAT = "efd805a1-e429-406f-8ef3-fb364cb71dee";
    public static String TEXT_TO_PAY = "2a3093bf-d766-41d8-ac05-2f7b8aa7fb6f";
    public static String APPT_REMINDERS_AUTOMATED = "a5fb27ac-280e-466e-80a6-acffb1838e7c";
    public static String RECALL_REMINDERS_AUTOMATED = "4a00f181-bc54-422e-a27f-4f9b546f81b4";
    public static String BIRTHDAY_TEXTS_EMAILS_AUTOMATED = "ac3af68a-aef8-4d4f-812f-3dbb7a57fb11";
    public static String APPT_CONFIRMATIONS_WRITEBACKS = "464c034b-9c84-4978-9561-5ffa5664a282";
    public static String MISSED_CALL_TEXT = "83728298-1f99-4a78-9bce-7ffd1c2bf721";
    public static String LIST_HOME_ICON = "07e15550-79bd-4752-81e2-0625b6cc994b";
    public static String PHONE_HOME_ICON = "1f006513-dbe1-497a-bda3-a49d1ad2eff7";
    /**
     * PERSON_HOME_ICON and INTEGRATED hold the same value, so one state entry governs both.
     */
    public static String PERSON_HOME_ICON = "ff764a4b-31a0-482d-b0d2-72b4dad92384";
    public static String ANALYTICS_HOME_ICON = "b611b880-7e25-4e3e-8543-ef0533e7da04";
    public static String INTEGRATED = "ff764a4b-31a0-482d-b0d2-72b4dad92384";
    public static String REPORTS_CALL = "45d2a9ae-bffe-42b4-937a-a4560b7e7a1b";
    public static String REPORTS_RECALL = "e963c11d-8984-4b56-b3a3-b2836cf42141";
    public static String REVIEWS_HOME_ICON = "ff764a4b-31a0-482d-b0d2-72b4dad92385";

    public static String getFeatureStateForKey(String key){
        // The first matching entry wins, so a duplicate id resolves to the earliest one; a key
        // with no entry counts as active.
        for(CustomFeature f:CredentialPrefs.customFeatures){
            if(f.id.equals(key)){
                return f.state;
            }
        }

        return STATE_ACTIVE;
    }

    public static boolean isFeatureActive(String key){
        return getFeatureStateForKey(key).equals(STATE_ACTIVE);
    }

    public static boolean isFeaturePromoted(String key){
        return getFeatureStateForKey(key).equals(STATE_PROMOTE);
    }

    public static boolean isFeatureHidden(String key){
        return getFeatureStateForKey(key).equals(STATE_HIDE);
    }

    public static void styleHomeIcon(DashboardIconView iv) {
        String key = null;
        // Apps without a case leave key null, and the icon is then left untouched.
        switch (iv.getApp()){
            case phone:
                key = PHONE_HOME_ICON;
                break;
            case fax:
                key = FAX;
                break;
            case persons:
                key = PERSON_HOME_ICON;
                break;
            case lists:
                key = LIST_HOME_ICON;
                break;
            case schedule:
                key = SCHEDULE_EVENTS;
                break;
            case chat:
                key = CHAT;
                break;
            case analytics:
                key = ANALYTICS_HOME_ICON;
                break;
        }
        if (key != null) {

            // Analytics needs both its own key and REPORTS_CALL active to turn blue; it goes grey
            // when promoted or when REPORTS_CALL is not active, e.g. analytics active with
            // REPORTS_CALL hidden gives grey and disabled, while analytics hidden with
            // REPORTS_CALL active changes nothing.
            if(key.equals(ANALYTICS_HOME_ICON)){
                if(isFeatureActive(key) && isFeatureActive(REPORTS_CALL)){
                    //active
                    iv.tvIcon.setBackgroundResource(R.drawable.circle_blue);
                    iv.setEnabled(true);
                } else if (isFeaturePromoted(key) || !isFeatureActive(REPORTS_CALL)){
                    //inactive
                    iv.tvIcon.setBackgroundResource(R.drawable.circle_grey);
                    iv.setEnabled(false);
                }
            }else{
                // Active gives blue and enabled, promote gives grey and disabled, and hide or any
                // other state leaves the current background and enabled state as they were.
                if (isFeatureActive(key)) {
                    //active
                    iv.tvIcon.setBackgroundResource(R.drawable.circle_blue);
                    iv.setEnabled(true);
                } else if (isFeaturePromoted(key)) {
                    //inactive
                    iv.tvIcon.setBackgroundResource(R.drawable.circle_grey);
                    iv.setEnabled(false);
                }
            }
        }
    }
}
