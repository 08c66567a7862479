/*
 * Collects the category fragment's UI state while its view is at least STARTED, and restarts the
 * collection each time the view returns to STARTED.
 */
package com.tm.rentedex.businessAccount

import androidx.lifecycle.repeatOnLifecycle

suspend fun FragmentLaunchLambda(
    fragment: BusinessAccountCategoryFragment
) {
    fragment.viewLifecycleOwner.repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.STARTED) {
        UiStateCollector(fragment).collect()
    }
}
