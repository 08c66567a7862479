package com.tm.rentedex.myProducts.cars.detail

import androidx.lifecycle.a0_2
import com.google.firebase.sessions.x_2
import kotlinx.coroutines.CoroutineScope

class RepeatOnStartCollector(private val fragment: PaymentFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Reading viewLifecycleOwner throws when the fragment has no view, so start only after the
        // view exists.
        a0_2.h(fragment.viewLifecycleOwner) {
            fragment.paymentViewModel.value.uiState.collect(x_2(15, fragment))
        }
    }
}
