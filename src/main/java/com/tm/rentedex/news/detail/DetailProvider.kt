package com.tm.rentedex.news.detail

import com.tm.rentedex.carProduct.marketPrice.MarketPriceViewModelFactory

class DetailProvider(
    val fragment: NewsDetailFragment,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            // A missing argument becomes an empty string.
            0 -> fragment.U()
                .getString("extra_article_id") ?: ""
            // This is false when the argument is absent.
            1 -> fragment.U()
                .getBoolean("embedded", false)
            else -> {
                val application = fragment.T()
                    .application
                // The factory takes newsId's value at invoke time, not when the provider is
                // created.
                val articleId = fragment.newsId
                    .value
                MarketPriceViewModelFactory(application, articleId)
            }
        }
}
