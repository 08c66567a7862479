package com.tm.rentedex.dashboard.stories;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoriesFetchContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final StoryGroupRepository this$0;

    public StoriesFetchContinuation(StoryGroupRepository storyGroupRepository, ContinuationImpl completion) {
        super(completion);
        this.this$0 = storyGroupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumed call, so fetchStoryGroupCountsWhenOnline resumes at
        // label. L$0 and L$1 keep its locals.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchStoryGroupCountsWhenOnline(null, this);
    }
}
