/*
 * Holds typed references to the other-product detail screen's views: gallery, loading and error
 * states, product text blocks, seller contact, favorite, share and report controls, reviews,
 * similar products and business profiles. inflate creates the view tree and passes its root to the
 * private constructor. There each property is looked up through find in declaration order. The
 * first id not found throws, so a constructed binding always holds every view.
 */
package databinding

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
 * The views of fragment_other_product_detail that the other-product detail screen reads, looked up
 * once when the layout is inflated.
 */
class FragmentOtherProductDetailBinding private constructor(val root: View) {
    /**
     * Property initializers run in order after the constructor has set root, so find can search
     * root here. A missing view stops construction at the first property whose id is absent.
     */
    val otherProductDetailAppBar: AppBarLayout = find(R.id.otherProductDetailAppBar)
    val otherProductDetailToolbar: Toolbar = find(R.id.otherProductDetailToolbar)
    val otherProductDetailGalleryPager: ViewPager2 = find(R.id.otherProductDetailGalleryPager)
    val otherProductDetailImagePrevious: ImageButton = find(R.id.otherProductDetailImagePrevious)
    val otherProductDetailImageNext: ImageButton = find(R.id.otherProductDetailImageNext)
    val otherProductDetailImageCounter: TextView = find(R.id.otherProductDetailImageCounter)
    val otherProductDetailScroll: NestedScrollView = find(R.id.otherProductDetailScroll)
    val otherProductDetailLoading: ProgressBar = find(R.id.otherProductDetailLoading)
    val otherProductDetailError: LinearLayout = find(R.id.otherProductDetailError)
    val otherProductDetailErrorText: TextView = find(R.id.otherProductDetailErrorText)
    val otherProductDetailRetry: Button = find(R.id.otherProductDetailRetry)
    val otherProductDetailContent: LinearLayout = find(R.id.otherProductDetailContent)
    val otherProductDetailTitle: TextView = find(R.id.otherProductDetailTitle)
    val otherProductDetailPrice: TextView = find(R.id.otherProductDetailPrice)
    val otherProductDetailMeta: TextView = find(R.id.otherProductDetailMeta)
    val otherProductDetailAttributes: LinearLayout = find(R.id.otherProductDetailAttributes)
    val otherProductDetailAbout: LinearLayout = find(R.id.otherProductDetailAbout)
    val otherProductDetailDescription: TextView = find(R.id.otherProductDetailDescription)
    val otherProductDetailDescriptionMore: TextView = find(R.id.otherProductDetailDescriptionMore)
    val otherProductDetailSeller: LinearLayout = find(R.id.otherProductDetailSeller)
    val otherProductDetailSellerName: TextView = find(R.id.otherProductDetailSellerName)
    val otherProductDetailSellerDescription: TextView = find(R.id.otherProductDetailSellerDescription)
    val otherProductDetailCall: Button = find(R.id.otherProductDetailCall)
    val otherProductDetailSms: Button = find(R.id.otherProductDetailSms)
    val otherProductDetailContactError: TextView = find(R.id.otherProductDetailContactError)
    /**
     * The favorite control is a frame; its icon, progress bar and count are looked up as separate
     * properties below.
     */
    val otherProductDetailFavorite: FrameLayout = find(R.id.otherProductDetailFavorite)
    val otherProductDetailFavoriteIcon: ImageView = find(R.id.otherProductDetailFavoriteIcon)
    val otherProductDetailFavoriteProgress: ProgressBar = find(R.id.otherProductDetailFavoriteProgress)
    val otherProductDetailFavoriteCount: TextView = find(R.id.otherProductDetailFavoriteCount)
    val otherProductDetailShare: ImageButton = find(R.id.otherProductDetailShare)
    val otherProductDetailReport: TextView = find(R.id.otherProductDetailReport)
    val otherProductDetailBanner: ImageView = find(R.id.otherProductDetailBanner)
    val otherProductDetailReviewsTitle: TextView = find(R.id.otherProductDetailReviewsTitle)
    val otherProductDetailWriteReview: TextView = find(R.id.otherProductDetailWriteReview)
    val otherProductDetailReviewList: RecyclerView = find(R.id.otherProductDetailReviewList)
    val otherProductDetailReviewsProgress: ProgressBar = find(R.id.otherProductDetailReviewsProgress)
    val otherProductDetailReviewsMore: TextView = find(R.id.otherProductDetailReviewsMore)
    val otherProductDetailReviewsRetry: TextView = find(R.id.otherProductDetailReviewsRetry)
    val otherProductDetailSimilarContainer: LinearLayout = find(R.id.otherProductDetailSimilarContainer)
    val otherProductDetailSimilarList: RecyclerView = find(R.id.otherProductDetailSimilarList)
    val otherProductDetailSimilarProgress: ProgressBar = find(R.id.otherProductDetailSimilarProgress)
    val otherProductDetailBusinessProfileList: RecyclerView = find(R.id.otherProductDetailBusinessProfileList)

    /**
     * Searches root and its descendants for id and returns the view as the property's declared
     * type T. When nothing matches, it throws a NullPointerException carrying the id's full
     * resource name; for example, a layout without otherProductDetailShare fails on that property.
     */
    private fun <T : View> find(id: Int): T =
        root.findViewById(id) ?: throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(id)
        )

    /**
     * inflate is the only way to build this binding, since the constructor is private.
     */
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentOtherProductDetailBinding {
            // Inflated without attaching, so the parent, if any, only supplies layout params;
            // attaching happens next. With attachToParent true and a null parent, the view is
            // simply left unattached.
            val root = inflater.inflate(R.layout.fragment_other_product_detail, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentOtherProductDetailBinding(root)
        }
    }
}
