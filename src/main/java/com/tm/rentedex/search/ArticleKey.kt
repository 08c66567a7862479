package com.tm.rentedex.search

import com.google.android.gms.internal.mlkit_code_scanner.g4_2

/** Search target for a single article, by its [id]. */
data class ArticleKey(val id: String) : g4_2() {
    /**
     * Prints only the id; for example, id "42" gives Article(id=42).
     */
    override fun toString(): String = "Article(id=$id)"
}
