/*
 * Stand-in for the runtime-permission helper library that the login screen uses (no package registry
 * serves it): the permissions it asks for, each named as in android.Manifest.permission.
 */
package com.GarteLio;

public enum PermissionEnum {
    READ_CONTACTS,
    CALL_PHONE,
    CAMERA,
    WRITE_EXTERNAL_STORAGE,
    READ_EXTERNAL_STORAGE,
    READ_PHONE_STATE;

    String toManifestPermission() {
        return "android.permission." + name();
    }
}
