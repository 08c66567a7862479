package com.tm.rentedex.myProducts.other.detail;

import android.app.Application;

import androidx.lifecycle.a0_2;

import com.tm.rentedex.otherProduct.detail.OtherProductDetail;
import com.tm.rentedex.otherProduct.detail.ReviewRepository;
import com.tm.rentedex.otherProduct.detail.ReviewsUiState;
import com.tm.rentedex.settings.SettingsStore;

public final class OtherProductDetailViewModel extends androidx.lifecycle.a_2 {
    public final kotlinx.coroutines.flow.H_2 uiStateFlow;
    public final kotlinx.coroutines.flow.S_2 uiState;
    public final String productId;
    public final OtherProductDetailRepository localSource;
    public final SettingsStore settings;
    public final ReviewRepository repository;
    public boolean isRefreshing;

    public OtherProductDetailViewModel(Application application, String id) {
        super(application);
        this.productId = id;
        this.localSource = new OtherProductDetailRepository(application);
        this.settings = new SettingsStore(application);
        this.repository = new ReviewRepository(12, application, "OTHER");
        kotlinx.coroutines.flow.S_2 mutable = kotlinx.coroutines.flow.l.b(new OtherProductDetailUiState(
                false, false, false, null, null, false, false, false,
                new ReviewsUiState(), null));
        this.uiState = mutable;
        this.uiStateFlow = new kotlinx.coroutines.flow.H_2(mutable);
    }

    /**
     * Compare-and-set loop: the state is re-read and the update retried until no other update
     * slipped in between, so no change is lost.
     */
    public static final void setLoading(OtherProductDetailViewModel vm, boolean isLoading, String errorMessage) {
        kotlinx.coroutines.flow.S_2 state = vm.uiState;
        while (true) {
            Object previous = state.getValue();
            OtherProductDetailUiState uiState = (OtherProductDetailUiState) previous;
            // Once a detail is present, isLoading and errorMessage are not applied.
            OtherProductDetailUiState next = uiState.detail != null
                    ? OtherProductDetailUiState.a(uiState, false, false, false, null, null, false, false, null, null, 1022)
                    : OtherProductDetailUiState.a(uiState, false, true, isLoading, errorMessage, null, false, false, null, null, 1008);

            if (state.f(previous, next)) {
                break;
            }
        }
    }

    public static final MyOtherProductDetail withDecrementedRow(OtherProductDetailViewModel vm, MyOtherProductDetail detail) {
        OtherProductDetail product = detail.product;
        int reviewCount = product.reviewCount;
        // One below reviewCount, floored at zero: 5 becomes 4 and 0 stays 0. All other fields of
        // the detail are copied unchanged.
        int callCount = reviewCount - 1;
        if (callCount < 0) {
            callCount = 0;
        }
        return new MyOtherProductDetail(
                OtherProductDetail.a(product, false, 0, null, null, callCount, null, 1065353215),
                detail.ignoreReason,
                detail.totalCalls,
                detail.totalSms,
                detail.contactStatVisible,
                detail.confirmationCode,
                detail.phoneNumbers,
                detail.videoUpload,
                detail.autoUp,
                detail.dateCreated,
                detail.activeUntil);
    }

    /**
     * This load always starts, unlike refreshIfNeeded.
     */
    public final void loadDetails() {
        kotlinx.coroutines.E_2.f(a0_2.g(this), null, new LoadReviewsAction(this, null), 3);
    }

    public final void refreshIfNeeded() {
        ReviewsUiState reviews = ((OtherProductDetailUiState) this.uiState.getValue()).reviews;
        // No new load while one is running, or after a load that succeeded. So it runs only before
        // the first load or after an error.
        if (reviews.isLoading) return;
        if (reviews.isLoadingMore) return;
        if (reviews.hasLoaded && !reviews.error) return;
        kotlinx.coroutines.E_2.f(a0_2.g(this), null, new LoadReviewsContinuation(this, null), 3);
    }
}
