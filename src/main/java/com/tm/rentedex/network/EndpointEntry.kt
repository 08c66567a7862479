package com.tm.rentedex.network

/** Builds the entries of the endpoint table (network.EncryptedEndpoints). */
object EndpointEntry {
    /** The table entry of [key] holding [value]. */
    @JvmStatic
    fun of(value: ByteArray, key: String): Pair<String, ByteArray> = key to value
}
