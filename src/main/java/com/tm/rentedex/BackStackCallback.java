/*
 * Forwards each fragment back stack change to the activity's onNavigationChanged, so it runs
 * whenever back stack entries are added or popped.
 */
package com.tm.rentedex;

import androidx.fragment.app.FragmentManager;

public final class BackStackCallback implements FragmentManager.OnBackStackChangedListener {

    public final MainActivity activity;

    public BackStackCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onBackStackChanged() {
        MainActivity instance = MainActivity.instance;
        this.activity.onNavigationChanged();
    }
}
