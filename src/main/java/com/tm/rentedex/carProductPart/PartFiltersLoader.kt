package com.tm.rentedex.carProductPart

private suspend fun CarProductPartFragment2.loadPartFilterPositions() {
    val warningPositions = initializer.value.loadStatistics("PARTFILTERS")
    // Header positions are replaced, not appended, before the whole list redraws.
    adapter.headerPositions.clear()
    adapter.headerPositions.addAll(warningPositions)
    adapter.notifyDataSetChanged()
}
