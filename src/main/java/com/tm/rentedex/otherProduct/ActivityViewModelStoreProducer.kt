package com.tm.rentedex.otherProduct

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// Prefers the owner's default factory and falls back to the fragment's own.
internal fun OtherProductFragment.activityViewModelFactory(owner: Lazy<ViewModelStoreOwner>): ViewModelProvider.Factory =
    (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        ?: defaultViewModelProviderFactory
