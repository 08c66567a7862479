/*
 * Supplies the CreationExtras used when building view models scoped to a QrLoginApproveActivity.
 */
package com.tm.rentedex.user

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class DefaultCreationExtrasLambda(
    activity: QrLoginApproveActivity
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    /**
     * Stays null, so the fallback branch of invoke is the only one that can run.
     */
    private val extrasProducer: (() -> CreationExtras)? = null
    private val thisViewModels: ComponentActivity = activity

    override fun invoke(): CreationExtras {
        // No producer is supplied, so the activity's default extras are used.
        return extrasProducer?.invoke() ?: thisViewModels.defaultViewModelCreationExtras
    }
}
