/*
 * Suspension state for ScanViewModel.requestScan, holding one saved object, a step label and the
 * last result.
 */
package com.tm.rentedex.user;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeviceListRepositoryContinuation extends ContinuationImpl {
   Object L$0;
   int label;
   Object result;
   final ScanViewModel this$0;

   public DeviceListRepositoryContinuation(ScanViewModel viewModel, ContinuationImpl completion) {
      super(completion);
      this.this$0 = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets label's sign bit, then calls requestScan again with this object.
      this.label |= Integer.MIN_VALUE;
      return ScanViewModel.requestScan(this.this$0, this);
   }
}
