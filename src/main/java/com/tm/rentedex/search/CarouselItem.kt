package com.tm.rentedex.search

/**
 * One section's cards of the grouped results, shown side by side; equal when the section and the
 * cards are equal.
 */
data class CarouselItem(val section: SearchSection, val items: List<GroupedCard>) : SearchListItem() {
    override fun toString(): String = "Carousel(section=$section, items=$items)"
}
