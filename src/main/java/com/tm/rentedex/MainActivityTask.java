/*
 * Runnable that calls onNavigationChanged on the MainActivity given at construction. Both branches
 * of the caseId switch make that same call, so any caseId gives the same effect. When queued on
 * the main thread it runs after the current message finishes.
 */
package com.tm.rentedex;

public final class MainActivityTask implements Runnable {

    public final int caseId;
    public final MainActivity activity;

    public MainActivityTask(MainActivity mainActivity, int caseId) {
        this.caseId = caseId;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        switch (this.caseId) {
            case 0:
                {
                    MainActivity instance = MainActivity.instance;
                    activity.onNavigationChanged();
                    return;
                }
            default:
                {
                    MainActivity instance = MainActivity.instance;
                    activity.onNavigationChanged();
                    return;
                }
        }
    }
}
