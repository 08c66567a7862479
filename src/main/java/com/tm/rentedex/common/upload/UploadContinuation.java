/*
 * Holds the suspended state of CarProductVideoUploader.uploadWithRetry between resumptions: the L$
 * fields keep saved object locals and label records where execution resumes.
 */
package com.tm.rentedex.common.upload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state for CarProductVideoUploader.uploadWithRetry.
public final class UploadContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final CarProductVideoUploader this$0;

    public UploadContinuation(CarProductVideoUploader carProductVideoUploader, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = carProductVideoUploader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit turns, for example, label 1 into 0x80000001 and marks this object
        // as a resumption, not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.uploadWithRetry(null, null, this);
    }
}
