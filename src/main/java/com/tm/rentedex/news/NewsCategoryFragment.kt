/*
 * Reads its NewsCategory from the "news_category" argument in onCreate and supplies the category's
 * code as the region and its id as the category; both are null when the argument is missing.
 */
package com.tm.rentedex.news

import android.os.Bundle
import androidx.core.os.BundleCompat

class NewsCategoryFragment : NewsListFragment() {

    private var category: NewsCategory? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        category = arguments?.let { BundleCompat.getParcelable(it, "news_category", NewsCategory::class.java) }
    }

    override fun getRegion(): String? = category?.code

    override fun getCategory(): String? = category?.id
}
