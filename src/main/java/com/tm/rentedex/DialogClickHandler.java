/*
 * Button handler for a WelcomeActivity dialog, where caseId is fixed at construction and picks the
 * action: 0 calls scheduleLaunch and any other value finishes the activity. The button index
 * passed to onClick is not read, so one instance acts the same for every button it is attached to.
 */
package com.tm.rentedex;

import android.content.DialogInterface;

public final class DialogClickHandler implements DialogInterface.OnClickListener {

    public final int caseId;
    public final WelcomeActivity activity;

    public DialogClickHandler(WelcomeActivity welcomeActivity, int caseId) {
        this.caseId = caseId;
        this.activity = welcomeActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        WelcomeActivity activity = this.activity;
        switch (this.caseId) {
            case 0:
                {
                    int startCount = WelcomeActivity.initialFlag;
                    activity.scheduleLaunch();
                    return;
                }
            default:
                {
                    int startCount = WelcomeActivity.initialFlag;
                    activity.finish();
                    return;
                }
        }
    }
}
