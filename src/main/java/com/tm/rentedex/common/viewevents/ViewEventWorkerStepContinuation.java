/*
 * Resumption object for ViewEventWorker.sendViewEvents that holds only a label and the resumed
 * result.
 */
package com.tm.rentedex.common.viewevents;

import V4.c_2;

public final class ViewEventWorkerStepContinuation extends c_2 {
    int label;
    Object result;
    final ViewEventWorker this$0;

    public ViewEventWorkerStepContinuation(ViewEventWorker viewEventWorker, c_2 completion) {
        super(completion);
        this.this$0 = viewEventWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters with null for the three ordinary arguments, so this object is the only state
        // carried into the call.
        return this.this$0.sendViewEvents(null, null, null, this);
    }
}
