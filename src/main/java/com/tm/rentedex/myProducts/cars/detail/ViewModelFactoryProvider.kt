/*
 * Returns the activity's default view-model provider factory on every call.
 */
package com.tm.rentedex.myProducts.cars.detail

class ViewModelFactoryProvider(val activity: MyCarProductDetailActivity) : () -> Any? {

    override fun invoke(): Any? {
        return activity.defaultViewModelProviderFactory

    }
}
