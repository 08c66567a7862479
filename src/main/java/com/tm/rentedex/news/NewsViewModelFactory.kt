/*
 * Gives the list's ViewModelProvider a NewsSearchViewModel built from the screen's arguments.
 */
package com.tm.rentedex.news

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes the view model of a news list: the articles of [category] and [region], searched for
 * [query]. A list of the search screen ([embedded]) shows nothing until a query of two letters
 * or more is given, unless it has a [tag], which is then its query.
 */
class NewsViewModelFactory(
    private val application: Application,
    private val category: String?,
    private val region: String?,
    private val query: String?,
    private val embedded: Boolean,
    private val tag: String?,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        NewsSearchViewModel(application, category.orEmpty(), region.orEmpty(), query, embedded && tag.isNullOrBlank(), tag.orEmpty()) as T
}
