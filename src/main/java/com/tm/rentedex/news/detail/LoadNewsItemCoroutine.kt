package com.tm.rentedex.news.detail

import com.tm.rentedex.news.NewsItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the article on the IO dispatcher. */
suspend fun ArticleDetailViewModel.loadNewsItemCoroutine(): NewsItem =
    withContext(Dispatchers.IO) { newsRepository.fetchDetail(articleId) }
