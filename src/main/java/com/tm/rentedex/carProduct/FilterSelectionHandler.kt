package com.tm.rentedex.carProduct

import kotlin.jvm.internal.FunctionReferenceImpl

// Applies the selected brand filter on the fragment's view model and scrolls the host pager back to the first page.
class FilterSelectionHandler(
    arity: Int,
    receiver: Any,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<CarProductFilterItem, CarProductBrandGroup, Any?> {
    override fun invoke(item: CarProductFilterItem, group: CarProductBrandGroup) {
        // The receiver must be the brand tab (CarProductFragment2), or this throws ClassCastException.
        val fragment = receiver as CarProductFragment2
        // An item without a brandId falls back to its id.
        val brandId = item.brandId ?: item.id
        fragment.profileViewModel.selectCarBrand(
            brandId = brandId,
            brandName = item.name,
            bodyTypes = group.bodyTypes.joinToString(",").ifEmpty { null }
        )
        // The scroll happens only when the parent is the tab host (CarProductFragment3) with a live binding.
        // Otherwise the selection still applies.
        val host = fragment.parentFragment as? CarProductFragment3
        host?._binding?.pager?.setCurrentItem(0, true)
    }
}
