/*
 * Supplies the two pages of the business-account pager and builds a new child fragment for each
 * requested position.
 */
package com.tm.rentedex.businessAccount

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.core.os.bundleOf
import com.tm.rentedex.search.SearchOrigin

/**
 * Children belong to the host's childFragmentManager and follow its view lifecycle, so the adapter
 * must be built only once the host view exists.
 */
class BusinessAccountPagerAdapter(
    fragment: Fragment,
    private val initialMask: String?,
    private val searchOrigin: SearchOrigin?,
) : FragmentStateAdapter(
    fragment.childFragmentManager,
    fragment.viewLifecycleOwner.lifecycle
) {

    override fun getItemCount(): Int = 2

    /**
     * Only positions 0 and 1 are valid; any other position throws an IllegalStateException.
     */
    override fun createFragment(position: Int): Fragment = when (position) {

        // Page 0 lists profiles with no category set; the search origin is passed as a JSON
        // string.
        0 -> BusinessProfilesFragment().apply { arguments = bundleOf(
            "arg_category_id" to null,
            "arg_initial_mask" to initialMask,
            "arg_initial_origin" to searchOrigin?.toJson()?.toString(),
        ) }

        1 -> BusinessAccountCategoryFragment()

        else -> error("Unknown business-account page: $position")

    }

}
