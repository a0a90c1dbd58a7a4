/*
 * Runs logout as a fixed chain of steps and reports each one to a LogoutListener: clear the image
 * cache, optionally clear stored credentials, then refresh apps and mark the user logged out. The
 * enum's declaration order is the step order, and currentStep indexes LogoutStep.values(). Each
 * step calls nextStep when it is done, so the whole chain runs synchronously inside the logout
 * call.
 */
package com.nornevel.main;

import android.content.Context;

import com.nornevel.Weave;
import com.nornevel.apps.App;
import com.nornevel.prefs.CredentialPrefs;
import com.nornevel.utils.restful.ImageUtils;

public class LogoutHelper {

    private enum LogoutStep {clearCache, clearCredentials, finished}

    private Context mContext;
    private boolean fullLogout = false;
    private LogoutListener listener;
    /**
     * Starts at -1 so that the first increment selects index 0, clearCache.
     */
    private int currentStep = -1;

    public interface LogoutListener {
        void onLogoutProgress(String Step);

        void onLogoutFinish();
    }

    public LogoutHelper(Context context) {
        mContext = context;
    }

    public void partialLogout(LogoutListener listener) {
        logout(listener, false);
    }

    public void logout(LogoutListener listener) {
        logout(listener, true);
    }

    private void logout(LogoutListener listener, boolean fullLogout) {
        this.listener = listener;
        this.fullLogout = fullLogout;
        nextStep();
    }

    private void nextStep() {
        currentStep++;
        switch (LogoutStep.values()[currentStep]) {
            case clearCache:
                listener.onLogoutProgress("Clearing Cache");
                clearCache();
                break;
            case clearCredentials:
                // A partial logout skips this step by recursing straight into finished. For
                // example, partialLogout reports "Clearing Cache" and then "Logout complete", with
                // no "Performing Cleanup".
                if (fullLogout) {
                    listener.onLogoutProgress("Performing Cleanup");
                    clearCredentials();
                    break;
                } else {
                    nextStep();
                }
                break;

            case finished:
                App.refreshAll();
                Weave.setLoggedIn(false);
                listener.onLogoutProgress("Logout complete");
                listener.onLogoutFinish();
                break;
        }
    }

    private void clearCache() {
        ImageUtils.clearCache();
        System.gc();

        nextStep();
    }

    private void clearCredentials() {
        // Overwrites the saved password, auth token and display name with empty strings; these are
        // the only CredentialPrefs fields this method writes.
        CredentialPrefs.setPassword("");
        CredentialPrefs.setAuthToken("");
        CredentialPrefs.setUsernameDisplay("");
        Weave.setLoggedIn(false);
        nextStep();
    }
}
