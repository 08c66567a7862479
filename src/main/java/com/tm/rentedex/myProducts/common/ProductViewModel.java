package com.tm.rentedex.myProducts.common;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.a0_2;

import kotlinx.coroutines.E_2;
import kotlinx.coroutines.flow.H_2;
import kotlinx.coroutines.flow.S_2;

public final class ProductViewModel extends AndroidViewModel {
    public final H_2 uiState;
    public final String category;
    public final S_2 state;
    public final ProductRepository repository;

    public ProductViewModel(Application application, String category, String productKey) {
        super(application);
        this.category = category;
        this.repository = new ProductRepository(application, productKey);
        this.state = kotlinx.coroutines.flow.l.b(new ProductOptionsUiState(true, false, false, null, false, kotlin.collections.B_2.c));
        this.uiState = new H_2(this.state);
    }
    public final void refresh() {
        E_2.f(a0_2.g(this), null, new ProductOptionsLoadAction(this, null), 3);
    }
    public static final void updateState(ProductViewModel productViewModel, boolean z, String str) {
        S_2 stateFlow = productViewModel.state;
        while (true) {
            Object value = stateFlow.getValue();
            ProductOptionsUiState productOptionsUiState = (ProductOptionsUiState) value;
            // Once loaded is set, z and str are ignored and only the first flags are cleared;
            // otherwise z and str are recorded.
            ProductOptionsUiState updated = productOptionsUiState.loaded ? ProductOptionsUiState.copy(productOptionsUiState, false, false, false, (String) null, 62) : ProductOptionsUiState.copy(productOptionsUiState, false, true, z, str, 48);
            if (stateFlow.f(value, updated)) {
                return;
            }
        }
    }
}
