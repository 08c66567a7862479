package com.tm.rentedex.dashboard;

import V4.c_2;

public final class DashboardStateContinuation extends c_2 {
    int label;
    Object result;
    Object savedObject;
    final DashboardFragment this$0;

    public DashboardStateContinuation(DashboardFragment dashboardFragment, c_2 completion) {
        super(completion);
        this.this$0 = dashboardFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks label's sign bit, keeping the lower bits, and re-enters loadFeaturedProducts with
        // this object.
        this.label |= Integer.MIN_VALUE;
        return DashboardFragment.loadFeaturedProducts(this.this$0, this);
    }
}
