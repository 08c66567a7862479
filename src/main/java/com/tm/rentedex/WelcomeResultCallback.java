/*
 * Serves WelcomeActivity twice: as the splash screen's keep condition and as an activity-result
 * callback. Any result calls scheduleLaunch.
 */
package com.tm.rentedex;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.splashscreen.SplashScreen;

public final class WelcomeResultCallback implements ActivityResultCallback<Object>, SplashScreen.KeepOnScreenCondition {

    public final WelcomeActivity activity;

    public WelcomeResultCallback(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    /**
     * Reads splashPending fresh on every query, so clearing it releases the splash.
     */
    @Override
    public boolean shouldKeepOnScreen() {
        return this.activity.getSplashPending();
    }

    @Override
    public void onActivityResult(Object obj) {
        ((Boolean) obj).booleanValue();
        int startCount = WelcomeActivity.initialFlag;
        this.activity.scheduleLaunch();
    }
}
