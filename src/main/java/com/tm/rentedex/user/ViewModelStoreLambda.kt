/*
 * Supplies the activity's own ViewModelStore, so view models created through it share the
 * QrLoginApproveActivity lifecycle.
 */
package com.tm.rentedex.user

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ViewModelStoreLambda(
    activity: QrLoginApproveActivity
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    private val thisViewModels: ComponentActivity = activity

    override fun invoke(): ViewModelStore {
        return thisViewModels.viewModelStore
    }
}
