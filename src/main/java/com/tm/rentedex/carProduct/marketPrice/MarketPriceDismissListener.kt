/*
 * Routes a dialog dismissal to one of several screens, chosen by an integer type code that also
 * fixes the class target is cast to. Most branches drop the screen's references to its closed
 * progress dialog and that dialog's binding, then check a flag on the screen to decide whether to
 * refresh data or finish. The three form activities share one pattern. When their flag is set,
 * they mark a product list for refresh, set RESULT_OK and finish. Otherwise they enable the submit
 * button again. If type and target don't match, the cast throws ClassCastException.
 */
package com.tm.rentedex.carProduct.marketPrice

import android.app.Activity
import android.content.DialogInterface
import com.tm.rentedex.common.bankCard.BankCardDialogHelper
import com.tm.rentedex.myProducts.cars.CarOptionsDialogFragment
import com.tm.rentedex.myProducts.cars.detail.CarChangeDialogFragment
import com.tm.rentedex.myProducts.cars.detail.PaymentFragment
import com.tm.rentedex.myProducts.cars.form.CarProductFormActivity
import com.tm.rentedex.myProducts.common.MyCarStoryFragment
import com.tm.rentedex.myProducts.other.OtherProductsSheetFragment
import com.tm.rentedex.myProducts.other.ProductOptionsDialogFragment
import com.tm.rentedex.myProducts.other.detail.ProductDetailFragment
import com.tm.rentedex.myProducts.other.form.OtherProductFormActivity
import com.tm.rentedex.myProducts.parts.PartOptionsDialogFragment
import com.tm.rentedex.myProducts.parts.detail.PartDetailFragment
import com.tm.rentedex.myProducts.parts.detail.PartDetailFragment2
import com.tm.rentedex.myProducts.parts.form.PartProductFormActivity
import com.tm.rentedex.story.edit.EditStoryActivity

/**
 * type picks the branch in onDismiss and target is the object that branch casts and updates; both
 * are fixed at construction.
 */
class MarketPriceDismissListener(
    @JvmField val type: Int,
    @JvmField val target: Any
) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        when (type) {
            0 -> (target as MarketPriceActivity).finish()
            // The callback is read before onConfirm is cleared, so it still runs this time, while
            // any later dismissal finds onConfirm null and invokes nothing.
            1 -> (target as BankCardDialogHelper).let { helper ->
                val cb = helper.onConfirm
                helper.dialog = null
                helper.onConfirm = null
                cb?.invoke()
            }
            2 -> { (target as CarOptionsDialogFragment).progressDialog = null }
            // Only when syncEnabled is set: marks car products for refresh, calls onTopChanged if
            // present, then reloads cars with true.
            3 -> {
                val fragment = target as CarChangeDialogFragment
                fragment.progressDialog = null
                fragment.dialogBinding = null
                if (fragment.syncEnabled) {
                    fragment.settings.setRefreshMyCarProducts(true)
                    fragment.onTopChanged?.invoke()
                    fragment.loadCars(true)
                }
            }
            // refreshData runs only after a successful result; otherwise only the dialog
            // references are cleared.
            4 -> {
                val fragment = target as PaymentFragment
                fragment.progressDialog = null
                fragment.progressBinding = null
                if (fragment.resultSuccess) fragment.refreshData()
            }
            5 -> {
                val activity = target as CarProductFormActivity
                activity.uploadDialog = null
                activity.uploadDialogBinding = null
                if (activity.isUploadCancelled) {
                    activity.prefs.setRefreshMyCarProducts(true)
                    activity.setResult(Activity.RESULT_OK)
                    // finish is skipped when the activity is already finishing or destroyed.
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        activity.finish()
                    }
                } else if (!activity.isFinishing && !activity.isDestroyed) {
                    // Without the flag the form stays open, and its submit button is enabled so it
                    // can be submitted again.
                    activity.binding.submitButton.isEnabled = true
                }
            }
            // Only clears references; no refresh or reload follows.
            6 -> { (target as MyCarStoryFragment).progressDialog = null; (target as MyCarStoryFragment).dialogBinding = null }
            7 -> {
                val fragment = target as OtherProductsSheetFragment
                fragment.progressDialog = null
                fragment.dialogBinding = null
                // isDialogCancelable gates the refresh flag for other products, the optional
                // onRetry callback and the reload.
                if (fragment.isDialogCancelable) {
                    fragment.settingsViewModel.setRefreshMyOtherProducts(true)
                    fragment.onRetry?.invoke()
                    fragment.loadProducts()
                }
            }
            8 -> (target as ProductOptionsDialogFragment).loadingDialog = null
            9 -> {
                val fragment = target as ProductDetailFragment
                fragment.dialog = null
                fragment.progressBinding = null
                // reload runs only when isFinalState is true.
                if (fragment.isFinalState) fragment.reload()
            }
            10 -> {
                val activity = target as OtherProductFormActivity
                activity.progressDialog = null
                activity.progressBar = null
                // paymentStarted decides between closing with RESULT_OK and re-enabling submit,
                // the same pattern as the car form.
                if (activity.paymentStarted) {
                    activity.prefs.setRefreshMyOtherProducts(true)
                    activity.setResult(Activity.RESULT_OK)
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        activity.finish()
                    }
                } else if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.binding.submitButton.isEnabled = true
                }
            }
            11 -> (target as PartOptionsDialogFragment).progressDialog = null
            12 -> {
                val fragment = target as PartDetailFragment2
                fragment.progressDialog = null
                fragment.dialogBinding = null
                // After a paid result, part products are flagged for refresh, onRetry runs if set,
                // and parts reload with false.
                if (fragment.paid) {
                    fragment.settingsViewModel.setRefreshMyPartProducts(true)
                    fragment.onRetry?.invoke()
                    fragment.loadParts(false)
                }
            }
            13 -> {
                val fragment = target as PartDetailFragment
                fragment.dialog = null
                fragment.dialogBinding = null
                // Only a completed detail is reloaded after the dialog closes. Nothing else is
                // reloaded here.
                if (fragment.isCompleted) fragment.reloadDetail()
            }
            14 -> {
                val activity = target as PartProductFormActivity
                activity.progressDialog = null
                activity.progressBar = null
                // paymentStarted decides between closing with RESULT_OK and re-enabling submit,
                // the same pattern as the other forms.
                if (activity.paymentStarted) {
                    activity.prefs.setRefreshMyPartProducts(true)
                    activity.setResult(Activity.RESULT_OK)
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        activity.finish()
                    }
                } else if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.binding.submitButton.isEnabled = true
                }
            }
            else -> {
                // Every type not listed above, including negatives and values above 14, lands
                // here, so target must then be an EditStoryActivity; isLoading is reset to false.
                val activity = target as EditStoryActivity
                activity.progressDialog = null
                activity.dialogViews = null
                activity.isLoading = false
            }
        }
    }
}
