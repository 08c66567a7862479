/*
 * Holds the detail screen state of one product in a MutableStateFlow, exposed read-only as
 * uiStateFlow. One value carries the detail, the load errors, the cancel flags and the review
 * list. loadDetails and refreshIfNeeded each launch a Kotlin helper in viewModelScope that
 * receives this view model. setLoading clears the initial flag and records an error when no detail
 * exists, writing through compareAndSet so concurrent updates are not lost.
 */
package com.tm.rentedex.myProducts.other.detail;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import com.tm.rentedex.otherProduct.detail.ReviewRepository;
import com.tm.rentedex.otherProduct.detail.ReviewsUiState;
import com.tm.rentedex.settings.SettingsStore;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class OtherProductDetailViewModel extends AndroidViewModel {
    public final StateFlow<MyOtherProductDetailUiState> uiStateFlow;
    public final MutableStateFlow<MyOtherProductDetailUiState> uiState;
    public final String productId;
    public final OtherProductDetailRepository localSource;
    public final SettingsStore settings;
    public final ReviewRepository repository;
    public boolean isRefreshing;
    /** Set while a like or dislike of a review is on its way, so taps don't overlap. */
    public boolean isReactionInProgress;

    public OtherProductDetailViewModel(Application application, String id) {
        super(application);
        this.productId = id;
        this.localSource = new OtherProductDetailRepository(application);
        this.settings = new SettingsStore(application);
        this.repository = new ReviewRepository(12, application, "OTHER");
        // The state starts with its first flag true, all other flags false, no detail and an empty
        // ReviewsUiState.
        MutableStateFlow<MyOtherProductDetailUiState> mutable = StateFlowKt.MutableStateFlow(new MyOtherProductDetailUiState(
                true, false, false, null, null, false, false, false,
                new ReviewsUiState(), null));
        this.uiState = mutable;
        this.uiStateFlow = FlowKt.asStateFlow(mutable);
    }

    /** The application context, for the error texts of the review actions. */
    public final Context getContext() {
        return getApplication();
    }

    public final void setLoading(boolean isLoading, String errorMessage) {
        MutableStateFlow<MyOtherProductDetailUiState> state = this.uiState;
        // Compare-and-set loop: if another writer changed the value between getValue and
        // compareAndSet, the copy is rebuilt from the new value and tried again.
        while (true) {
            MyOtherProductDetailUiState s = state.getValue();
            // With a detail already loaded, only the first flag is cleared and the earlier error
            // fields stay. Without one, error becomes true, networkError takes isLoading and
            // errorCode takes errorMessage. For example, setLoading(true, "E1") with no detail
            // gives error true, networkError true and errorCode "E1".
            MyOtherProductDetailUiState next = s.getDetail() != null
                    ? s.copy(false, s.getError(), s.getNetworkError(), s.getErrorCode(), s.getDetail(), s.isCanceling(), s.getCancelFailed(), s.getCanceled(), s.getReviews(), s.getReviewActionMessage())
                    : s.copy(false, true, isLoading, errorMessage, s.getDetail(), s.isCanceling(), s.getCancelFailed(), s.getCanceled(), s.getReviews(), s.getReviewActionMessage());

            if (state.compareAndSet(s, next)) {
                break;
            }
        }
    }

    public static final MyOtherProductDetail withDecrementedRow(OtherProductDetailViewModel vm, MyOtherProductDetail detail) {
        return detail.withDecrementedRow();
    }

    public final void loadDetails() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> LoadReviewsActionKt.loadReviews(this, continuation));
    }

    public final void refreshIfNeeded() {
        ReviewsUiState reviews = this.uiState.getValue().getReviews();
        if (reviews.isLoading()) return;
        if (reviews.isLoadingMore()) return;
        // No new load starts while one is running, and a finished load is retried only if it ended
        // in error. For example, hasLoaded true with error false returns, while hasLoaded true
        // with error true launches a new load.
        if (reviews.getHasLoaded() && !reviews.getError()) return;
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> LoadReviewsContinuationKt.loadReviewsContinuation(this, continuation));
    }
}
