package com.tm.rentedex.carProduct.brand

import androidx.lifecycle.a0_2

internal suspend fun CarBrandModelSelectActivity.startBrandCollection() {
        // collectBrandFlow runs only inside the block given to a0_2.h, with this activity passed.
        a0_2.h(this) { collectBrandFlow() }
}
