/*
 * Holds the suspended state of the static CarProductVideoUploader.uploadVideo, with five L$ slots
 * for saved object locals and label for the resume point.
 */
package com.tm.rentedex.common.upload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state for CarProductVideoUploader.uploadVideo.
public final class UploadStaticContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    int label;
    Object result;
    final CarProductVideoUploader this$0;

    public UploadStaticContinuation(CarProductVideoUploader carProductVideoUploader, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = carProductVideoUploader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The sign bit set just above flags a resumption; the uploader is passed explicitly,
        // followed by four null arguments.
        return CarProductVideoUploader.uploadVideo(this.this$0, null, null, null, null, this);
    }
}
