/*
 * Supplies one of two actions to a BusinessFollowsActivity as a no-argument Kotlin function,
 * chosen by kind when the callback is built. Kind 0 returns a new SettingsStore made from the
 * activity; any other kind calls F().g() on the activity and returns Unit.
 */
package com.tm.rentedex.businessAccount.follows;

import com.tm.rentedex.settings.SettingsStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BusinessFollowsCallback implements Function0 {
    public final int kind;
    public final BusinessFollowsActivity activity;

    public BusinessFollowsCallback(BusinessFollowsActivity businessFollowsActivity, int i) {
        this.kind = i;
        this.activity = businessFollowsActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        BusinessFollowsActivity businessFollowsActivity = this.activity;
        // kind never changes after construction, so one instance always takes the same branch.
        switch (i) {
            case 0:
                int i2 = BusinessFollowsActivity.DEFAULT_FLAG;
                return new SettingsStore(businessFollowsActivity);
            default:
                int i3 = BusinessFollowsActivity.DEFAULT_FLAG;
                businessFollowsActivity.F().g();
                return Unit.INSTANCE;
        }
    }
}
