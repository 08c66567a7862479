package com.tm.rentedex.search

import com.google.android.gms.internal.mlkit_code_scanner.g4_2

/** Search target for a single profile, by its [id]. */
data class ProfileKey(val id: String) : g4_2() {
    /**
     * Prints only the id; for example, id "7" gives Profile(id=7).
     */
    override fun toString(): String = "Profile(id=$id)"
}
