/*
 * Stores the suspended state of ReviewStateMapper.emit: the mapper, the resumed result, a label
 * and one saved object. On resumption it records the result and calls emit again with itself.
 */
package com.tm.rentedex.review;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReviewPagingContinuation extends ContinuationImpl {

    final ReviewStateMapper this$0;

    Object result;

    int label;

    Object L$0;

    public ReviewPagingContinuation(ReviewStateMapper reviewStateMapper, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this$0 = reviewStateMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return this$0.emit(null, this);
    }
}
