/*
 * Handles clicks on the business-profiles screen, with action choosing the behaviour. Action 0
 * clears the search, action 1 reloads the page, and any other value animates and hides the FAB,
 * then scrolls the list back to the top.
 */
package com.tm.rentedex.businessAccount

import android.view.View
import com.tm.rentedex.utils.JsonAndRecyclerHelper
class ClickHandler(
    private val fragment: BusinessProfilesFragment,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val binding = fragment.binding
                binding.businessProfilesSearchInput.setText(null)
                val vm = fragment.viewModel
                // The reload only happens when a query was set, so clearing an already empty
                // search starts no request.
                if (vm.query != null) {
                    vm.query = null
                    // The filters are reset together with the query, so the refreshed page is
                    // loaded with no search state.
                    vm.filters = emptyMap()
                    vm.loadPage(refresh = true, replaceOnSuccess = true)
                }
            }
            // Unlike the clear branch, this refresh passes replaceOnSuccess as false.
            1 -> fragment.viewModel.loadPage(refresh = true, replaceOnSuccess = false)
            else -> {
                val binding = fragment.binding
                val list = binding.businessProfilesList
                fragment.handled = true
                binding.businessProfilesFab.animate()
                    .scaleX(0.88f)
                    .scaleY(0.88f)
                    .setDuration(100)
                    .withEndAction {
                        // This runs after the 100 ms press-in animation. The view check skips
                        // restoring the scale when the fragment no longer has a view.
                        fragment.view?.let { fragment.binding.businessProfilesFab.animate().scaleX(1f).scaleY(1f).setDuration(100).start() }
                    }
                    .start()
                binding.businessProfilesFab.hide()
                // Scrolls the list back to its first item.
                JsonAndRecyclerHelper.scrollToTop(list)
            }
        }
    }
}
