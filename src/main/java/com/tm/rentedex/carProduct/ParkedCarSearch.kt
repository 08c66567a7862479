/*
 * Keeps a snapshot of one car search: label, optional mask and origin, filter parameters, and the
 * draft if there is one.
 */
package com.tm.rentedex.carProduct

import com.tm.rentedex.carProduct.search.CarProductSearchDraft
import com.tm.rentedex.search.SearchOrigin

data class ParkedCarSearch(
    val label: String,
    val mask: String?,
    val origin: SearchOrigin?,
    val filterParams: Map<String, String>,
    val draft: CarProductSearchDraft?
)
