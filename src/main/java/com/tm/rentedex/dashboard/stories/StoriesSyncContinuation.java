package com.tm.rentedex.dashboard.stories;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoriesSyncContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final StoryGroupRepository this$0;

    public StoriesSyncContinuation(StoryGroupRepository storyGroupRepository, ContinuationImpl completion) {
        super(completion);
        this.this$0 = storyGroupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumed call, so applyNewStoryFlags resumes at
        // label. L$0 to L$2 hold its locals across suspensions.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.applyNewStoryFlags(null, this);
    }
}
