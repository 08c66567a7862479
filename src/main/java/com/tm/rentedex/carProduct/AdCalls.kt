/*
 * Adapts the car list's ad and business-row calls to the shapes its holders and coroutines use.
 * Suspend wrappers forward to AdvStatisticHelper and OtherProductRepository2, and tap and view
 * handlers start the recording work themselves. Work launched from a view runs in that view's
 * lifecycle scope, so it is skipped when the view has no lifecycle owner and cancelled with that
 * lifecycle. sendView uses a fresh IO scope instead.
 */
package com.tm.rentedex.carProduct

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.tm.rentedex.ad.AdImageLoader
import com.tm.rentedex.ad.AdvStatisticHelper
import com.tm.rentedex.ad.BannerSlide
import com.tm.rentedex.otherProduct.BusinessProfileListAd
import com.tm.rentedex.otherProduct.OtherProductRepository2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// The ad and business-row calls of the car list, in the forms its coroutines and holders use; each
// runs the existing member that does the work.

/** The list positions that hold an ad of [position] (e.g. "CARS"). */
suspend fun AdvStatisticHelper.getPositions(position: String): List<Int> =
    AdvStatisticHelper.loadStatistics(position)

/** Records a click on the ad [advId]. */
suspend fun AdvStatisticHelper.saveAdv(advId: String) = AdvStatisticHelper.clearAdsAtPosition(advId)

/** Records that the ad [advId] was shown. */
suspend fun AdvStatisticHelper.deleteAdv(advId: String) = AdvStatisticHelper.hideAdsAtPosition(advId)

/** Shows an ad; a shown ad counts as viewed only while [isVisibleToUser] holds. */
fun AdImageLoader.showSlide(
    image: ImageView,
    bannerSlide: BannerSlide,
    showProgress: Boolean,
    onBound: () -> Unit,
    onImageLoadFailed: () -> Unit,
    isVisibleToUser: () -> Boolean,
) = showSlide(image, bannerSlide, showProgress, onBound, onImageLoadFailed) { advId ->
    if (isVisibleToUser()) {
        // isVisibleToUser is read when the view callback fires, not when showSlide is called.
        image.findViewTreeLifecycleOwner()?.lifecycleScope?.launch { AdvStatisticHelper.hideAdsAtPosition(advId) }
    }
}

/** A tap on a list ad opens its link and records the click. */
fun AdvStatisticHelper.Companion.onClickFromList(view: View, item: BannerSlide) {
    // A slide without advId still opens its link but records nothing.
    item.advId?.let { advId ->
        view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch { clearAdsAtPosition(advId) }
    }
    AdImageLoader.openSlide(view.context, item)
}

/** Records that a business row of the car list was shown (a local count, written in the background). */
fun AdvStatisticHelper.Companion.sendView(section: String?, profile: BusinessProfileListAd) {
    // A new scope is made per call and nothing shown here cancels it, so the write can outlive the
    // screen; a null section is stored under "CARS".
    CoroutineScope(Dispatchers.IO).launch { OtherProductRepository2.showFilter(profile, section ?: "CARS") }
}

/** Records a click on a business row under [section]. */
suspend fun OtherProductRepository2.saveProfile(profile: BusinessProfileListAd, section: String) =
    OtherProductRepository2.hideFilter(profile, section)

/** A tap on a business row opens that business's profile through the list's action handler. */
fun AdvStatisticHelper.Companion.onClickFromList(view: View, item: BusinessProfileListAd) {
    // findFragment throws IllegalStateException for a view outside any fragment. If the fragment
    // is of another type, or has no adapter or repository, the tap does nothing.
    val fragment = androidx.fragment.app.FragmentManager.findFragment<androidx.fragment.app.Fragment>(view)
    (fragment as? CarProductListFragment)?.adapter?.repository?.shareOtherProduct(item)
}
