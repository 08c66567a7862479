/*
 * Holds the suspended state of the static CarProductDetailViewModel.applySavedPhones. On resume it
 * saves the value, marks label, and re-enters applySavedPhones with the view model, null and this
 * object.
 */
package com.tm.rentedex.carProduct.detail;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CarDetailFetchContinuation extends ContinuationImpl {

    Object arg0;

    Object result;

    int label;

    final CarProductDetailViewModel viewModel;

    public CarDetailFetchContinuation(CarProductDetailViewModel viewModel, ContinuationImpl completion) {
    super(completion);
    this.viewModel = viewModel;
   }

    @Override
    public final Object invokeSuspend(Object result) {
    this.result = result;
    // the sign bit marks this call as a resumption
    this.label |= (int)(-2147483648L);
    // A label of 1 arrives here as 0x80000001.
    return CarProductDetailViewModel.applySavedPhones(this.viewModel, null, this);
   }
}
