package com.tm.rentedex.carProduct.search

/** A caption and value line of a saved search's card (the part and other-goods lists build them too). */
typealias DetailRow = CarSavedSearchLine
