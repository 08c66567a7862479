package com.tm.rentedex.search

/** Search target for a single profile, by its [id]. */
data class ProfileKey(val id: String) : BaseSearchTarget() {
    /**
     * Prints only the id; for example, id "7" gives Profile(id=7).
     */
    override fun toString(): String = "Profile(id=$id)"
}
