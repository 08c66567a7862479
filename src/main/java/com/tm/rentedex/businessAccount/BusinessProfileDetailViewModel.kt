/*
 * Runs the profile fetch on the IO dispatcher and turns its outcome into a sealed state, so the
 * screen receives either the loaded profile or a list-load error instead of an exception.
 */
package com.tm.rentedex.businessAccount

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.ui.ErrorViewUtils
import app.ui.ListLoadError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/** What loading a business profile page ended in. */
sealed class BusinessProfileUiState {
    data class Success(val profile: BusinessAccountMain) : BusinessProfileUiState()
    data class Error(val error: ListLoadError) : BusinessProfileUiState()
}

/** Loads the main part of a business profile page for [BusinessProfileDetailActivity]. */
class BusinessProfileDetailViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = BusinessRepository(application)

    /**
     * loadProfile calls this inside Dispatchers.IO; a direct call runs on the caller's dispatcher.
     */
    suspend fun fetchProfile(profileId: String): BusinessAccountMain = BusinessProfileMainFetch(profileId, repository)()

    /** The profile [profileId], or the error that stopped it; a blank id is an error too. */
    suspend fun loadProfile(profileId: String): BusinessProfileUiState = try {
        BusinessProfileUiState.Success(withContext(Dispatchers.IO) { fetchProfile(profileId) })
    } catch (e: CancellationException) {
        // Rethrown rather than mapped to Error, so a cancelled caller still stops.
        throw e
    } catch (e: Exception) {
        // When ErrorViewUtils maps the exception to null, a fixed default ListLoadError is
        // reported.
        BusinessProfileUiState.Error(ErrorViewUtils.toListLoadError(e, getApplication()) ?: ListLoadError(14, null, null, false))
    }
}
