/*
 * Handles every button on the other-product search screen through one class, whose integer action
 * code is fixed at construction and selects the behaviour in onClick. Depending on the code, it
 * either closes the activity with or without a result, clears the view model's draft, switches the
 * ViewPager page, or opens the save-search dialog. It works directly on the activity's viewModel,
 * binding, login state and fragment manager.
 */
package com.tm.rentedex.otherProduct.search

import android.app.Activity
import android.content.Intent
import android.view.View
import com.tm.rentedex.carProduct.search.SaveSearchDialog
import com.tm.rentedex.utils.ShortToast
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.search.SearchType
import com.tm.rentedex.otherProduct.OtherProductDetailedCriteria
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class OtherProductSearchClickListener(
    val activity: OtherProductSearchActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Codes 0 to 4 have fixed meanings, and any other value falls through to returning the
        // current criteria.
        when (action) {
            0 -> {
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
            }
            1 -> {
                val viewModel = activity.viewModel
                // Assigning a newly constructed draft replaces every criterion held by the view
                // model with its defaults.
                viewModel.mutableState.value = OtherProductSearchDraft()
            }
            2 -> {
                activity.binding.viewPager.setCurrentItem(0, true)
            }
            3 -> {
                activity.binding.viewPager.setCurrentItem(1, true)
            }
            4 -> {
                val currentDraft = activity.viewModel.state.value
                val params = currentDraft.toQueryMap()
                // A user who is not logged in only gets a toast, and the dialog never opens.
                if (!activity.firstTabLazy.value.isLoggedIn()) {
                    ShortToast.show(activity, R.string.access_denied)
                } else if (params.size > 1) {
                    // The save callback runs on the activity's lifecycleScope, so an unfinished
                    // request is cancelled if the activity is destroyed.
                    SaveSearchDialog.show(
                        activity,
                        "",
                        false,
                        SearchType.OTHER,
                        params,
                        null,
                        activity.secondTabLazy.value,
                        activity::requestNotificationPermission,
                        { name, notify -> activity.lifecycleScope.launch { searchRequestCoroutine(activity, name, notify, params) } }
                    )
                }
            }
            else -> {
                // When no fragment is tagged "f0", or it is not an OtherProductSearchFragment,
                // both extras fall back to empty defaults.
                val fragment = activity.supportFragmentManager.findFragmentByTag("f0") as? OtherProductSearchFragment
                val criteria = fragment?.viewModel?.mutableState?.value
                    ?.toOtherProductSearch() ?: OtherProductDetailedCriteria()
                val draft = fragment?.viewModel?.mutableState?.value
                    ?: OtherProductSearchDraft()
                // These extra keys match the ones resultSavedSearch writes, so the caller reads
                // both result paths the same way.
                val resultIntent = Intent()
                    .putExtra("other_product_detailed_criteria", criteria)
                    .putExtra("other_product_search_draft", draft)
                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()
            }
        }
    }
}
