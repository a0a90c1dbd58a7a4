package com.nornevel.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/**
 * Runtime permission helpers for the screens that implement it.
 */
public interface PermissionChecker {

    /**
     * Returns true at the first permission not granted. An empty array returns false.
     */
    default boolean missingAnyPermissions(String[] perms, Context context) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens this app's page in the system settings, where denied permissions can be granted.
     */
    default void openSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }
}
