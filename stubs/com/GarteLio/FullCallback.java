/*
 * Stand-in for the runtime-permission helper library that the login screen uses (no package registry
 * serves it): the outcome of a request, sorted into four lists.
 */
package com.GarteLio;

import java.util.ArrayList;

public interface FullCallback {

    void result(ArrayList<PermissionEnum> permissionGranted, ArrayList<PermissionEnum> permissionDenied,
                ArrayList<PermissionEnum> permissionDeniedForever, ArrayList<PermissionEnum> permissionAsked);
}
