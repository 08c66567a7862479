/*
 * Serializable id and name pair for a picked part type, with Keep-annotated fields.
 */
package com.tm.rentedex.carProductPart.search

import androidx.annotation.Keep as SerializedField
import java.io.Serializable

data class PartTypePick(
    @field:SerializedField val id: String?,
    @field:SerializedField val name: String?
) : Serializable {
    /**
     * True for null, blank such as " ", or "0" ids.
     */
    val isIdBlankOrZero: Boolean
        get() = id == null || id.isBlank() || id == "0" || id == "0"

    companion object {
        private const val serialVersionUID = 1L
    }
}
