/*
 * Handles the buttons of the part search screen, with one listener per button whose action code is
 * fixed when it is built. Cancel and the last branch finish the activity, wipe clears the filters
 * of the activity's part fragment, and two actions move the pager between its tabs. The save
 * action builds the query parameters from the fragment and opens the save dialog. An action code
 * outside 0 to 4 also takes the last branch, which returns the search as the activity's result.
 */
package com.tm.rentedex.carProductPart.search

import android.app.Activity
import android.content.Intent
import android.view.View
import com.tm.rentedex.carProduct.search.SaveSearchDialog
import com.tm.rentedex.utils.ShortToast
import com.tm.rentedex.carProduct.brand.CarBrandModelSelection
import com.tm.rentedex.carProduct.search.SearchType
import com.tm.rentedex.common.city.CitySelection
import com.tm.rentedex.R

class CarProductPartClickListener(private val activity: CarProductPartSearchActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            ACTION_CANCEL -> {
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
            }
            ACTION_WIPE -> {
                val frag = activity.partFragment
                // When the fragment is not available, wipe does nothing and the form keeps its
                // values.
                if (frag != null) {
                    // Reset every filter of the search form
                    frag.model = null
                    frag.partNumber = null
                    frag.vin = null
                    frag.keyword = null
                    // An empty brand selection and a new CitySelection stand for no brand and no
                    // city, rather than null.
                    frag.brandSelection = CarBrandModelSelection(emptyList())
                    frag.location = CitySelection()
                    frag.newOnly = false
                    frag.trim = null
                    frag.engine = null
                    frag.drivetrain = null
                    frag.gearbox = null
                    frag.partOptions = emptyList()
                    frag.requestCounter++
                    frag.refreshForm()
                    frag.refreshResults()
                }
            }
            ACTION_SWITCH_TO_SEARCH_TAB -> {
                // Index 0 is the search tab and index 1 the saved searches tab; true animates the
                // page change.
                activity.binding.pager.setCurrentItem(0, true)
            }
            ACTION_SWITCH_TO_SAVED_SEARCHES_TAB -> {
                activity.binding.pager.setCurrentItem(1, true)
            }
            ACTION_SEARCHES_CLICKED -> {
                val frag = activity.partFragment
                if (frag != null) {
                    val params = frag.buildDraft().toQueryParams()
                    // Login is checked first, so a logged-out user gets the toast even when no
                    // filter is set.
                    if (!activity.settings.value.isLoggedIn()) {
                        ShortToast.show(activity, R.string.login_to_save_search)
                    } else if (params.size > 1) {
                        // The lambda captures the params built at click time, so the search is
                        // saved with the filters as they were when the button was pressed.
                        SaveSearchDialog.show(
                            activity,
                            "",
                            false,
                            SearchType.PART,
                            params,
                            null,
                            activity.lazyTabTwo.value,
                            activity::requestNotificationPermission,
                            { name: String, notify: Boolean -> activity.saveSearch(name, notify, params) }
                        )
                    }
                }
            }
            else -> {
                val frag = activity.partFragment
                // Without a fragment, an empty criteria and an empty draft are returned, so the
                // caller still gets RESULT_OK.
                val detailedCriteria = frag?.let { it.buildDraft().toSummary(it.requireContext()) } ?: CarProductPartDetailedCriteria()
                val draft = frag?.buildDraft() ?: CarProductPartSearchDraft()
                val intent = Intent()
                    .putExtra(CRITERIA_EXTRA, detailedCriteria)
                    .putExtra(DRAFT_EXTRA, draft)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }
    }

    companion object {
        const val ACTION_CANCEL = 0
        const val ACTION_WIPE = 1
        const val ACTION_SWITCH_TO_SEARCH_TAB = 2
        const val ACTION_SWITCH_TO_SAVED_SEARCHES_TAB = 3
        const val ACTION_SEARCHES_CLICKED = 4

        /**
         * These keys are also used by savedSearchResult, so both return paths can be read the same
         * way by the caller.
         */
        const val CRITERIA_EXTRA = "car_product_part_detailed_criteria"
        const val DRAFT_EXTRA = "car_product_part_search_draft"
    }
}
