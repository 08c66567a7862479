/*
 * Passes each UI state emitted by the view model to consumeViewState, suspending while it
 * collects.
 */
package com.tm.rentedex.myProducts.cars.detail

suspend fun observeStateCoroutine(activity: MyCarProductDetailActivity) {
    activity.getViewModel().uiStateFlow.collect { activity.consumeViewState(it) }
}
