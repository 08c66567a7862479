/*
 * Suspension frame for DeviceSyncWorker.doWork, holding two saved values, the state label and the
 * last resume result between suspensions.
 */
package com.tm.rentedex.notification;

public final class DeviceSyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object savedFirst;
    Object savedSecond;
    int label;
    Object result;
    final DeviceSyncWorker owner;

    public DeviceSyncContinuation(DeviceSyncWorker worker, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit of label marks this call as a resume rather than a fresh doWork
        // call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.doWork(this);
    }
}
