package com.tm.rentedex.carProduct

import androidx.lifecycle.a0_2

suspend fun LifecycleCollectCoroutine(screen: CarProductFragment) {
    // The view's lifecycle owner, not the fragment's; throws if no view exists.
    val owner = screen.getViewLifecycleOwner()
    a0_2.h(owner) { CollectAdsCoroutine(screen) }
}
