/*
 * Returns the activity's default ViewModelProvider.Factory by passing the call to a lambda.
 */
package com.tm.rentedex.otherProduct.search

import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(private val activity : OtherProductSearchActivity) : (()-> ViewModelProvider.Factory) by {activity.defaultViewModelProviderFactory}
