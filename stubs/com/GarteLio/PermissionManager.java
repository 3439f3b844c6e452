/*
 * Stand-in for the runtime-permission helper library that the login screen uses (no package registry
 * serves it). It asks the system for the permissions not yet granted, sorts the answers into granted,
 * denied and denied for good (the system will no longer ask), and, when asking again is on, offers the
 * denied ones to the ask-again callback before the full callback hears the outcome.
 */
package com.GarteLio;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;

public class PermissionManager {

    private static final int REQUEST_CODE = 4367;
    private static PermissionManager pending;

    private final Activity activity;
    private ArrayList<PermissionEnum> permissions = new ArrayList<>();
    private boolean askagain;
    private AskagainCallback askagainCallback;
    private FullCallback callback;
    private ArrayList<PermissionEnum> asked = new ArrayList<>();

    private PermissionManager(Activity activity) {
        this.activity = activity;
    }

    public static PermissionManager with(Activity activity) {
        return new PermissionManager(activity);
    }

    public PermissionManager permissions(ArrayList<PermissionEnum> permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionManager askagain(boolean askagain) {
        this.askagain = askagain;
        return this;
    }

    public PermissionManager askagainCallback(AskagainCallback askagainCallback) {
        this.askagainCallback = askagainCallback;
        return this;
    }

    public PermissionManager callback(FullCallback callback) {
        this.callback = callback;
        return this;
    }

    public void ask() {
        ask(permissions);
    }

    private void ask(ArrayList<PermissionEnum> wanted) {
        asked = new ArrayList<>();
        for (PermissionEnum permission : wanted) {
            if (!PermissionUtils.isGranted(activity, permission)) {
                asked.add(permission);
            }
        }
        if (asked.isEmpty()) {
            if (callback != null) {
                callback.result(new ArrayList<>(wanted), new ArrayList<PermissionEnum>(), new ArrayList<PermissionEnum>(), asked);
            }
            return;
        }
        String[] names = new String[asked.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = asked.get(i).toManifestPermission();
        }
        pending = this;
        activity.requestPermissions(names, REQUEST_CODE);
    }

    public static void handleResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionManager manager = pending;
        if (requestCode != REQUEST_CODE || manager == null) {
            return;
        }
        pending = null;
        final ArrayList<PermissionEnum> granted = new ArrayList<>();
        final ArrayList<PermissionEnum> denied = new ArrayList<>();
        final ArrayList<PermissionEnum> deniedForever = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            for (PermissionEnum permission : manager.asked) {
                if (permission.toManifestPermission().equals(permissions[i])) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        granted.add(permission);
                    } else if (manager.activity.shouldShowRequestPermissionRationale(permissions[i])) {
                        denied.add(permission);
                    } else {
                        deniedForever.add(permission);
                    }
                }
            }
        }
        manager.answer(granted, denied, deniedForever);
    }

    private void answer(final ArrayList<PermissionEnum> granted, final ArrayList<PermissionEnum> denied,
                        final ArrayList<PermissionEnum> deniedForever) {
        if (askagain && askagainCallback != null && !denied.isEmpty()) {
            askagainCallback.showRequestPermission(new AskagainCallback.UserResponse() {
                @Override
                public void result(boolean askAgain) {
                    if (askAgain) {
                        ask(denied);
                    } else if (callback != null) {
                        callback.result(granted, denied, deniedForever, asked);
                    }
                }
            });
        } else if (callback != null) {
            callback.result(granted, denied, deniedForever, asked);
        }
    }
}
