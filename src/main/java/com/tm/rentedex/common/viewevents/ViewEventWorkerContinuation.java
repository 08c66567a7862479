/*
 * Resumption object for ViewEventWorker.f. It holds a label, the resumed result and five saved
 * object slots, all package-private so ViewEventWorker can reach them.
 */
package com.tm.rentedex.common.viewevents;

import V4.c_2;

public final class ViewEventWorkerContinuation extends c_2 {
    int label;
    Object result;
    Object savedObject0;
    Object savedObject1;
    Object savedObject2;
    Object savedObject3;
    Object savedObject4;
    final ViewEventWorker this$0;

    public ViewEventWorkerContinuation(ViewEventWorker viewEventWorker, c_2 completion) {
        super(completion);
        this.this$0 = viewEventWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Records the resumed value and sets the sign bit of label, then re-enters f with this
        // same object.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.f(this);
    }
}
