/*
 * Supplies the activity's view model store, typed as Any, when invoked.
 */
package com.tm.rentedex.myProducts.parts.detail

import androidx.activity.ComponentActivity as t_2

internal class ViewModelStoreProvider(activity: MyPartProductDetailActivity) :
    () -> Any {
    private val owner: t_2 = activity
    override fun invoke(): Any = owner.viewModelStore
}
