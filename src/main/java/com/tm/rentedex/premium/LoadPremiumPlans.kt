/*
 * Fetches the premium catalog on the IO dispatcher, caches the raw response in preferences and
 * parses it. Back on the caller's context, it hides the loading indicator and shows the catalog,
 * or shows an error dialog when no cached copy was already displayed.
 */
package com.tm.rentedex.premium

import android.view.View
import com.tm.rentedex.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadPremiumPlans(
    private val fragment: PremiumSheetFragment,
    private val hasCache: Boolean
) {
    suspend fun run() {
        val catalog = try {
            val repo = fragment.prefsLazy.value
            withContext(Dispatchers.IO) {
                val responseBody = repo.api.postRequest(
                    apiEndPoint = "path.premium_types",
                    params = repo.commonParams()
                )
                // Keep the latest response cached; a blank one clears the cache
                val editor = repo.settings.prefs.edit()
                if (!responseBody.isNullOrBlank()) {
                    editor.putString("premiumTypes", responseBody)
                } else {
                    editor.remove("premiumTypes")
                }
                editor.apply()
                repo.parsePremiumTypes(responseBody)
            }
        } catch (e: Exception) {
            // Any failure in the request, the caching or the parsing yields a null catalog.
            null
        }

        // A null binding means the view is gone, so the result is dropped.
        val currentBinding = fragment.binding ?: return
        currentBinding.premiumLoading.visibility = View.GONE
        if (catalog != null) {
            fragment.updatePremiumState(catalog)
        } else if (!hasCache) {
            PremiumSheetFragment.showErrorDialog(fragment, fragment.getString(R.string.network_error))
        }
    }
}
