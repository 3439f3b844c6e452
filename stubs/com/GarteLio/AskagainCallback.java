/*
 * Stand-in for the runtime-permission helper library that the login screen uses (no package registry
 * serves it): told when some permissions were denied and asking again is on; the user's answer goes
 * back through UserResponse.
 */
package com.GarteLio;

public interface AskagainCallback {

    void showRequestPermission(UserResponse response);

    interface UserResponse {
        void result(boolean askAgain);
    }
}
