/*
 * Returns the creation extras for a view model: those from extrasProducer when it is set,
 * otherwise the activity's defaults.
 */
package com.tm.rentedex.otherProduct.search

import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProducer(val activity : OtherProductSearchActivity) : (()-> CreationExtras) {
    val extrasProducer : (()-> CreationExtras)? = null

    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?:
        activity.defaultViewModelCreationExtras
}
