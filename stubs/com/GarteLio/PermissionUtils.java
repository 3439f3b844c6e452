/*
 * Stand-in for the runtime-permission helper library that the login screen uses (no package registry
 * serves it): whether a permission is granted to this app.
 */
package com.GarteLio;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtils {

    public static boolean isGranted(Context context, PermissionEnum permission) {
        return context.checkSelfPermission(permission.toManifestPermission()) == PackageManager.PERMISSION_GRANTED;
    }
}
