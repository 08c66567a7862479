/*
 * Continuation object for the suspending StoryActivity.loadStories. On resume it stores the
 * result, sets the sign bit of label to mark a resumed call (the Kotlin coroutine convention), and
 * re-enters loadStories with itself.
 */
package com.tm.rentedex.story;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoryActivityContinuation extends ContinuationImpl {

    final StoryActivity activity;
    Object result;
    int label;
    Object savedState;

    public StoryActivityContinuation(StoryActivity activity, ContinuationImpl baseContinuation) {
        super(baseContinuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return StoryActivity.loadStories(this.activity, null, this);
    }
}
