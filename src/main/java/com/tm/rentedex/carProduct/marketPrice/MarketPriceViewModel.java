package com.tm.rentedex.carProduct.marketPrice;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.a0_2;

import kotlinx.coroutines.E_2;
import kotlinx.coroutines.flow.H_2;
import kotlinx.coroutines.flow.S_2;

public final class MarketPriceViewModel extends AndroidViewModel {
    public final String productId;
    public final MarketPriceRepository repository;
    public final S_2<MarketPriceUiState> mutableState;
    public final H_2 state;

    public MarketPriceViewModel(Application application, String str) {
        super(application);
        this.productId = str;
        // Each view model builds its own repository from the application.
        this.repository = new MarketPriceRepository(application);
        // The initial state has no data. Its third argument, 15, differs from the 13 used below.
        S_2<MarketPriceUiState> b = kotlinx.coroutines.flow.l.b(new MarketPriceUiState(null, null, 15));
        this.mutableState = b;
        this.state = new H_2(b);
    }

    public final void loadMarketPrice() {
        // When this check on productId holds, the state is replaced directly and no load is
        // launched.
        if (kotlin.text.p_2.C(this.productId)) {
            S_2<MarketPriceUiState> s_2 = this.mutableState;
            s_2.getClass();
            s_2.g(null, new MarketPriceUiState(null, null, 13));
            return;
        }
        // Otherwise LoadMarketPriceContinuation is launched for this view model; calling it again
        // starts another load.
        E_2.f(a0_2.g(this), null, new LoadMarketPriceContinuation(this, null), 3);
    }
}
