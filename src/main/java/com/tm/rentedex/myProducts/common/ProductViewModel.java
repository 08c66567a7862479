/*
 * Holds the UI state of a product options screen for one category and product key. The state is
 * kept in a MutableStateFlow and exposed read-only as uiState. refresh starts a
 * ProductOptionsLoadAction in viewModelScope. updateState records a failure with a lock-free
 * compare-and-set loop.
 */
package com.tm.rentedex.myProducts.common;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ProductViewModel extends AndroidViewModel {
    /**
     * uiState is a read-only view of the same flow, so collectors see every value written to
     * state.
     */
    public final StateFlow<MyProductOptionsUiState> uiState;
    public final String category;
    public final MutableStateFlow<MyProductOptionsUiState> state;
    public final ProductRepository repository;

    public ProductViewModel(Application application, String category, String productKey) {
        super(application);
        this.category = category;
        this.repository = new ProductRepository(application, productKey);
        // Starts with the first flag true, error and networkError false, no errorCode, loaded
        // false and no groups.
        this.state = StateFlowKt.MutableStateFlow(new MyProductOptionsUiState(true, false, false, null, false, CollectionsKt.emptyList()));
        this.uiState = FlowKt.asStateFlow(this.state);
    }
    public final void refresh() {
        // The coroutine runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new ProductOptionsLoadAction(this).run(continuation));
    }
    public static final void updateState(ProductViewModel productViewModel, boolean z, String str) {
        MutableStateFlow<MyProductOptionsUiState> stateFlow = productViewModel.state;
        while (true) {
            MyProductOptionsUiState value = stateFlow.getValue();
            MyProductOptionsUiState productOptionsUiState = value;
            MyProductOptionsUiState s = productOptionsUiState;
            // The first flag is always cleared. When groups are already loaded, the existing error
            // fields are kept. Otherwise error becomes true, networkError takes z and errorCode
            // takes str.
            MyProductOptionsUiState updated = s.getLoaded() ? s.copy(false, s.getError(), s.getNetworkError(), s.getErrorCode(), s.getLoaded(), s.getGroups()) : s.copy(false, true, z, str, s.getLoaded(), s.getGroups());
            // If another writer changed the state after it was read, compareAndSet fails and the
            // loop rebuilds the value from the newer state.
            if (stateFlow.compareAndSet(value, updated)) {
                return;
            }
        }
    }
}
