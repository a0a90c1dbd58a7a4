/*
 * Reports whether the device counts as locked: true when the keyguard restricts input or the
 * screen is off.
 */
package com.nornevel.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

public class UtilsAppState {

    public static boolean isDeviceLocked(Context context) {
        boolean isLocked = false;

        KeyguardManager kgm = (KeyguardManager)
                context.getSystemService(Context.KEYGUARD_SERVICE);

        // When the keyguard is showing, the screen is treated as off and PowerManager is not
        // queried.
        boolean screenLocked = kgm.inKeyguardRestrictedInputMode();
        boolean isScreenOff;
        if (!screenLocked)
        {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // isInteractive exists from API 20 (KITKAT_WATCH); older devices use isScreenOn.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH)
                isScreenOff = !powerManager.isInteractive();
            else
                isScreenOff = !powerManager.isScreenOn();
        }
        else
        {
            isScreenOff = true;
        }

        if (isScreenOff || screenLocked) {
            isLocked = true;
        }

        return isLocked;
    }

}
