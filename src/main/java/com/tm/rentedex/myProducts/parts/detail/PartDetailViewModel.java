/*
 * Holds the state of one part's detail screen as a MutableStateFlow and exposes it read-only as
 * uiState. Loading and review paging run in the view model's coroutine scope through
 * FetchPartsWithErrorState and RefreshReviews, which receive this view model. Every state change
 * goes through updateState, and updateLoadingState clears the loading flag and records failures.
 */
package com.tm.rentedex.myProducts.parts.detail;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import com.tm.rentedex.otherProduct.detail.ReviewRepository;
import com.tm.rentedex.otherProduct.detail.ReviewsUiState;
import com.tm.rentedex.settings.SettingsStore;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PartDetailViewModel extends AndroidViewModel {

    public final MyPartDetailRepository repository;
    public final SettingsStore settings;
    public final ReviewRepository productCache;
    public final String partId;
    public final Application appContext;

    /**
     * The initial state has every flag false, no detail or error, and an empty ReviewsUiState.
     */
    public final MutableStateFlow<MyPartProductDetailUiState> stateFlow;
    public final StateFlow<MyPartProductDetailUiState> uiState;
    public boolean isReacting;

    public PartDetailViewModel(Application application, String partId) {
        super(application);
        this.partId = partId;
        this.appContext = application;
        this.repository = new MyPartDetailRepository(application);
        this.settings = new SettingsStore(application);
        this.productCache = new ReviewRepository(12, application, "PART");
        this.stateFlow = StateFlowKt.MutableStateFlow(new MyPartProductDetailUiState(false, false, false, null, null, false, false, false, new ReviewsUiState(),
                null));
        this.uiState = FlowKt.asStateFlow(stateFlow);
    }

    // ── Load ─────────────────────────────────────────────────────────────────

    public final void loadParts() {
        // The launched job belongs to viewModelScope, so it is cancelled when the view model is
        // cleared; each call starts a new fetch without checking for one already running.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new FetchPartsWithErrorState(this).invoke(continuation));
    }

    /** The application context, for the error texts of the review actions. */
    public final Context context() {
        return appContext;
    }

    /**
     * Lowers the product's review count by one but not below zero: a count of 3 becomes 2, and 0
     * stays 0.
     */
    public final MyPartProductDetail withPreviousPage(MyPartProductDetail myPartProductDetail) {
        return myPartProductDetail.withReviewCount(Math.max(0, myPartProductDetail.getProduct().getReviewCount() - 1));
    }

    /** Replaces the state with what [update] makes of it, retrying until no concurrent update intervenes. */
    public final void updateState(Function1<MyPartProductDetailUiState, MyPartProductDetailUiState> update) {
        MyPartProductDetailUiState value;
        do {
            // update may run several times when another thread changes the state between the read
            // and compareAndSet, so it should only compute a new state and have no side effects.
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, update.invoke(value)));
    }

    /**
     * When a detail is already shown, only the loading flag is cleared and the rest is kept.
     * Without a detail, the state becomes a failure with hasError (a network failure) and message
     * (the server's error code).
     */
    public final void updateLoadingState(boolean hasError, String message) {
        updateState(s -> s.getDetail() != null
                ? s.copy(false, s.getError(), s.getNetworkError(), s.getErrorCode(), s.getDetail(), s.isCanceling(), s.getCancelFailed(), s.getCanceled(), s.getReviews(), s.getReviewActionMessage())
                : s.copy(false, true, hasError, message, s.getDetail(), s.isCanceling(), s.getCancelFailed(), s.getCanceled(), s.getReviews(), s.getReviewActionMessage()));
    }

    public final void loadMoreIfNeeded() {
        ReviewsUiState reviewsUiState = this.stateFlow.getValue().getReviews();
        // Does nothing while a first or a further page is loading, so repeated calls do not start
        // parallel loads.
        if (reviewsUiState.isLoading() || reviewsUiState.isLoadingMore()) {
            return;
        }
        // A fetch starts only when reviews were never loaded or the last load failed; once reviews
        // have loaded without error, this method starts nothing.
        if (!reviewsUiState.getHasLoaded() || reviewsUiState.getError()) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> new RefreshReviews(this).invoke(continuation));
        }
    }
}
