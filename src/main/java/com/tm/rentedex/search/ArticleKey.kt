package com.tm.rentedex.search

/** Search target for a single article, by its [id]. */
data class ArticleKey(val id: String) : BaseSearchTarget() {
    /**
     * Prints only the id; for example, id "42" gives Article(id=42).
     */
    override fun toString(): String = "Article(id=$id)"
}
