/*
 * Returns the host activity's view-model store, giving activity scope; throws while the fragment
 * is detached.
 */
package com.tm.rentedex.notification

import androidx.lifecycle.ViewModelStore

internal fun NotificationFragment.viewModelStoreProducer(): ViewModelStore = (this.activity ?: error("Fragment $this not attached to an activity.")).viewModelStore
