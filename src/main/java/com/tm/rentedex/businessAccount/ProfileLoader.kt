/*
 * Loads a business profile off the main thread, stores it on the activity, normalizes its type,
 * binds it, marks it viewed and logs an analytics view event. Any failure except cancellation
 * clears the profile and shows an error view.
 */
package com.tm.rentedex.businessAccount

import android.os.Bundle
import app.ui.ListLoadError
import app.ui.ErrorViewUtils
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BusinessProfileDetailActivity.loadProfile(profileId: String) {
    try {
        val loaded = withContext(Dispatchers.IO) {
            viewModel.fetchProfile(profileId)
        }
        profile = loaded
        // Set only on the first successful load, so reloads keep the original following state.
        if (followingAtOpen == null) followingAtOpen = loaded.following
        val rawType = loaded.pType ?: intent.getStringExtra("extra_type")
        // Trimmed and case-insensitive, so " car " becomes CAR, while null or unknown values
        // become PART.
        type = when (rawType?.trim()?.uppercase(Locale.ROOT)) {
            "CAR" -> "CAR"
            "OTHER" -> "OTHER"
            else -> "PART"
        }
        bindProfile(loaded)
        val listingId = loaded.id?.takeIf(String::isNotBlank) ?: profileId
        ViewedListingMarker.markViewed(this, "BUSINESS_PROFILE", this, listingId)
        val profileName = loaded.name?.takeIf(String::isNotBlank)
            ?: intent.getStringExtra("extra_name").orEmpty()
        val params = Bundle().apply {
            putString("item_id", "BUSINESS_PROFILES_DETAILS")
            putString("item_name", "Biznes profil")
            putString("profilName", profileName.take(100))
        }
        FirebaseAnalytics.getInstance(applicationContext).logEvent("view_item", params)
    } catch (error: Exception) {
        // Cancellation is rethrown so the coroutine ends instead of showing an error.
        if (error is CancellationException) throw error
        profile = null
        showError(ErrorViewUtils.toListLoadError(error, this) ?: ListLoadError(14, null, null, false))
    }
}
