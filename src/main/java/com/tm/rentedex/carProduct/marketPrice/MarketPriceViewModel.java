/*
 * Holds the market price screen state in a StateFlow seeded with an empty MarketPriceUiState.
 * loadMarketPrice either sets an error state right away for a blank product id or launches
 * LoadMarketPriceContinuation in the view model scope, and observers collect state for each
 * update.
 */
package com.tm.rentedex.carProduct.marketPrice;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class MarketPriceViewModel extends AndroidViewModel {
    public final String productId;
    public final MarketPriceRepository repository;
    public final MutableStateFlow<MarketPriceUiState> mutableState;
    /**
     * A read-only view over mutableState, so collectors see every value set on it.
     */
    public final StateFlow<MarketPriceUiState> state;

    public MarketPriceViewModel(Application application, String productId) {
        super(application);
        this.productId = productId;
        this.repository = new MarketPriceRepository(application);
        // The initial state has no data and no error; a blank id below sets the error flag.
        MutableStateFlow<MarketPriceUiState> initialState = StateFlowKt.MutableStateFlow(new MarketPriceUiState());
        this.mutableState = initialState;
        this.state = FlowKt.asStateFlow(initialState);
    }

    public final void loadMarketPrice() {
        // isBlank is true for an empty id and for one made only of whitespace, such as "  ", so
        // neither reaches the repository.
        if (StringsKt.isBlank(this.productId)) {
            this.mutableState.getClass();
            this.mutableState.setValue(new MarketPriceUiState(false, true, null, null));
            return;
        }
        // Launched in viewModelScope, so it is cancelled when the view model is cleared; each call
        // starts a new coroutine, and nothing stops two loads from overlapping.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadMarketPriceContinuation(this, null));
    }
}
