/*
 * Resumption object for MyProductStoriesViewModel.loadStories. When resumed, it stores the result,
 * ORs Integer.MIN_VALUE into label (setting its sign bit and keeping the lower bits), and calls
 * loadStories again with itself.
 */
package com.tm.rentedex.myProducts.common;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    final MyProductStoriesViewModel owner;
    int label;
    Object result;
    Object savedState;
    public SuspendContinuation(MyProductStoriesViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadStories(this);
    }
}
