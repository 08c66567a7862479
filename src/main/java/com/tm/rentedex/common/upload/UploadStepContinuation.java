/*
 * Holds the suspended state of PhotoUploader.uploadWithRetry: L$ fields keep saved object locals
 * and label records the resume point.
 */
package com.tm.rentedex.common.upload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state for PhotoUploader.uploadWithRetry.
public final class UploadStepContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final PhotoUploader this$0;

    public UploadStepContinuation(PhotoUploader photoUploader, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = photoUploader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption before uploadWithRetry is re-entered with
        // null arguments.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.uploadWithRetry(null, null, this);
    }
}
