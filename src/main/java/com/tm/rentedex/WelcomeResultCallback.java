package com.tm.rentedex;

import splash.KeepCondition;

public final class WelcomeResultCallback implements androidx.activity.result.b_2, KeepCondition {

    public final WelcomeActivity activity;

    public WelcomeResultCallback(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    /**
     * Reads keepSplash fresh on every query, so clearing it releases the splash.
     */
    @Override
    public boolean shouldKeep() {
        return this.activity.keepSplash;
    }

    /**
     * The Boolean's value is ignored, so launch continues either way. A null or non-Boolean result
     * throws instead.
     */
    @Override
    public void b(Object obj) {
        ((Boolean) obj).booleanValue();
        int startCount = WelcomeActivity.startCount;
        this.activity.continueLaunch();
    }
}
