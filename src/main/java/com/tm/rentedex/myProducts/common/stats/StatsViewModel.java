package com.tm.rentedex.myProducts.common.stats;

import android.app.Application;

import androidx.lifecycle.a0_2;

import kotlinx.coroutines.E_2;
import kotlinx.coroutines.flow.H_2;
import kotlinx.coroutines.flow.S_2;

public final class StatsViewModel extends androidx.lifecycle.a_2 {
    public final H_2 state;

    public final S_2 stateFlow;

    public final StatsRepository repository;

    public final String productId;
    public final String productName;
    public final String productType;

    public StatsViewModel(Application app, String itemId, String itemName, String itemType) {
        super(app);
        this.productId = itemId;
        this.productName = itemName;
        this.productType = itemType;
        this.repository = new StatsRepository(app);
        S_2 flow = kotlinx.coroutines.flow.l.b(new ContactsStatUiState(null, 7));
        this.stateFlow = flow;
        this.state = new H_2(flow);
    }

    public final void refresh() {
        // When p_2.C accepts the id, the state is replaced at once and no load starts.
        if (kotlin.text.p_2.C(this.productId)) {
            S_2 flow = this.stateFlow;
            ContactsStatUiState errorState = new ContactsStatUiState(null, 5);
            flow.g(null, errorState);
        } else {
            // Otherwise LoadStatsJob does the loading and updates the state.
            E_2.f(a0_2.g(this), null, new LoadStatsJob(this, null), 3);
        }
    }
}
