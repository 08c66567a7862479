package com.tm.rentedex.search

/**
 * A search hand-off: "show these results, in this section".
 *
 * [params] is narrowing applied to that one section only.
 */
data class SectionRequest(
    val section: SearchSection,
    val params: Map<String, String> = emptyMap(),
    val mask: String? = null,
    val origin: SearchOrigin?,
    val keepFilters: Boolean = false,
    /**
     * The result's own title, when the request comes from an already-opened item rather than a
     * fresh query. Null for a plain search, where [mask] names the query.
     */
    val title: String? = null,
    val inSearchCity: Boolean = false
) : BaseSearchTarget(), SearchTarget.Section {

    /**
     * The title to show for this request: [title] before [mask]; blank counts as absent in both.
     * Null when neither is usable.
     */
    fun displayTitle(): String? {
        // Both values are trimmed. Title " Audi " gives "Audi", and title "  " with mask "bmw"
        // gives "bmw".
        title?.trim()?.takeIf { it.isNotEmpty() }?.let { return it }
        return mask?.trim()?.takeIf { it.isNotEmpty() }
    }

    /**
     * Prints as Section(...) instead of the data-class name, and lists every field.
     */
    override fun toString(): String =
        "Section(section=$section, params=$params, mask=$mask, origin=$origin, keepFilters=$keepFilters, " +
                "title=$title, inSearchCity=$inSearchCity)"
}
