/*
 * Supplies the ViewModelProvider.Factory for view models scoped to a QrLoginApproveActivity,
 * always the activity's own default factory.
 */
package com.tm.rentedex.user

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class DefaultViewModelFactoryLambda(
    activity: QrLoginApproveActivity
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    private val thisViewModels: ComponentActivity = activity

    override fun invoke(): ViewModelProvider.Factory {
        return thisViewModels.defaultViewModelProviderFactory
    }
}
