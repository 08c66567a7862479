/*
 * Hands out the activity's ViewModelStore, so the view models are scoped to that activity.
 */
package com.tm.rentedex.myProducts.common.stats

import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(
    private val activity: ContactsStatActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
