/*
 * Suspension frame for ItemListCollector.emit, holding one saved value, the state label and the
 * resume result between suspensions.
 */
package com.tm.rentedex.notification;

public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    Object savedState;
    int label;
    Object result;
    final ItemListCollector owner;

    public EmitContinuation(ItemListCollector owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label flags a resume, so emit continues from this frame instead of
        // starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
