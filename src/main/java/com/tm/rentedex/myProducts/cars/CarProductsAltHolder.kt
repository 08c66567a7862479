package com.tm.rentedex.myProducts.cars

/**
 * Declares nothing of its own; all behavior comes from CarListFragment.
 */
class CarProductsAltHolder : CarListFragment()
