package com.tm.rentedex.myProducts.cars.form

/** The name the car form uses for [FormDeferredAction]: its helpers made on demand and its deferred actions. */
typealias FormProviders = FormDeferredAction
