package com.tm.rentedex.myProducts.cars.detail

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.HomeBinding

// The names CarDetailFragment and its click listener use for the views of its layout (home), which
// HomeBinding holds under the names of their places; each comment names the view's id.

/** myCarInfoDescription */
internal val HomeBinding.description: TextView get() = eventDetail
/** myCarInfoDescriptionMore */
internal val HomeBinding.descriptionMore: TextView get() = eventCaption
/** myCarInfoHeroCard */
internal val HomeBinding.heroCard: FrameLayout get() = listContainer
/** myCarInfoMarketPrice */
internal val HomeBinding.marketPrice: TextView get() = orderText
/** myCarInfoStats */
internal val HomeBinding.contactStats: LinearLayout get() = storeHours
/** myCarInfoReviewsRetry */
internal val HomeBinding.reviewsRetry: TextView get() = toggleFourthText
/** myCarInfoReviewsShow */
internal val HomeBinding.reviewsShow: TextView get() = toggleThirdAction
/** myCarInfoReviewsIcon */
internal val HomeBinding.reviewsIcon: ImageView get() = orderIcon
/** myCarInfoRetry */
internal val HomeBinding.retry: TextView get() = toggleAutoSlots
/** myCarInfoError */
internal val HomeBinding.myCarDetailInfoError: LinearLayout get() = parentAreaLayout
