/*
 * Builds one of five view models from the same application and article id, picking the class by
 * modelType rather than by the requested class; the default of 4 goes to the article detail
 * branch.
 */
package com.tm.rentedex.carProduct.marketPrice

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.tm.rentedex.myProducts.cars.detail.CarDetailViewModel
import com.tm.rentedex.myProducts.other.detail.OtherProductDetailViewModel
import com.tm.rentedex.myProducts.parts.detail.PartDetailViewModel
import com.tm.rentedex.news.detail.ArticleDetailViewModel

class MarketPriceViewModelFactory @JvmOverloads constructor(
    private val application: Application,
    private val articleId: String,
    private val modelType: Int = 4
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return when (modelType) {
            0 -> MarketPriceViewModel(application, articleId)
            1 -> CarDetailViewModel(application, articleId)
            2 -> OtherProductDetailViewModel(application, articleId)
            3 -> PartDetailViewModel(application, articleId)
            else -> {
                // Only this branch checks modelClass and throws IllegalArgumentException on a
                // mismatch, while branches 0 to 3 return their type whatever class is asked for.
                require(modelClass.isAssignableFrom(ArticleDetailViewModel::class.java))
                ArticleDetailViewModel(application, articleId)
            }
        } as T
    }
}
