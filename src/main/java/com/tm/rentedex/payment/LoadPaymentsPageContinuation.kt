/*
 * Applies one fetched page of payment orders to the activity's list, replacing it when reset is
 * true and appending otherwise, and shows an error toast when the fetch fails.
 */
package com.tm.rentedex.payment

import android.widget.Toast
import com.tm.rentedex.R

internal suspend fun PaymentsActivity.loadPaymentsPage(offset: Int, reset: Boolean) {
        val page = authProvider.fetchPaymentOrders(offset)
        // The activity may have gone away during the suspend call, so nothing is touched after
        // that.
        if (isDestroyed || !isBound) return

        setLoading(false, showSpinner = false)
        if (page == null) {
            // A null page while logged out closes the screen instead of showing an error.
            if (!settingsProvider.isLoggedIn()) {
                finish()
                return
            }
            if (reset) {
                orders.clear()
                adapter.submitItems(emptyList<PaymentOrder>())
                hasMore = false
            }
            Toast.makeText(this, R.string.payment_load_error, Toast.LENGTH_LONG).show()
            return
        }

        hasMore = page.hasMore
        if (reset) {
            orders.clear()
            orders.addAll(page.items)
            adapter.submitItems(orders.toList())
        } else {
            orders.addAll(page.items)
            adapter.submitAppend(page.items)
        }
    }
