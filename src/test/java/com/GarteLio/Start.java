package com.GarteLio;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (mvn -B -ntp test -Dtest=Start; the normal test run leaves it out): starts
 * the payment API stand-in, launches the app from the manifest's launch intent as a tap on its icon
 * would, lets it run and prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Rule
    public final ApiStandIn api = new ApiStandIn();

    @Test
    public void run() {
        for (Activity screen = AppDriver.launch(); screen != null; screen = AppDriver.follow(screen)) {
            System.out.println("Screen reached: " + screen.getClass().getSimpleName());
        }
    }
}
