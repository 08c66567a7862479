package com.tm.rentedex.businessAccount

/**
 * Uses viewLifecycleOwner, so this must run after the fragment has created its view.
 */
suspend fun FragmentLaunchLambda(
    fragment: BusinessAccountCategoryFragment
) {
    androidx.lifecycle
        .a0_2
        .h(
            fragment.viewLifecycleOwner,
            UiStateCollector(fragment, null)
        )
}
