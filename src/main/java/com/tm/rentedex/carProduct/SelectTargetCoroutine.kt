/*
 * Loads search filters for a section, then scrolls the pager to its first page.
 */
package com.tm.rentedex.carProduct

import com.tm.rentedex.search.SectionRequest

suspend fun selectTarget(
    fragment: CarProductFragment3,
    target: SectionRequest,
) {
    fragment.viewModel.loadSearchFilters(target)
    fragment._binding?.pager?.setCurrentItem(0, true)
}
