package com.tm.rentedex.carProduct.search

import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.android.gms.internal.mlkit_code_scanner.F_2
import com.google.android.gms.internal.mlkit_code_scanner.y4_2
import com.tm.rentedex.carProduct.body.CarBodyTypeSelection
import com.tm.rentedex.carProduct.brand.CarBrandModelSelection
import com.tm.rentedex.carProduct.color.ColorSelection
import com.tm.rentedex.carProduct.trim.CarTrimSelection
import com.tm.rentedex.common.city.CitySelection
import ranges.RangeDefaults

/**
 * One listener serves several buttons. Action 0 cancels, 1 resets filters, 2 and 3 call the pager
 * with index 0 or 1, 4 saves the search, and any other value returns the criteria and draft.
 */
class CarProductSearchClickListener2(

    val activity: CarProductSearchActivity,

    val action: Int

) : View.OnClickListener {

    override fun onClick(view: View) {

        when (action) {

            0 -> {

                // Cancelled result, so the caller receives no criteria or draft.
                activity.setResult(Activity.RESULT_CANCELED)

                activity.finish()

            }

            1 -> {

                // Reset every filter of the list fragment to its initial state
                val fragment = activity.listFragment

                // With no list fragment, nothing is reset and nothing is re-rendered.
                if (fragment != null) {

                    fragment.category = null
                    fragment.brandSelection = CarBrandModelSelection(emptyList())
                    fragment.citySelection = CitySelection()
                    fragment.yearRange = YearRange(null, null)
                    fragment.dateRange = RangeDefaults.emptyRange()
                    fragment.bodySelection = CarBodyTypeSelection(emptyList(), emptyList())
                    fragment.colorSelection = ColorSelection(emptyList(), emptyList())
                    fragment.engineSelection = EngineSelection(emptyList())
                    fragment.transmissionSelection = TransmissionSelection(emptyList())
                    fragment.driveSelection = DriveSelection(emptyList())
                    fragment.trimSelection = CarTrimSelection()
                    fragment.creditOnly = false
                    fragment.swapOnly = false
                    fragment.withVin = false
                    fragment.priceStart = null
                    fragment.priceEnd = null
                    fragment.mileageStart = null
                    fragment.mileageEnd = null
                    // Tags are cleared in place rather than replaced, so every holder of this
                    // collection sees it empty.
                    fragment.selectedTags.clear()
                    fragment.sellerType = null

                    // Views are cleared only once they exist; the state fields above are reset
                    // either way.
                    if (fragment.isViewCreated) {
                        fragment.clearSelectionViews()
                    }

                    val binding = fragment.binding
                    if (binding != null) {
                        binding.priceStartInput.setText("")
                        binding.priceEndInput.setText("")
                    }

                    // Render and count run after every field is reset, so both show the cleared
                    // state.
                    fragment.renderFilters()

                    fragment.updateResultCount()

                }

            }

            2 -> {

                activity.binding.pager.c(0, true)

            }

            3 -> {

                activity.binding.pager.c(1, true)

            }

            4 -> {

                val f = activity.listFragment

                if (f != null) {

                    val query = f.buildDraft().toQueryMap()

                    // Logged-out users get only a message. Logged-in users need more than one
                    // query entry, otherwise nothing happens.
                    if (!activity.authStore.isLoggedIn()) {

                        y4_2.a(activity, 2131951933)

                    } else if (query.size > 1) {

                        F_2.d(

                            activity,

                            "",

                            false,

                            SearchType.CAR,

                            query,

                            null,

                            activity.savedSearchRepository,

                            activity::requestNotificationPermission,

                            { message -> y4_2.a(activity, message) }

                        )

                    }

                }

            }

            else -> {

                val fragment = activity.listFragment

                // buildDraft runs twice, once for the summary and once for the returned draft.
                // Without a fragment, empty defaults are returned.
                val criteria = fragment?.buildDraft()?.toSearchSummary(fragment.requireContext())

                    ?: CarProductDetailedCriteria()

                val draft = fragment?.buildDraft() ?: CarProductSearchDraft()

                // Both extras go back under these keys, which the caller has to read by the same
                // names.
                activity.setResult(

                    Activity.RESULT_OK,

                    Intent()

                        .putExtra("car_product_detailed_criteria", criteria)

                        .putExtra("car_product_search_draft", draft)

                )

                activity.finish()

            }

        }

    }

}
