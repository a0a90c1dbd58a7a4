// Stand-in for the UserVoice SDK (com.uservoice.uservoicesdk, not served here): the members the app calls.
package com.uservoice.uservoicesdk;

import android.content.Context;

/** Holds the config and application context given at start-up. */
public class UserVoice {
    static Config config;
    static Context context;

    public static void init(Config config, Context context) {
        UserVoice.config = config;
        UserVoice.context = context.getApplicationContext();
    }
}
