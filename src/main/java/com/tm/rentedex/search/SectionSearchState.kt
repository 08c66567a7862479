package com.tm.rentedex.search

/**
 * Search state of one section: the query [mask] with its [origin], a [revision] counted up on
 * every change, and the filter chip's [chipLabel] and [chipOn] state.
 *
 * Every operation returns a new instance.
 */
data class SectionSearchState(
    val mask: String? = null,
    val origin: SearchOrigin? = null,
    val revision: Long = 0,
    val chipLabel: String? = null,
    val chipOn: Boolean = false
) {

    /** The next state for a new query; blank values count as absent. */
    fun withQuery(mask: String?, origin: SearchOrigin?, chipLabel: String?): SectionSearchState {
        // Label and mask are trimmed, so " suv " becomes "suv" and "   " becomes null.
        val label = chipLabel?.trim()?.takeIf { it.isNotEmpty() }
        val normalizedMask = mask?.trim()?.takeIf { it.isNotEmpty() }
        // The revision grows on every call, even with the same query. The origin is kept even when
        // the mask is null, but params then stay empty.
        return SectionSearchState(
            mask = normalizedMask,
            origin = origin,
            revision = revision + 1,
            chipLabel = label,
            // The chip is on whenever it has a label.
            chipOn = label != null
        )
    }

    /** The origin's params while a mask is set, else empty. */
    val params: Map<String, String>
        get() = if (mask == null) emptyMap() else origin?.toMap() ?: emptyMap()

    override fun toString(): String =
        "SectionSearch(mask=$mask, origin=$origin, revision=$revision, chipLabel=$chipLabel, chipOn=$chipOn)"
}
