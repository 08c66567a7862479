package com.google.android.gms.internal.mlkit_code_scanner

/** Builds the entries of the endpoint table (network.EncryptedEndpoints). */
object p3_2 {
    /** The table entry of [key] holding [value]. */
    @JvmStatic
    fun b(value: ByteArray, key: String): Pair<String, ByteArray> = key to value
}
