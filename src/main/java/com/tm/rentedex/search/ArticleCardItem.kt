package com.tm.rentedex.search

/** Search list row showing an article [card]. */
data class ArticleCardItem(val card: GroupedCard) : SearchListItem() {
    /**
     * Prints as Article(...), not ArticleCardItem(...), with the card printed in full.
     */
    override fun toString(): String = "Article(card=$card)"
}
