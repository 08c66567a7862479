/*
 * Suspension frame for NotificationRepository.fetchEvents, keeping a saved int index, two saved
 * values, the state label and the resume result across suspensions.
 */
package com.tm.rentedex.notification;

public final class LoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int savedIndex;
    Object savedFirst;
    Object savedSecond;
    int label;
    Object result;
    final NotificationRepository owner;

    public LoadContinuation(NotificationRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label marks this call as a resume of the saved frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchEvents(0, this, null);
    }
}
