/*
 * Returns the host activity's default view-model creation extras; throws IllegalStateException
 * while the fragment is detached.
 */
package com.tm.rentedex.notification

import androidx.lifecycle.viewmodel.CreationExtras

internal fun NotificationFragment.viewModelDefaultExtras(): CreationExtras = (this.activity ?: error("Fragment $this not attached to an activity.")).defaultViewModelCreationExtras
