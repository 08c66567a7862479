/*
 * Suspension frame for DeviceSyncWorker2.syncDevice, holding only the state label and the resume
 * result between suspensions.
 */
package com.tm.rentedex.notification;

public final class SyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result;
    final DeviceSyncWorker2 owner;

    public SyncContinuation(DeviceSyncWorker2 owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label marks this call as a resume rather than a new syncDevice call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncDevice(null, this);
    }
}
