/*
 * Handles button clicks on the car search screen, with the button chosen by an action code fixed
 * at construction. Code 0 cancels and code 1 resets the list fragment's filters. Codes 2 and 3
 * switch the pager page, and code 4 offers to save the search. Any other code returns the current
 * filters as the result. Saving and returning both read the list fragment's draft through
 * buildDraft when the click happens.
 */
package com.tm.rentedex.carProduct.search

import android.app.Activity
import android.content.Intent
import android.view.View
import com.tm.rentedex.utils.ShortToast
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.tm.rentedex.R

class CarProductSearchClickListener2(

    val activity: CarProductSearchActivity,

    val action: Int

) : View.OnClickListener {

    override fun onClick(view: View) {

        when (action) {

            // Cancelling returns no extras.
            0 -> {

                activity.setResult(Activity.RESULT_CANCELED)

                activity.finish()

            }

            1 -> {

                // Reset every filter of the list fragment to its initial state
                activity.listFragment?.onMessageButtonClicked()

            }

            2 -> {

                // Pager pages are addressed by index, and the true argument animates the switch.
                activity.binding.pager.setCurrentItem(0, true)

            }

            3 -> {

                activity.binding.pager.setCurrentItem(1, true)

            }

            4 -> {

                val f = activity.listFragment

                if (f != null) {

                    // The query map is built once per click and is also captured by the save
                    // callback below.
                    val query = f.buildDraft().toQueryMap()

                    // A logged-out user only sees a toast. A logged-in user gets the dialog only
                    // when the query has more than one entry, and otherwise nothing happens.
                    if (!activity.authStore.isLoggedIn()) {

                        ShortToast.show(activity, R.string.login_to_save_search)

                    } else if (query.size > 1) {

                        // When the dialog confirms, it launches SearchRequestHandler on the
                        // activity's lifecycleScope with the chosen name and notify flag.
                        SaveSearchDialog.show(

                            activity,

                            "",

                            false,

                            SearchType.CAR,

                            query,

                            null,

                            activity.savedSearchRepository,

                            activity::requestNotificationPermission,

                            { name, notify -> activity.lifecycleScope.launch { SearchRequestHandler(activity, name, notify, query).handle() } }

                        )

                    }

                }

            }

            else -> {

                // Without a list fragment, empty criteria and an empty draft are returned.
                val fragment = activity.listFragment

                val criteria = fragment?.buildDraft()?.toSearchSummary(fragment.requireContext())

                    ?: CarProductDetailedCriteria()

                // buildDraft is called again here, separately from the call that built the
                // summary.
                val draft = fragment?.buildDraft() ?: CarProductSearchDraft()

                // The caller receives the summary and the draft under these two fixed keys.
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
