/*
 * Serves as a deferred factory or action for BusinessAccountDetailFragment, chosen by [type].
 * Types 0 to 2 build a loader, repository or settings store from the fragment's context, 3 sets up
 * list observers, 4 empties the listings adapter and redraws it, and any other type reports
 * whether an action is blocked, showing a toast when it is. The casts to T are unchecked, so a
 * caller asking for the wrong type fails only where it uses the result.
 */
package com.tm.rentedex.businessAccount

import android.widget.Toast
import com.tm.rentedex.R
import com.tm.rentedex.settings.SettingsStore

class BusinessDeferredProvider<T : Any>(
    val fragment: BusinessAccountDetailFragment,
    val type: Int,
) : () -> T {
    override fun invoke(): T =
        when (type) {
            0 -> BusinessAccountLoader(fragment.requireContext()) as T
            1 -> ProfileRepository(fragment.requireContext()) as T
            2 -> SettingsStore(fragment.requireContext()) as T
            3 -> {
                fragment.setupListObservers()
                Unit as T
            }
            4 -> {
                val adapter = fragment.listingsAdapter
                adapter.items.clear()
                adapter.notifyDataSetChanged()
                Unit as T
            }
            else -> {
                if (!fragment.isActionBlocked) {
                    false as T
                } else {
                    Toast.makeText(fragment.requireContext(), R.string.profile_share_target_not_found, Toast.LENGTH_LONG).show()
                    true as T
                }
            }
        }
}
