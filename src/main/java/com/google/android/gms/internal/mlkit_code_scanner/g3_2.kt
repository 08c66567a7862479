package com.google.android.gms.internal.mlkit_code_scanner

import org.json.JSONObject

/** Reads the upload server's answers. */
object g3_2 {

    /** True when the answer says it was taken: a "status" that reads as true. */
    @JvmStatic
    fun b(body: JSONObject): Boolean = !body.isNull("status") && body.optBoolean("status")
}
