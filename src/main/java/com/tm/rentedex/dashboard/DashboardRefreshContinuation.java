package com.tm.rentedex.dashboard;

import V4.c_2;

public final class DashboardRefreshContinuation extends c_2 {
    int label;
    Object result;
    int savedInt;
    Object savedObject;
    final DashboardFragment this$0;

    public DashboardRefreshContinuation(DashboardFragment dashboardFragment, c_2 completion) {
        super(completion);
        this.this$0 = dashboardFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks label's sign bit and re-enters loadBottomAd with this object; savedInt and
        // savedObject carry the state.
        this.label |= Integer.MIN_VALUE;
        return DashboardFragment.loadBottomAd(this.this$0, this);
    }
}
