package com.tm.rentedex.news.detail

import com.tm.rentedex.ad.BannerSlide
import com.tm.rentedex.news.NewsItem

/** Result of the parallel detail-page load. */
data class DetailLoadResult(
    val item: NewsItem,
    val topAd: BannerSlide?,
    val bottomAd: BannerSlide?,
)
