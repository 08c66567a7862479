/*
 * Holds NewsFragment's categories across view recreation. newsListState stays null until the first
 * load finishes, and the two job fields and initialized keep the fragment from repeating loads or
 * read-date marking.
 */
package com.tm.rentedex.news

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class NewsViewModel(application: Application) : AndroidViewModel(application) {

    val newsRepository = NewsCategoryRepository(application)
    val newsListState = MutableStateFlow<List<NewsCategory>?>(null)
    val newsList: StateFlow<List<NewsCategory>?> = newsListState.asStateFlow()

    var initialLoadJob: Job? = null
    var refreshJob: Job? = null
    var initialized = false

}
