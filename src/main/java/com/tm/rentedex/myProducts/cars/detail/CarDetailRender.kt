/*
 * Draws the car-detail UI state onto a CarDetailFragment and opens that car's photos full screen.
 * renderState first decides between the spinner, the error block and the content, and returns once
 * it knows there is no detail. When a detail is held, it writes the listing, the spec rows and the
 * reviews sub-state, every time it runs. openImages reads the detail from the view model's current
 * state rather than taking it as a parameter. Both are extensions, so they share the fragment's
 * binding, adapters, description expander and view model.
 */
package com.tm.rentedex.myProducts.cars.detail

import androidx.core.view.isVisible
import com.tm.rentedex.R
import com.tm.rentedex.common.heroImageViewer.HeroImageViewerFragment
import com.tm.rentedex.otherProduct.OtherProductHelper

/**
 * Shows [state] on the detail tab of my car: the spinner and the error block (with its retry)
 * while no detail is held, else the listing (photos, title, price, place and date, counts, the
 * listing's note, contact counts, id, confirmation code, active-until date, specs, description)
 * and its reviews (show, retry, list, more).
 */
fun CarDetailFragment.renderState(state: MyCarProductDetailUiState) {
    // A null binding means the fragment has no views, so nothing is drawn.
    val b = binding ?: return
    val detail = state.detail
    // The spinner shows only on a first load; a reload over a detail already shown keeps the
    // content on screen.
    b.progressBar.isVisible = state.isLoading && detail == null
    // The error block is hidden while loading, so after a retry it disappears until the new result
    // arrives.
    b.myCarDetailInfoError.isVisible = state.error && !state.isLoading && detail == null
    // The text is set even while the block is hidden. A network error wins over a code:
    // networkError false with errorCode 500 gives the code string with 500, and neither gives the
    // generic message.
    b.parentAreaText.text = when {
        state.networkError -> getString(R.string.no_connection_message)
        state.errorCode != null -> getString(R.string.my_car_info_error_code, state.errorCode)
        else -> getString(R.string.something_went_wrong)
    }
    b.scrollContent.isVisible = detail != null
    // Everything below needs a detail.
    if (detail == null) return
    val product = detail.product
    val context = requireContext()
    // Comparing the lists first means rendering the same state again doesn't hand the pager its
    // images anew.
    if (heroImageAdapter.imageUrls != product.imageUrls) {
        heroImageAdapter.setImages(product.imageUrls, false)
    }
    // Shown only when the text differs, so repeated renders don't re-run the expander; with no
    // expander nothing happens.
    if (b.description.text.toString() != product.description) descriptionExpander?.show(product.description)
    // The indicator is rebuilt from the pager's current page, which may already have moved.
    updatePageIndicator(b.pager.currentItem)
    b.pagerImage.isVisible = product.isVip
    b.eventTitle.text = product.title
    b.subtitle.text = OtherProductHelper.formatPrice(context, product.priceAmount).orEmpty()
    // When the localized parent and sub-city names join to blank, the plain city name is used, or
    // empty text.
    b.eventLocation.text = OtherProductHelper.joinLocalizedNames(context, product.parentCityName, product.parentCityNameRu, product.subCityName, product.subCityNameRu)
        .ifBlank { product.cityName.orEmpty() }
    // The elapsed time is preferred, with the published date as the fallback.
    b.eventTime.text = product.elapsedTime ?: product.publishedDate
    b.servingText.text = getString(R.string.my_car_info_counts, product.viewCount, product.favoriteCount)
    b.queueSection.isVisible = !detail.ignoreReason.isNullOrBlank()
    b.queueContent.text = detail.ignoreReason.orEmpty()
    b.contactStats.isVisible = detail.contactStatVisible
    // A missing count is shown as "0".
    b.storeHoursTitle.text = getString(R.string.my_car_info_calls, detail.totalCalls ?: "0")
    b.storeHoursText.text = getString(R.string.my_car_info_sms, detail.totalSms ?: "0")
    b.copyNumber.text = getString(R.string.my_car_info_id, product.id)
    b.actionRow.isVisible = !detail.confirmationCode.isNullOrBlank()
    b.actionValue.text = detail.confirmationCode.orEmpty()
    b.orderTime.isVisible = !detail.activeUntil.isNullOrBlank()
    // The text is set even when the row is hidden; orEmpty keeps null out of the format.
    b.orderTime.text = getString(R.string.my_car_info_active_until, detail.activeUntil.orEmpty())
    // All eight spec rows share this icon.
    val icon = R.drawable.ic_dialog_info
    bindSpecRow(b.cardFirstRow, icon, product.year.orEmpty(), R.string.my_car_spec_year)
    bindSpecRow(b.cardSecondRow, icon, product.mileage.orEmpty(), R.string.my_car_spec_mileage)
    bindSpecRow(b.cardThirdRow, icon, product.bodyType.orEmpty(), R.string.my_car_spec_body)
    bindSpecRow(b.cardFourthRow, icon, product.colorName.orEmpty(), R.string.my_car_spec_color)
    bindSpecRow(b.cardFifthRow, icon, product.engine.orEmpty(), R.string.my_car_spec_engine)
    bindSpecRow(b.cardSixthRow, icon, product.transmissionTypeCode.orEmpty(), R.string.my_car_spec_transmission)
    bindSpecRow(b.cardSeventhRow, icon, product.driveTypeCode.orEmpty(), R.string.my_car_spec_drive)
    bindSpecRow(b.cardEighthRow, icon, product.vin.orEmpty(), R.string.my_car_spec_vin)
    b.toggleFirstRow.isVisible = product.reviewsEnabled
    b.listingTab.text = getString(R.string.my_car_info_reviews_count, product.reviewCount)
    val reviews = state.reviews
    // The show-reviews row appears only before the first load, not during one, and only if there
    // are reviews: a reviewCount of 0 hides it.
    b.toggleThirdRow.isVisible = !reviews.hasLoaded && !reviews.isLoading && product.reviewCount > 0
    b.toggleProgress.isVisible = reviews.isLoading
    b.toggleFourthRow.isVisible = reviews.error
    // The more control appears only after a load that reported more pages, and yields to
    // listProgress while the next page loads.
    b.feedbackText.isVisible = reviews.hasLoaded && reviews.hasMore && !reviews.isLoadingMore
    b.listProgress.isVisible = reviews.isLoadingMore
    // The adapter is given the items on every render.
    reviewAdapter.setReviews(reviews.items)
}

/** Opens the listing's photos full screen at [index]. */
fun CarDetailFragment.openImages(index: Int) {
    // No detail held means there is nothing to open; full-size URLs are used unless that list is
    // empty.
    val product = viewModel.uiStateFlow.value.detail?.product ?: return
    HeroImageViewerFragment.show(
        parentFragmentManager, product.fullImageUrls.ifEmpty { product.imageUrls }, index, product.title,
        product.mainVideo != null, product.id, "CAR", product.hdImgExist,
    )
}
