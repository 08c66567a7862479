/*
 * Reacts to fragment results by walking the child fragments of a MyProductsFragment and acting
 * only on CarListFragment instances. For a product result it removes the product from each list
 * and nudges the page counter. It then adjusts every status entry in the shared productListsState
 * flow, using a compare-and-set loop. Finally it either reloads or redraws each list that still
 * has a view.
 */
package com.tm.rentedex.myProducts.cars

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

/**
 * Kind 0 schedules a refresh of every CarListFragment; any other kind removes one product by id from
 * each CarListFragment's list.
 */
class ProductResultListener(
    val fragment: MyProductsFragment,
    val kind: Int,
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (kind) {
            0 -> {
                for (carsFragment in fragment.childFragmentManager.fragments) {
                    if (carsFragment !is CarListFragment) {
                        continue
                    }
                    // A list that is being removed only has its pending-reload flag cleared and is
                    // not refreshed.
                    if (carsFragment.isRemoving) {
                        carsFragment.reloadPending = false
                        continue
                    }
                    carsFragment.refreshAfterDelay(1000L)
                }
            }

            else -> {
                // Missing keys fall back to empty strings, so a result without a product id takes
                // the blank branch below.
                val productId = bundle.getString("product_id") ?: ""
                val action = bundle.getString("action") ?: ""
                for (carsFragment in fragment.childFragmentManager.fragments) {
                    if (carsFragment !is CarListFragment) {
                        continue
                    }
                    if (productId.isBlank()) {
                        carsFragment.reloadPending = false
                    } else {
                        val products = carsFragment.items
                        val index = products.indexOfFirst { it.id == productId }
                        // If the product is not in this fragment's list, only the pending flag is
                        // cleared and no counts change.
                        if (index < 0) {
                            carsFragment.reloadPending = false
                        } else {
                            products.removeAt(index)
                            // The page counter drops by one but never below zero, so 3 becomes 2
                            // and 0 stays 0.
                            carsFragment.currentPage = (carsFragment.currentPage - 1).coerceAtLeast(0)
                            // An "ARCHIVED" action subtracts one from each status entry's current
                            // value and any other action adds one; the sum is clamped at zero, so
                            // current 0 with "ARCHIVED" stays 0.
                            val i = if (action == "ARCHIVED") -1 else 1
                            // This iterates the map as it was read here; null entries are skipped
                            // and left unchanged.
                            for ((key, value) in carsFragment.statusViewModel.productListsState.value) {
                                if (value != null) {
                                    val statusViewModel = carsFragment.statusViewModel
                                    val updated = value.withCurrent(
                                        (value.current + i).coerceAtLeast(
                                            0
                                        )
                                    )
                                    val stateFlow = statusViewModel.productListsState
                                    // Retry until the map is swapped in without a concurrent change
                                    while (true) {
                                        val currentValue = stateFlow.value
                                        val newMap = currentValue.toMutableMap()
                                        newMap[key] = updated
                                        // The swap succeeds only if the map still equals the one
                                        // read on this pass; otherwise the loop re-reads and
                                        // reapplies this one key, so concurrent updates to other
                                        // keys are kept.
                                        if (stateFlow.compareAndSet(currentValue, newMap)) {
                                            break
                                        }
                                    }
                                }
                            }
                            // Without a binding the list has no view, so the UI steps are skipped
                            // for this fragment.
                            if (carsFragment.binding == null) {
                                continue
                            } else if (products.isEmpty() && carsFragment.firstLoad) {
                                carsFragment.loadProducts(false)
                            } else {
                                // An empty list is flagged as an error, and the entry for this
                                // fragment's status is read from the map just updated before the
                                // list state is redrawn.
                                carsFragment.hasError = products.isEmpty()
                                carsFragment.saveProductsResult(carsFragment.statusViewModel.productListsState.value[carsFragment.getStatus()])

                                carsFragment.updateListState()
                            }
                        }
                    }
                }
            }
        }
    }
}
