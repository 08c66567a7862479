package com.tm.rentedex.common.upload

import org.json.JSONObject

/** Reads the upload server's answers. */
object UploadResponse {

    /** True when the answer says it was taken: a "status" that reads as true. */
    @JvmStatic
    fun isAccepted(body: JSONObject): Boolean = !body.isNull("status") && body.optBoolean("status")
}
