/*
 * A serializable pick of a part category, with its type and label; an id that is null, blank or
 * "0" counts as unset.
 */
package com.tm.rentedex.carProductPart.search

import androidx.annotation.Keep as Persisted
import java.io.Serializable

data class PartCategoryPick(
    @field:Persisted val id: String?,
    @field:Persisted val name: String?,
    @field:Persisted val typeId: String?,
    @field:Persisted val label: String?
) : Serializable {
    fun isUnset(): Boolean = id.isNullOrBlank() || id == "0"

    companion object {
        private const val serialVersionUID = 1L
    }
}
