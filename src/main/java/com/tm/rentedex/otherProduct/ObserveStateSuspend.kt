/*
 * Collects the category view model's options flow into a ScreenStateCollector and suspends for as
 * long as the flow keeps emitting.
 */
package com.tm.rentedex.otherProduct

import com.tm.rentedex.utils.ScreenStateCollector
class ObserveStateSuspend(private val fragment: OtherProductFragment2) {
    suspend operator fun invoke() {
        fragment.categoryViewModel.optionsFlow.collect(ScreenStateCollector(26,fragment))
    }
}
