/*
 * Keeps one car-part page's state in a single MutableStateFlow and starts loading the details when
 * the view model is created. Public methods check that state and return early when their data is
 * missing, already loaded or still loading; otherwise they launch work in viewModelScope. Action
 * classes receive this view model and write their results back through mutableState, so those
 * members are internal.
 */
package com.tm.rentedex.carProductPart.detail

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.tm.rentedex.utils.ListingPhoneCheck
import com.tm.rentedex.ad.AdvStatisticHelper
import com.tm.rentedex.otherProduct.detail.ReviewRepository
import com.tm.rentedex.otherProduct.detail.ReviewsUiState
import com.tm.rentedex.realmModels.ProductContactStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CarProductPartDetailViewModel(
    application: Application,
    internal val partId: String,
    internal val showSimilars: Boolean,
) : AndroidViewModel(application) {
    internal val errorMapper = ProductRepository(application)
    internal val localStore = ContactLookup(application)
    internal val partApi = ProductActions(application)
    internal val partRepository = ReviewRepository(application, "PART")
    internal val contactStore = CarProductPartRepository(application)
    internal val adLoader = AdvStatisticHelper()
    internal var isFlagged = false
    /**
     * Starts with isLoading true and product null, so loadSimilars and fetchContacts return early
     * until the details load fills them in.
     */
    internal val mutableState = MutableStateFlow(
        CarProductPartDetailUiState(
            isLoading = true,
            reviews = ReviewsUiState(),
            product = null,
            similarProducts = CarProductPartSimilarUiState(emptyList(), emptyList(), false, false)
        )
    )
    val uiState: StateFlow<CarProductPartDetailUiState> = mutableState.asStateFlow()

    init {
        // Launched once per instance, and a view model outlives configuration changes, so rotating
        // the screen does not reload.
        viewModelScope.launch {
            loadDetailsCoroutine()
        }
    }

    internal suspend fun resolveContacts(
        product: CarProductPartDetail
    ): CarProductPartDetail {

        // Stored contacts are looked up only when ListingPhoneCheck.isFullNumber returns false for the phone number.
        if (ListingPhoneCheck.isFullNumber(product.phoneNumber)) return product

        val saved = ProductContactStore.apply(
            type = "PART",
            productId = product.id,
            contactUpdate = product.contactUpdate
        ) ?: return product

        // Saved values replace the product's only when usable: a blank seller number keeps the
        // product's number, and an empty extra list keeps its extras, so saved "" and [b] give the
        // old number with [b].
        return product.copy(
            phoneNumber = saved.sellerPhoneNumber?.takeIf { it.isNotBlank() } ?: product.phoneNumber,
            extraPhoneNumbers = saved.extraPhoneNumbers.takeIf { it.isNotEmpty() } ?: product.extraPhoneNumbers
        )
    }

    fun loadSimilars() {
        if (!showSimilars) return
        val currentState = mutableState.value
        // Similars load at most once; a call after hasLoaded, or while the details or the similars
        // are loading, does nothing.
        if (currentState.product == null || currentState.similarProducts.isLoading || currentState.similarProducts.hasLoaded || currentState.isLoading) return
        viewModelScope.launch {
            QuestionsLoader()
        }
    }

    fun loadMore() {
        val reviewState = mutableState.value.reviews
        if (reviewState.isLoading || reviewState.isLoadingMore) return
        // Only a first load or a retry after an error goes on: hasLoaded true with error true
        // launches again, while error false returns.
        if (reviewState.hasLoaded && !reviewState.error) return
        viewModelScope.launch {
            ReviewsFirstPageLoader()
        }
    }

    fun fetchContacts() {
        val product = mutableState.value.product ?: return
        // Business senders and full numbers need no lookup, and isContactLoading keeps a second
        // request from starting.
        if (product.businessSender != null) return
        if (ListingPhoneCheck.isFullNumber(product.phoneNumber)) return
        if (mutableState.value.isContactLoading) return
        viewModelScope.launch {
            ProductPartLoader(product)
        }
    }

    /** Saves [text] as the part's favourite note (the note sheet's send), which keeps it a favourite. */
    internal suspend fun postMessage(text: String) {
        val product = mutableState.value.product ?: return
        // Runs inside the caller's coroutine rather than launching, so the caller resumes only
        // after the save and its state update finish.
        SaveNoteAction(this, product, text)()
    }

    /** Лайк / анлайк товару */
    fun toggleFavorite() {
        val product = mutableState.value.product ?: return
        // A call while a like or unlike is pending is dropped, and the action works from this
        // product snapshot.
        if (mutableState.value.isFavoriteLoading) return

        viewModelScope.launch {
            ToggleFavoriteAction(this@CarProductPartDetailViewModel, product).invoke()
        }
    }

    /** Builds the view model of one part page, with the application from the extras. */
    class Factory(private val partId: String, private val showSimilars: Boolean = true) : ViewModelProvider.Factory {
        /**
         * The cast assumes this factory is asked only for this view model, and the !! throws when
         * the extras carry no application.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
            CarProductPartDetailViewModel(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY]!!, partId, showSimilars) as T
    }
}
