/*
 * Keeps the contacts-stats screen state for one product in a MutableStateFlow and exposes it
 * read-only through state. refresh either writes an error-style state at once or launches
 * loadStats in the view model's scope, handing it this view model.
 */
package com.tm.rentedex.myProducts.common.stats;

import android.app.Application;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class StatsViewModel extends androidx.lifecycle.AndroidViewModel {
    public final StateFlow<ContactsStatUiState> state;

    public final MutableStateFlow<ContactsStatUiState> stateFlow;

    public final StatsRepository repository;

    public final String productId;
    public final String productType;
    public final String mainPhone;

    public StatsViewModel(Application app, String itemId, String itemType, String phone) {
        super(app);
        this.productId = itemId;
        this.productType = itemType;
        this.mainPhone = phone;
        this.repository = new StatsRepository(app);
        // The screen starts with both flags false and a null third value. A blank-id refresh sets
        // only the second flag.
        MutableStateFlow<ContactsStatUiState> flow = StateFlowKt.MutableStateFlow(new ContactsStatUiState(false, false, null));
        this.stateFlow = flow;
        this.state = FlowKt.asStateFlow(flow);
    }

    public final void refresh() {
        // When the product id is blank, the state is replaced at once and no load starts.
        if (kotlin.text.StringsKt.isBlank(this.productId)) {
            MutableStateFlow<ContactsStatUiState> flow = this.stateFlow;
            ContactsStatUiState errorState = new ContactsStatUiState(false, true, null);
            flow.setValue(errorState);
        } else {
            // The coroutine runs in viewModelScope, so it is cancelled when the view model is
            // cleared. Each refresh call launches its own job.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> LoadStatsJobKt.loadStats(this, continuation));

        }
    }
}
