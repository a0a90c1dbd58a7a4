/*
 * Keeps the push token in a private preferences file named "gcm" and checks Google Play services
 * availability, showing the user-resolvable error dialog when that can help.
 */
package com.nornevel.utils;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.nornevel.Weave;

public class GcmUtils
{

	/**
	 * Built when the class loads, so Weave.getContext() must already return a usable context
	 * before any member here is touched; mode 0 is Context.MODE_PRIVATE.
	 */
	private static final SharedPreferences prefs = Weave.getContext().getSharedPreferences("gcm", 0);
	private static final SharedPreferences.Editor editor = prefs.edit();
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1337;
	private static final String GCM_TOKEN = "gcm_token";

    public interface GcmRegistrationCallback
    {
        static final int FAIL_MISSING_PLAY_SERVICES = 0;
        static final int FAIL_NETWORK_ERROR = 1;
        static final int FAIL_UNKNOWN_ERROR = 2;

        void onSuccess();

        void onFail(int errorCode);
    }

	/**
	 * True only on ConnectionResult.SUCCESS; any other result gives false, after the resolution
	 * dialog is shown when an activity exists and the error is user-recoverable.
	 */
	private static boolean hasPlayServices(Activity activity)
	{
		int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
		if (result != ConnectionResult.SUCCESS)
		{
			if (activity != null && GooglePlayServicesUtil.isUserRecoverableError(result))
			{
				GooglePlayServicesUtil.getErrorDialog(result, activity, PLAY_SERVICES_RESOLUTION_REQUEST).show();
			}
			return false;
		}
		return true;
	}

    public static void registerGCM(Activity activity, String gcmSenderId, GcmRegistrationCallback callback)
    {
    }

	public static void setGcmToken(String token)
	{
		// commit() writes synchronously on the calling thread and its success flag is ignored;
		// getGcmToken returns null until a token has been stored.
		editor.putString(GCM_TOKEN, token).commit();
	}

	public static String getGcmToken()
	{
		return prefs.getString(GCM_TOKEN, null);
	}
}
