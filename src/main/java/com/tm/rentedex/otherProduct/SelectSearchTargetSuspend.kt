/*
 * Starts a search for the given section and then animates the pager to page 0, skipping the scroll
 * when the binding is null.
 */
package com.tm.rentedex.otherProduct

import com.tm.rentedex.search.SectionRequest

class SelectSearchTargetSuspend(private val fragment: OtherProductFragment,private val target: SectionRequest) {
    suspend operator fun invoke() {
        fragment.viewModel.performSearch(target)
        fragment.binding?.pager?.setCurrentItem(0, true)
    }
}
