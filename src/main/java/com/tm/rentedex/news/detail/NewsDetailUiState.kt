package com.tm.rentedex.news.detail

import com.tm.rentedex.ad.BannerSlide
import com.tm.rentedex.news.NewsItem
import app.ui.ListLoadError

/** All data the detail screen needs to show the article. */
data class NewsDetailUiState(
    val item: NewsItem?,
    val nearestNews: List<NewsItem>,
    val topAd: BannerSlide?,
    val bottomAd: BannerSlide?,
    val isLoading: Boolean,
    val isLiked: Boolean,
    val favCount: String?,
    val loadError: ListLoadError?,
    val signInRequired: Boolean,
)
