/*
 * Resumption object for DashboardFragment.loadSliderAds. It holds a label, the resumed result, one
 * int slot and one object slot, all package-private so the fragment can reach them.
 */
package com.tm.rentedex.dashboard;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DashboardLoadContinuation extends ContinuationImpl {
    int label;
    Object result;
    int savedInt;
    Object savedObject;
    final DashboardFragment this$0;

    public DashboardLoadContinuation(DashboardFragment dashboardFragment, ContinuationImpl completion) {
        super(completion);
        this.this$0 = dashboardFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value and sets the sign bit of label, then re-enters loadSliderAds
        // with this same object.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadSliderAds(this);
    }
}
