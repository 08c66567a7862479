/*
 * Loads the activity's phone list and updates the UI, guarding every step against stale or late
 * results. A ticket is compared with requestCounter after each suspension, so a superseded call
 * never touches the views.
 */
package com.tm.rentedex.user

import android.view.View
import app.ui.ErrorViewUtils
import com.tm.rentedex.databinding.ListStateBinding

internal suspend fun UserPhonesActivity.loadPhones(force: Boolean, ticket: Int) {
        val viewModel = viewModelOf()
        if (!force) {
            val cached = viewModel.cachedPhones()
            // Without force, a cached list is shown at once, and a refresh is fetched only if the
            // cache is stale.
            if (cached != null && ticket == requestCounter && !isDestroyed && hasBinding) {
                showPhones(cached)
                if (!viewModel.isCacheStale()) return
                val fresh = viewModel.fetchPhones()
                if (ticket != requestCounter || isDestroyed || !hasBinding) return
                when (fresh) {
                    is PhonesContent -> showPhones(fresh.phones)
                    is FailedState2 -> Unit
                }
                return
            }
        }
        // The full-screen state view shows loading only when nothing is listed and the action
        // layout is hidden.
        if (phones.isEmpty()) {
            if (binding.actionLayout.visibility != View.VISIBLE) {
                setPhonesVisible(false)
                ErrorViewUtils.bindStateViewsDefault(binding.stateHolder as ListStateBinding, false, true, null)
            }
        }
        setLoading(true)
        val result = viewModel.fetchPhones()
        if (ticket != requestCounter || isDestroyed || !hasBinding) {
            return
        }
        when (result) {
            is PhonesContent -> {
                showPhones(result.phones)
            }
            is FailedState2 -> {
                if (!settingsProvider.value.isLoggedIn()) {
                    // A logged-out user leaves the screen, and setLoading(false) is skipped on
                    // this path.
                    finish()
                    return
                }
                if (phones.isEmpty()) {
                    if (binding.actionLayout.visibility != View.VISIBLE) {
                        setPhonesVisible(false)
                        // The error goes to the state view only when there is no list and no
                        // action layout; otherwise a toast is shown.
                        ErrorViewUtils.bindStateViewsDefault(
                            binding.stateHolder as ListStateBinding,
                            true,
                            false,
                            result.error
                        )
                    } else {
                        showErrorToast(result.error.message)
                    }
                } else {
                    showErrorToast(result.error.message)
                }
            }
        }
        if (!isDestroyed) {
            setLoading(false)
        }
    }
