package com.tm.rentedex.dashboard.stories;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoriesLoadContinuation extends ContinuationImpl {
    int label;
    Object result;
    final StoryGroupRepository this$0;

    public StoriesLoadContinuation(StoryGroupRepository storyGroupRepository, ContinuationImpl completion) {
        super(completion);
        this.this$0 = storyGroupRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumed call, so fetchStoryGroupCounts continues from label
        // instead of starting again.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchStoryGroupCounts(null, this);
    }
}
