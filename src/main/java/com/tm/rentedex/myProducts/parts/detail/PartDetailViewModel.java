package com.tm.rentedex.myProducts.parts.detail;

import android.app.Application;

import com.tm.rentedex.carProductPart.detail.CarProductPartDetail;
import com.tm.rentedex.otherProduct.detail.ReviewRepository;
import com.tm.rentedex.otherProduct.detail.ReviewsUiState;
import com.tm.rentedex.settings.SettingsStore;

public final class PartDetailViewModel extends androidx.lifecycle.a_2 {

    public final MyPartDetailRepository repository;
    public final SettingsStore settings;
    public final ReviewRepository productCache;
    public final String partId;

    public final kotlinx.coroutines.flow.S_2 _state;
    public final kotlinx.coroutines.flow.H_2 state;
    public boolean busy;

    public PartDetailViewModel(Application application, String partId) {
        super(application);
        this.partId = partId;
        this.repository = new MyPartDetailRepository(application);
        this.settings = new SettingsStore(application);
        this.productCache = new ReviewRepository(12, application, "PART");
        // The initial state has no detail, no message and an empty ReviewsUiState.
        this._state = kotlinx.coroutines.flow.l.b(new MyPartProductDetailUiState(false, false, false, null, null, false, false, false, new ReviewsUiState(),
                null));
        this.state = new kotlinx.coroutines.flow.H_2(_state);
    }

    // ── Load ─────────────────────────────────────────────────────────────────

    public final void loadParts() {
        kotlinx.coroutines.E_2.f(androidx.lifecycle.a0_2.g(this), null,
                new FetchPartsWithErrorState(this, null), 3);
    }

    /**
     * This returns a copy whose product reviewCount is one lower, floored at 0. For example, 5
     * becomes 4 and 0 stays 0. Every other field is passed through unchanged.
     */
    public static final MyPartProductDetail withPreviousPage(
            PartDetailViewModel partDetailViewModel,
            MyPartProductDetail myPartProductDetail) {
        partDetailViewModel.getClass();
        return new MyPartProductDetail(CarProductPartDetail.copy(myPartProductDetail.product, false, 0, null,
                null, Math.max(0, myPartProductDetail.product.reviewCount - 1), null, -134217729,
                3),
                myPartProductDetail.phoneNumbers, myPartProductDetail.autoUp,
                myPartProductDetail.isNewProduct, myPartProductDetail.dateCreated,
                myPartProductDetail.activeUntil,
                myPartProductDetail.contactStatVisible, myPartProductDetail.confirmationCode, myPartProductDetail.ignoreReason,
                myPartProductDetail.totalCalls, myPartProductDetail.totalSms, myPartProductDetail.videoUpload
        );
    }

    /**
     * When a detail is already shown, mask 1022 replaces only the first field and keeps the rest.
     * Without a detail, mask 1008 replaces the first four fields with false, true, hasError and
     * message.
     */
    public static final void updateLoadingState(
            PartDetailViewModel partDetailViewModel,
            boolean hasError,
            String message) {
        kotlinx.coroutines.flow.S_2 stateFlow = partDetailViewModel._state;
        Object value;
        MyPartProductDetailUiState myPartProductDetailUiStateCopy$default;
        // This retries until the compare-and-set succeeds, so a concurrent update is never
        // overwritten.
        do {
            value = stateFlow.getValue();
            MyPartProductDetailUiState myPartProductDetailUiState = (MyPartProductDetailUiState) value;
            if (myPartProductDetailUiState.detail != null) {
                myPartProductDetailUiStateCopy$default = MyPartProductDetailUiState.copy$default(myPartProductDetailUiState, false, false, false, null, null, false, false, null, null, 1022);
            } else {
                myPartProductDetailUiStateCopy$default = MyPartProductDetailUiState.copy$default(
                        myPartProductDetailUiState, false, true, hasError, message, null, false, false, null, null, 1008);
            }
        } while (!stateFlow.f(value, myPartProductDetailUiStateCopy$default));
    }

    public final void loadMoreIfNeeded() {
        ReviewsUiState reviewsUiState = ((MyPartProductDetailUiState) this._state.getValue()).reviews;
        // No new request starts while a first load or a load-more is running.
        if (reviewsUiState.isLoading || reviewsUiState.isLoadingMore) {
            return;
        }
        // Reviews are refreshed only if never loaded or if the last attempt failed. Loaded reviews
        // are not fetched again here.
        if (!reviewsUiState.hasLoaded || reviewsUiState.error) {
            kotlinx.coroutines.E_2.f(androidx.lifecycle.a0_2.g(this), null,
                    new RefreshReviews(this, null), 3);
        }
    }
}
