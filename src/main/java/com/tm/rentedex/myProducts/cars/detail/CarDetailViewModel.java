/*
 * Keeps the state of one car detail screen in a MutableStateFlow and exposes it read-only as
 * uiStateFlow. reload and loadMoreIfNeeded start coroutines in the view model scope and pass this
 * view model to LoadDetailContinuationKt and RefreshReviewsContinuationKt. Those can reach the
 * repositories built in the constructor through the public fields. updateState writes a failed
 * load into the shared state with a compare-and-set loop, so a concurrent writer is not
 * overwritten. buildDetailData returns a detail whose review count is one lower.
 */
package com.tm.rentedex.myProducts.cars.detail;

import android.app.Application;

import com.tm.rentedex.carProduct.detail.CarProductDetail;
import com.tm.rentedex.otherProduct.detail.ReviewRepository;
import com.tm.rentedex.otherProduct.detail.ReviewsUiState;
import com.tm.rentedex.settings.SettingsStore;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class CarDetailViewModel extends AndroidViewModel {
    public final MyCarDetailRepository repository;
    public final SettingsStore settingsRepository;
    public final String sourceId;
    public final MutableStateFlow<MyCarProductDetailUiState> uiState;
    public final StateFlow<MyCarProductDetailUiState> uiStateFlow;
    public final ReviewRepository productDataSource;
    public boolean loading;
    // True while a review reaction request runs.
    public boolean isActionLoading;

    public CarDetailViewModel(Application application, String sourceId) {
        super(application);
        this.sourceId = sourceId;
        this.repository = new MyCarDetailRepository(application);
        this.settingsRepository = new SettingsStore(application);
        this.productDataSource = new ReviewRepository(application, "CAR");
        // Starts with every flag false, no error code, detail or review action message, and an
        // empty ReviewsUiState.
        MutableStateFlow<MyCarProductDetailUiState> state = StateFlowKt.MutableStateFlow(new MyCarProductDetailUiState(false, false, false, null, null, false, false, false, new ReviewsUiState(), null));
        this.uiState = state;
        // Observers read this read-only view, while writes go through uiState.
        this.uiStateFlow = FlowKt.asStateFlow(state);
    }

    /**
     * Applies a failed load to the state. networkError and errorCode are written only while no detail
     * is shown.
     */
    public static final void updateState(CarDetailViewModel carDetailViewModel, boolean networkError, String errorCode) {
        MyCarProductDetailUiState value;
        MyCarProductDetailUiState myCarProductDetailUiState;
        MutableStateFlow<MyCarProductDetailUiState> state = carDetailViewModel.uiState;
        // Builds the new state from the value just read and loops until the state accepts it.
        do {
            value = state.getValue();
            myCarProductDetailUiState = value;
            MyCarProductDetailUiState s = value;
            // Keep already loaded details; only report the error when nothing was loaded yet
            if (myCarProductDetailUiState.getDetail() != null) {
                // With a detail present, only the first flag is cleared; error, networkError and
                // errorCode keep their earlier values, so this call's networkError and errorCode
                // arguments are not used.
                myCarProductDetailUiState = s.copy(false, s.getError(), s.getNetworkError(), s.getErrorCode(), s.getDetail(), s.isCanceling(), s.getCancelFailed(), s.getCanceled(), s.getReviews(), s.getReviewActionMessage());
            } else {
                // Mask 1008 leaves the first four arguments unmasked: the first flag is cleared,
                // the second set, and networkError and errorCode stored.
                myCarProductDetailUiState = s.copy(false, true, networkError, errorCode, s.getDetail(), s.isCanceling(), s.getCancelFailed(), s.getCanceled(), s.getReviews(), s.getReviewActionMessage());
            }
        } while (!state.compareAndSet(value, myCarProductDetailUiState));
    }

    /**
     * Example: a product with reviewCount 3 comes back with 2, and one with 0 stays at 0.
     */
    public static final MyCarProductDetail buildDetailData(CarDetailViewModel carDetailViewModel, MyCarProductDetail myCarProductDetail) {
        CarProductDetail carProductDetail = myCarProductDetail.getProduct();
        // One review fewer, never below zero
        int reviewCount = carProductDetail.getReviewCount() - 1;
        if (reviewCount < 0) {
            reviewCount = 0;
        }
        // Every other field of the given detail is passed unchanged to the new MyCarProductDetail.
        return new MyCarProductDetail(MyCarProductDetail.withReviewCount(carProductDetail, reviewCount), myCarProductDetail.getIgnoreReason(), myCarProductDetail.getTotalCalls(), myCarProductDetail.getTotalSms(), myCarProductDetail.getContactStatVisible(), myCarProductDetail.getConfirmationCode(), myCarProductDetail.getPhoneNumbers(), myCarProductDetail.getActiveUntil());
    }

    public final void reload() {
        // Runs in the view model scope with the default context and start, so it is scheduled at
        // once and is cancelled when the view model is cleared; each call launches a separate
        // load.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> LoadDetailContinuationKt.loadDetailContinuation(this, continuation));
    }

    public final void loadMoreIfNeeded() {
        ReviewsUiState reviewsUiState = this.uiState.getValue().getReviews();
        // Skip while reviews are loading or were already loaded without error
        if (reviewsUiState.isLoading() || reviewsUiState.isLoadingMore() || (reviewsUiState.getHasLoaded() && !reviewsUiState.getError())) {
            return;
        }
        // Same scope and start rules as reload; the fetch itself is handed to
        // RefreshReviewsContinuationKt.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> RefreshReviewsContinuationKt.refreshReviewsContinuation(this, continuation));

    }
}
