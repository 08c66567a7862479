package com.tm.rentedex.myProducts.cars.form

import androidx.recyclerview.widget.GridLayoutManager

class CarProductFormActivitySetupExtraPhotos51(i: Int) : GridLayoutManager(i) {
    /**
     * g() always returns false; all other behaviour comes from GridLayoutManager.
     */
    override fun g(): Boolean = false
}
