/*
 * Holds the suspended state of ReviewInboxItemsCollector.emit between suspensions: the collector,
 * the resumed result, a label and one saved object. On resumption it stores the result and
 * re-enters emit with itself.
 */
package com.tm.rentedex.review;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReviewEmitContinuation extends ContinuationImpl {

    final ReviewInboxItemsCollector this$0;

    Object result;

    int label;

    Object L$0;

    public ReviewEmitContinuation(ReviewInboxItemsCollector reviewInboxItemsCollector, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this$0 = reviewInboxItemsCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        // emit is called with null as its value, so on this path it must read its state from this
        // continuation.
        return this$0.emit(null, this);
    }
}
