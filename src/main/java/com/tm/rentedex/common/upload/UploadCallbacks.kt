/*
 * Events an upload reports, each naming its job id.
 */
package com.tm.rentedex.common.upload

interface UploadCallbacks {
    fun onStarted(jobId: String, paths: String)
    fun onProgress(percent: Int, jobId: String)
    fun onFinished(jobId: String)
    fun onError(jobId: String)
}
