package com.tm.rentedex.myProducts.cars.detail

import androidx.lifecycle.a0_2

class LifecycleStateLambda(val fragment: CarDetailFragment) : suspend (Any?) -> Unit {

    override suspend fun invoke(scope: Any?) {
        // Binds collection to fragment.u() rather than to the fragment itself.
        a0_2.h(fragment.u(), StateCollectLambda(fragment))
    }
}
