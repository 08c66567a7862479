package com.tm.rentedex.myProducts.common.stats

import com.tm.rentedex.carProduct.marketPrice.StateBindingCollector
import kotlinx.coroutines.CoroutineScope

/** Feeds the view model's state into the screen; the collection never completes on its own. */
class ContactsStatStateCollector(
    private val activity: ContactsStatActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Cancelled by repeatOnLifecycle when the activity drops below STARTED, then restarted
        // with a new collector.
        activity.viewModel.state.collect(StateBindingCollector(activity, 1))
    }
}
