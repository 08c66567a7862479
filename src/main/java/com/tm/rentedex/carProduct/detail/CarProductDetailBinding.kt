/*
 * Does the work of a generated view binding for the car detail layout. inflate loads
 * fragment_car_product_detail, and constructing the object resolves every listed view by id at
 * once, because the property initializers run in the constructor. A missing id throws during
 * construction and names the resource, so a layout change that drops a view fails as soon as the
 * screen opens rather than at first use. The fragment makes one instance per created view and
 * reaches all views through it.
 */
package com.tm.rentedex.carProduct.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.tm.rentedex.R

/**
 * The views of fragment_car_product_detail that [CarProductDetailFragment] reads, looked up once
 * when the layout is inflated.
 */
class CarProductDetailBinding private constructor(val root: View) {
    /**
     * Initializers run in declaration order after root is set, so every find searches the freshly
     * inflated tree.
     */
    val carProductDetailAppBar: AppBarLayout = find(R.id.carProductDetailAppBar)
    val carProductDetailToolbar: Toolbar = find(R.id.carProductDetailToolbar)
    val carProductDetailGalleryPager: ViewPager2 = find(R.id.carProductDetailGalleryPager)
    val carProductDetailPrevImage: ImageButton = find(R.id.carProductDetailPrevImage)
    val carProductDetailNextImage: ImageButton = find(R.id.carProductDetailNextImage)
    val carProductDetailImageCounter: TextView = find(R.id.carProductDetailImageCounter)
    val contentScrollView: NestedScrollView = find(R.id.contentScrollView)
    val carProductDetailContent: LinearLayout = find(R.id.carProductDetailContent)
    val carProductDetailTitle: TextView = find(R.id.carProductDetailTitle)
    val carProductDetailPrice: TextView = find(R.id.carProductDetailPrice)
    val carProductDetailBadges: TextView = find(R.id.carProductDetailBadges)
    val carProductDetailMarketPrice: TextView = find(R.id.carProductDetailMarketPrice)
    val carProductDetailInfo: TextView = find(R.id.carProductDetailInfo)
    val carProductDetailSpecs: LinearLayout = find(R.id.carProductDetailSpecs)
    val carProductDetailTags: TextView = find(R.id.carProductDetailTags)
    val carProductDetailDescription: TextView = find(R.id.carProductDetailDescription)
    val carProductDetailReadMore: TextView = find(R.id.carProductDetailReadMore)
    val carProductDetailSeller: LinearLayout = find(R.id.carProductDetailSeller)
    val carProductDetailSellerName: TextView = find(R.id.carProductDetailSellerName)
    val carProductDetailSellerDescription: TextView = find(R.id.carProductDetailSellerDescription)
    val carProductDetailCall: Button = find(R.id.carProductDetailCall)
    val carProductDetailSms: Button = find(R.id.carProductDetailSms)
    val carProductDetailFavorite: FrameLayout = find(R.id.carProductDetailFavorite)
    val carProductDetailFavoriteIcon: ImageView = find(R.id.carProductDetailFavoriteIcon)
    val carProductDetailFavoriteProgress: ProgressBar = find(R.id.carProductDetailFavoriteProgress)
    val carProductDetailFavoriteCount: TextView = find(R.id.carProductDetailFavoriteCount)
    val carProductDetailShare: ImageButton = find(R.id.carProductDetailShare)
    val carProductDetailReport: TextView = find(R.id.carProductDetailReport)
    val carProductDetailAsk: TextView = find(R.id.carProductDetailAsk)
    val carProductDetailReviewCount: TextView = find(R.id.carProductDetailReviewCount)
    val carProductDetailBanner: ImageView = find(R.id.carProductDetailBanner)
    val similarProductsContainer: LinearLayout = find(R.id.similarProductsContainer)
    val carProductDetailSimilarList: RecyclerView = find(R.id.carProductDetailSimilarList)
    val carProductDetailSimilarProgress: ProgressBar = find(R.id.carProductDetailSimilarProgress)
    val carProductDetailSimilarMore: TextView = find(R.id.carProductDetailSimilarMore)
    val carProductDetailProfilesList: RecyclerView = find(R.id.carProductDetailProfilesList)
    val carProductDetailLoading: ProgressBar = find(R.id.carProductDetailLoading)
    val carProductDetailError: LinearLayout = find(R.id.carProductDetailError)
    val carProductDetailErrorText: TextView = find(R.id.carProductDetailErrorText)
    val carProductDetailRetry: Button = find(R.id.carProductDetailRetry)

    /**
     * Throws NullPointerException with the resource's full name when the id is absent from the
     * inflated tree, instead of returning null.
     */
    private fun <T : View> find(id: Int): T = root.findViewById(id)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    companion object {
        // Mirrors the generated inflate signature. When attachToParent is true the view is added
        // to parent; with a null parent it is simply not attached.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CarProductDetailBinding {
            // Always inflated detached, so the parent's layout params are applied without adding
            // the view; any attaching happens on the next line.
            val view = inflater.inflate(R.layout.fragment_car_product_detail, parent, false)
            if (attachToParent) parent?.addView(view)
            return CarProductDetailBinding(view)
        }
    }
}
