package com.tm.rentedex.businessAccount

import android.view.View
import com.google.android.gms.internal.mlkit_code_scanner.u_2

class ClickHandler(
    private val fragment: BusinessProfilesFragment,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Action 0 clears the search, 1 reloads the first page, and any other value runs the fab
        // tap.
        when (action) {
            0 -> {
                val binding = fragment.binding!!
                binding.searchField.setText(null)
                val vm = fragment.getViewModel()
                // Reloads only when a query was set, so clearing an already empty field sends no
                // request.
                if (vm.searchQuery != null) {
                    vm.searchQuery = null
                    vm.filters = emptyList()
                    vm.loadPage(reset = true, showFilter = true)
                }
            }
            1 -> fragment.getViewModel().loadPage(reset = true, showFilter = false)
            else -> {
                val binding = fragment.binding!!
                val list = binding.list
                fragment.handled = true
                binding.fab.animate()
                    .scaleX(0.88f)
                    .scaleY(0.88f)
                    .setDuration(100)
                    .withEndAction {
                        // The binding is null-checked because the view may be destroyed before the
                        // 100 ms shrink ends.
                        fragment.binding?.fab?.animate()?.scaleX(1f)?.scaleY(1f)?.setDuration(100)?.start()
                    }
                    .start()
                binding.fab.e(true)
                // Scrolls the list back to its first item.
                u_2.f(list)
            }
        }
    }
}
