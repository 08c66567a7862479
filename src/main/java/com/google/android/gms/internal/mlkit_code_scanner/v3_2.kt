package com.google.android.gms.internal.mlkit_code_scanner

import org.json.JSONObject

/** The phone numbers of one of the user's own listings. */
object v3_2 {

    /** The seller's number ("sellerPhoneNumber") followed by the extra numbers, each once. */
    @JvmStatic
    fun b(json: JSONObject): List<String> {
        val seller = s_2.a("sellerPhoneNumber", json)?.trim()
        return (listOfNotNull(seller) + w3_2.c(json)).distinct()
    }
}
