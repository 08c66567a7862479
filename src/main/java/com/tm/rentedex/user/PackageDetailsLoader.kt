/*
 * Fetches package details through the activity's loader and binds the result into its views,
 * showing the content for a success and the error state for a failure.
 */
package com.tm.rentedex.user

import android.view.View
import androidx.core.content.ContextCompat
import com.tm.rentedex.R
import app.ui.ErrorViewUtils

internal class PackageDetailsLoader(private val activity: PackageDetailsActivity) {

    suspend operator fun invoke() {
        val result = activity.loader.fetchPackage()
        // The fetch suspends, so the activity may be destroyed or not yet bound when it returns;
        // either case drops the result.
        if (activity.isDestroyed) return
        if (!activity.isBindingInitialized) return

        val binding = activity.binding
        binding.progressBar.visibility = View.GONE

        when (result) {
            is ContentState -> {
                val details = result.details
                binding.content.visibility = View.VISIBLE
                ErrorViewUtils.bindStateViewsDefault(binding.stateHolder, false, false)
                // The status match ignores case; only an ACTIVE package gets the green colour and
                // selectable items.
                val isActive = details.status.equals("ACTIVE", true)
                binding.statusText.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        if (isActive) R.color.status_green else R.color.status_red,
                    ),
                )
                binding.statusText.text = details.statusText ?: ""
                val dateFrom = details.startingDate?.takeIf { it.isNotBlank() }
                val dateUntil = details.endingDate?.takeIf { it.isNotBlank() }
                // Blank dates are dropped, so two dates give "from - until", one gives just that
                // date and none an empty text.
                binding.periodText.text = listOfNotNull(dateFrom, dateUntil).joinToString(" - ")
                activity.adapter.items.clear()
                activity.adapter.items.addAll(details.items)
                activity.adapter.selectable = isActive
                activity.adapter.notifyDataSetChanged()
            }
            is FailedState -> {
                // A failure with no logged-in user closes the screen instead of showing the error.
                if (!activity.settings.isLoggedIn()) {
                    activity.finish()
                    return
                }
                binding.content.visibility = View.GONE
                ErrorViewUtils.bindStateViewsDefault(binding.stateHolder, true, false, result.error)
            }
        }
    }
}
