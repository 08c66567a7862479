package com.tm.rentedex.myProducts.cars.detail;

import android.app.Application;

import com.tm.rentedex.carProduct.detail.CarProductDetail;
import com.tm.rentedex.otherProduct.detail.ReviewRepository;
import com.tm.rentedex.otherProduct.detail.ReviewsUiState;
import com.tm.rentedex.settings.SettingsStore;

/**
 * Holds the detail screen state for the car given by sourceId. uiState is changed here and
 * observed through uiStateFlow.
 */
public final class CarDetailViewModel extends androidx.lifecycle.a_2 {
    public final MyCarDetailRepository repository;
    public final SettingsStore settingsRepository;
    public final String sourceId;
    public final kotlinx.coroutines.flow.S_2 uiState;
    public final kotlinx.coroutines.flow.H_2 uiStateFlow;
    public final ReviewRepository productDataSource;
    public boolean loading;

    public CarDetailViewModel(Application application, String str) {
        super(application);
        this.sourceId = str;
        this.repository = new MyCarDetailRepository(application);
        this.settingsRepository = new SettingsStore(application);
        this.productDataSource = new ReviewRepository(12, application, "CAR");
        // Starts with no detail loaded and an empty reviews state.
        kotlinx.coroutines.flow.S_2 state = kotlinx.coroutines.flow.l.b(new MyCarProductDetailUiState(false, false, false, null, null, false, false, false, new ReviewsUiState(), null));
        this.uiState = state;
        this.uiStateFlow = new kotlinx.coroutines.flow.H_2(state);
    }

    /**
     * Applies a failed load to the state. z and str are written only while no detail is shown.
     */
    public static final void updateState(CarDetailViewModel carDetailViewModel, boolean z, String str) {
        Object value;
        String str2;
        kotlinx.coroutines.flow.S_2 state = carDetailViewModel.uiState;
        // Builds the new state from the value just read and loops until state.f accepts it.
        do {
            value = state.getValue();
            MyCarProductDetailUiState myCarProductDetailUiState = (MyCarProductDetailUiState) value;
            // Keep already loaded details; only report the error when nothing was loaded yet
            if (myCarProductDetailUiState.detail != null) {
                str2 = str;
                // Mask 1022 leaves only the first argument unmasked, so only that flag is cleared
                // and everything else is kept.
                myCarProductDetailUiState = MyCarProductDetailUiState.copy$default(myCarProductDetailUiState, false, false, false, null, null, false, false, null, null, 1022);
            } else {
                str2 = str;
                // Mask 1008 leaves the first four arguments unmasked: the first flag is cleared,
                // the second set, and z and str stored.
                myCarProductDetailUiState = MyCarProductDetailUiState.copy$default(myCarProductDetailUiState, false, true, z, str2, null, false, false, null, null, 1008);
            }
        } while (!state.f(value, myCarProductDetailUiState));
    }

    /**
     * Returns a copy whose product has one review fewer and whose other fields are carried over. A
     * count of 5 becomes 4; 0 stays 0.
     */
    public static final MyCarProductDetail buildDetailData(CarDetailViewModel carDetailViewModel, MyCarProductDetail myCarProductDetail) {
        CarProductDetail carProductDetail = myCarProductDetail.product;
        // One review fewer, never below zero
        int i = carProductDetail.reviewCount - 1;
        if (i < 0) {
            i = 0;
        }
        return new MyCarProductDetail(CarProductDetail.copy$default(carProductDetail, 0, null, null, false, i, null, -1, 4087), myCarProductDetail.ignoreReason, myCarProductDetail.totalCalls, myCarProductDetail.totalSms, myCarProductDetail.contactStatVisible, myCarProductDetail.confirmationCode, myCarProductDetail.phoneNumbers, myCarProductDetail.activeUntil);
    }

    public final void reload() {
        // Each call starts a new load; nothing here cancels one already running.
        kotlinx.coroutines.E_2.f(androidx.lifecycle.a0_2.g(this), null, new LoadDetailContinuation(this, null), 3);
    }

    public final void loadMoreIfNeeded() {
        ReviewsUiState reviewsUiState = ((MyCarProductDetailUiState) this.uiState.getValue()).reviews;
        // Skip while reviews are loading or were already loaded without error
        if (reviewsUiState.isLoading || reviewsUiState.isLoadingMore || (reviewsUiState.hasLoaded && !reviewsUiState.error)) {
            return;
        }
        kotlinx.coroutines.E_2.f(androidx.lifecycle.a0_2.g(this), null, new RefreshReviewsContinuation(this, null), 3);
    }
}
