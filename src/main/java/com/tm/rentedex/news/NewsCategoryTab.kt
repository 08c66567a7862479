/*
 * Pairs a category with its chip label and selection state.
 */
package com.tm.rentedex.news

data class NewsCategoryTab(
    val category: NewsCategory,
    val label: String,
    val selected: Boolean,
)
