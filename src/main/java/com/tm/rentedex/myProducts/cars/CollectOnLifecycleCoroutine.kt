package com.tm.rentedex.myProducts.cars

import androidx.lifecycle.h

internal suspend fun CarsFragment.collectOnLifecycleCoroutine() {
    // StateFlow collection never completes on its own. It ends only when its coroutine is
    // cancelled.
    u().h { collectProductStatesCoroutine() }
}
