/*
 * Value holder for a business profile's id, name and document count, with equality over all three
 * fields.
 */
package com.tm.rentedex.businessAccount

class BusinessProfileFacelet(
    val id: String,
    val docCount: Int,
    val name: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BusinessProfileFacelet) return false
        if (id != other.id) return false
        if (name != other.name) return false
        return docCount == other.docCount
    }

    /**
     * Combines the three fields with multiplier 31, so equal instances always hash alike.
     */
    override fun hashCode(): Int = (id.hashCode() * 31 + name.hashCode()) * 31 + docCount

    override fun toString(): String =
        "BusinessProfileFacelet(id=$id, name=$name, docCount=$docCount)"
}
