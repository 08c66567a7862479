/*
 * Suspension state for CodeViewModel.loadCode, keeping one saved object, the step label and the
 * last result.
 */
package com.tm.rentedex.user;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QrLoginRepositoryContinuation extends ContinuationImpl {
   Object L$0;
   int label;
   Object result;
   final CodeViewModel this$0;

   public QrLoginRepositoryContinuation(CodeViewModel viewModel, ContinuationImpl completion) {
      super(completion);
      this.this$0 = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets label's sign bit and re-enters loadCode with this object.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.loadCode(this);
   }
}
