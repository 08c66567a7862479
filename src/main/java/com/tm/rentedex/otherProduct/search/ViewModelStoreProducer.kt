/*
 * Returns the activity's ViewModelStore, which the lambda reads again on each call.
 */
package com.tm.rentedex.otherProduct.search

import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val activity : OtherProductSearchActivity) : (()-> ViewModelStore) by {activity.viewModelStore}
