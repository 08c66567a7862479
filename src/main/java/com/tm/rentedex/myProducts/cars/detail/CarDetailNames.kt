package com.tm.rentedex.myProducts.cars.detail

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.HomeBinding
import com.tm.rentedex.carProduct.detail.CarProductDetail
import com.tm.rentedex.settings.SettingsStore

// The names CarDetailFragment and its click listener use for the views of its layout (home), which
// HomeBinding holds under the names of their places; each comment names the view's id.

/** myCarInfoDescription */
internal val HomeBinding.sheetHandle: TextView get() = eventDetail
/** myCarInfoDescriptionMore */
internal val HomeBinding.skipForNow: TextView get() = eventCaption
/** myCarInfoHeroCard */
internal val HomeBinding.bodyCard: FrameLayout get() = listContainer
/** myCarInfoHeroPager */
internal val HomeBinding.heroPager: ViewPager2 get() = pager
/** myCarInfoReviewsList */
internal val HomeBinding.moreButton: RecyclerView get() = detailList
/** myCarInfoMarketPrice */
internal val HomeBinding.errorReasonContainer: TextView get() = orderText
/** myCarInfoStats */
internal val HomeBinding.circle: LinearLayout get() = storeHours
/** myCarInfoReviewsRetry */
internal val HomeBinding.cityCardTitle: TextView get() = toggleFourthText
/** myCarInfoReviewsShow */
internal val HomeBinding.shareButton: TextView get() = toggleThirdAction
/** myCarInfoReviewsIcon */
internal val HomeBinding.heroImage: ImageView get() = orderIcon
/** myCarInfoReviewsMore */
internal val HomeBinding.phoneButton: TextView get() = feedbackText
/** myCarInfoIdRow */
internal val HomeBinding.backButton: LinearLayout get() = copyGroup
/** myCarInfoIdCopy */
internal val HomeBinding.menuButton: TextView get() = copyIcon
/** myCarInfoConfirmRow */
internal val HomeBinding.reviewsButton: LinearLayout get() = actionRow
/** myCarInfoRetry */
internal val HomeBinding.copyIdButton: TextView get() = toggleAutoSlots
/** myCarInfoError */
internal val HomeBinding.myCarDetailInfoError: LinearLayout get() = parentAreaLayout
/** myCarInfoPageIndicator */
internal val HomeBinding.infoButton: TextView get() = pageLabel
/** myCarInfoScroll */
internal val HomeBinding.scrollView: NestedScrollView get() = scrollContent

/** The description with its more/less control. */
internal val CarDetailFragment.descriptionExpander get() = summaryViews!!
/** The settings store the tab keeps lazily. */
@Suppress("UNCHECKED_CAST")
internal val CarDetailFragment.pageChangeLazy get() = detailLazy as Lazy<SettingsStore>
/** The number the listing's confirmation code is sent to by SMS. */
internal val SettingsStore.confirmationPhoneNumber: String? get() = prefs.getString("confirmationPhoneNumber", null)
/** The phone the contact statistics are counted for: the listing's main number. */
internal val CarProductDetail.contactStat: String? get() = phoneNumber
internal fun CarDetailFragment.t(resId: Int, vararg args: Any): String = getString(resId, *args)
