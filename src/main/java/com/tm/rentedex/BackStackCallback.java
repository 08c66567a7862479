package com.tm.rentedex;

import androidx.fragment.app.Z;

public final class BackStackCallback implements Z {

    public final MainActivity activity;

    public BackStackCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Each call runs onNavigationChanged on the held activity again.
     */
    @Override
    public final void a() {
        MainActivity instance = MainActivity.instance;
        this.activity.onNavigationChanged();
    }
}
