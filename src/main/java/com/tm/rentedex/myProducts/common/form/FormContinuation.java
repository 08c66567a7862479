/*
 * Resumption object for ErrorResolver.sendRequest. When resumed, it stores the result, ORs
 * Integer.MIN_VALUE into label, and calls sendRequest again with null, null, false and itself.
 */
package com.tm.rentedex.myProducts.common.form;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FormContinuation extends ContinuationImpl {
    final ErrorResolver owner;
    boolean savedFlag;
    int label;
    Object result;
    Object savedState;
    public FormContinuation(ErrorResolver bottomSheetController, ContinuationImpl continuation) {
        super(continuation);
        this.owner = bottomSheetController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ErrorResolver.sendRequest(this.owner, null, null, false, this);
    }
}
