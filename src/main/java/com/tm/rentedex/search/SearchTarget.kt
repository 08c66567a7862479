package com.tm.rentedex.search

/**
 * What a search opens: a section's results ([Section], that is a [SectionRequest]), grouped
 * results, one business profile or one article. Their base class, [BaseSearchTarget], implements it.
 */
interface SearchTarget {
    /** A section's results, as a list's search bar hands a picked suggestion on. */
    interface Section : SearchTarget
}
