/*
 * One click listener serves several buttons of OtherProductFragment3, and the action code passed
 * at construction chooses what a click does. Action 0 scrolls the list back to the top and hides
 * the fab. Action 1 clears the adapter and reloads products with no category selected. Action 2
 * clears the search results state. Any other code opens the search screen.
 */
package com.tm.rentedex.otherProduct

import android.view.View
import androidx.lifecycle.coroutineScope
import com.tm.rentedex.utils.JsonAndRecyclerHelper
import com.tm.rentedex.utils.PostedScreenTask
import kotlinx.coroutines.launch

class OtherProductActionClickListener(
    private val fragment: OtherProductFragment3,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // The `!!` throws if the fragment's binding is null, so action 0 must only fire
                // while the view exists.
                val binding = fragment.binding!!
                val listView = binding.listView
                fragment.isLoading = true
                // The shrink animation runs PostedScreenTask with code 19 and the fragment when it
                // ends.
                binding.fab
                    .animate()
                    .scaleX(0.88f)
                    .scaleY(0.88f)
                    .setDuration(100)
                    .withEndAction(PostedScreenTask(19, fragment))
                    .start()
                // hide() is called at once, so it runs while the scale animation is still playing.
                binding.fab.hide()
                JsonAndRecyclerHelper.scrollToTop(listView)
            }
            1 -> {
                fragment.resetAdapter()
                val productViewModel = fragment.productViewModel
                productViewModel.selectedCategory = null
                // The selected category is cleared before reload, so the reload runs with no
                // category filter.
                productViewModel.reload(true, false)
            }
            2 -> {
                fragment.searchViewModel.updateResultsState(null, null)
            }
            else -> {
                // Any other action value opens the search screen asynchronously.
                fragment.lifecycle.coroutineScope.launch { fragment.openSearch() }
            }
        }
    }
}
