/*
 * Resumption object for DashboardFragment.loadAdAndDispatch. It holds a label, the resumed result
 * and one object slot for the fragment to reach.
 */
package com.tm.rentedex.dashboard;

import V4.c_2;

public final class DashboardUpdateContinuation extends c_2 {
    int label;
    Object result;
    Object savedObject;
    final DashboardFragment this$0;

    public DashboardUpdateContinuation(DashboardFragment dashboardFragment, c_2 completion) {
        super(completion);
        this.this$0 = dashboardFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value and sets the sign bit of label, then re-enters
        // loadAdAndDispatch with this same object.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadAdAndDispatch(this);
    }
}
