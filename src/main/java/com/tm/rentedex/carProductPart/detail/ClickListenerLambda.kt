package com.tm.rentedex.carProductPart.detail

/** The part page's deferred actions (confirmations, refreshes) under the name its click handler uses. */
typealias ClickListenerLambda = DetailValueProvider
