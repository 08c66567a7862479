/*
 * On each selection change, passes the id stored for this fragment's status to its car adapter.
 * Emissions are skipped while the fragment is detached, being removed or has no status.
 */
package com.tm.rentedex.myProducts.cars

internal suspend fun CarListFragment.collectProductStatesCoroutine() {
    statusViewModel.selectedProductId.collect { map ->
        if (this@collectProductStatesCoroutine.isAdded && !this@collectProductStatesCoroutine.isRemoving

        ) {
            val status = this@collectProductStatesCoroutine.getStatus()
                ?: return@collect
            this@collectProductStatesCoroutine.carAdapter!!.updateSelectedId(map[status])
        }
    }
}
