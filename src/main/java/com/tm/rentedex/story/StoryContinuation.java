package com.tm.rentedex.story;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoryContinuation extends ContinuationImpl {

    final StoryRepository repository;
    int label;
    Object result;

    public StoryContinuation(StoryRepository repository, ContinuationImpl baseContinuation) {
        super(baseContinuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags re-entry, so loadStories continues from label rather than restarting.
        this.label |= Integer.MIN_VALUE;
        return repository.loadStories(null, null, null, null, false, false, this);
    }
}
