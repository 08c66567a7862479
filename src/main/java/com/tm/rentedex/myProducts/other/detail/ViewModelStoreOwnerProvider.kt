/*
 * Returns the activity's ViewModelStore when invoked, scoping any view models obtained through it
 * to that activity.
 */
package com.tm.rentedex.myProducts.other.detail

import androidx.lifecycle.ViewModelStore

class ViewModelStoreOwnerProvider(private val activity: MyOtherProductDetailActivity) : kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
