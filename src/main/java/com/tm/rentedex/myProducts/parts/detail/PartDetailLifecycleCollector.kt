package com.tm.rentedex.myProducts.parts.detail

import androidx.lifecycle.a0_2
import com.google.firebase.sessions.x_2

class PartDetailLifecycleCollector(private val owner: PartDetailFragment3) {
    suspend fun start() {
        // Collects the detail state bound to the view's lifecycle
        a0_2.h(owner.viewLifecycleOwner) {
            owner.getViewModel().stateHolder.state.collect(x_2(21, owner))
        }
    }
}
