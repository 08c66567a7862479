/*
 * Reacts to clicks on CarProductPartFragment controls by the action code fixed at construction.
 * Code 0 resets the detail filter. Code 1 launches the search coroutine in the view lifecycle
 * scope. Code 2 scrolls the list back up. Any other code resets filters, clears the cursor and
 * reloads pages.
 */
package com.tm.rentedex.carProductPart

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.tm.rentedex.utils.JsonAndRecyclerHelper
import com.tm.rentedex.utils.PostedScreenTask
import kotlinx.coroutines.launch

class CarPartsClickListener(
    val fragment: CarProductPartFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> fragment.detailViewModel.resetFilter()
            1 -> fragment.viewLifecycleOwner.lifecycleScope.launch {
                fragment.openSearchCoroutine()
            }
            2 -> {
                // Animate the scroll-up button and bring the list back to the top
                val carProductPartRecycler = fragment.binding!!.listView
                fragment.hasLastQuery = true
                // The fab shrinks briefly and PostedScreenTask runs when that animation ends;
                // binding must be non-null here or this throws.
                fragment.binding!!.fab.animate().scaleX(0.88f).scaleY(0.88f).setDuration(100L)
                    .withEndAction(PostedScreenTask(6, fragment)).start()
                fragment.binding!!.fab.hide()
                JsonAndRecyclerHelper.scrollToTop(carProductPartRecycler)
            }
            else -> {
                fragment.resetFilters()
                val viewModel = fragment.searchViewModel
                viewModel.nextCursor = null
                viewModel.loadPages(true, false)
            }
        }
    }
}
