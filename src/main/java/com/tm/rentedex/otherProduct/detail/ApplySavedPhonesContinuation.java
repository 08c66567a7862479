/*
 * Resume state for OtherProductDetailViewModel.applySavedPhones. When resumed, it stores the
 * delivered result and re-enters that static method with itself, so the suspended call carries on
 * from where it stopped.
 */
package com.tm.rentedex.otherProduct.detail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApplySavedPhonesContinuation extends ContinuationImpl {
    Object saved;
    int label;
    Object result;
    final OtherProductDetailViewModel viewModel;

    public ApplySavedPhonesContinuation(OtherProductDetailViewModel otherProductDetailViewModel, ContinuationImpl baseContinuation) {
        super(baseContinuation);
        this.viewModel = otherProductDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label tells the re-entered method that this continuation is being
        // resumed, so it reuses this object rather than building a new one.
        this.label |= Integer.MIN_VALUE;
        return OtherProductDetailViewModel.applySavedPhones(this.viewModel, null, this);
    }
}
