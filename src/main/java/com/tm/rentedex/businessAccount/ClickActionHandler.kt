/*
 * Routes clicks from many screens through one View.OnClickListener, where kind picks the action
 * and fixes what owner, item and extra must be cast to. Some kinds forward the click to a listener
 * or fragment method (0, 1, 3, 8, 10, 12, 14), some update a selection dialog (4 and the else
 * branch), and others act directly: a saved-search rules dialog (2), text to a callback (5), the
 * favorites button (6), cancelling a car listing (7) and three save flows (9, 11, 13). The save
 * flows share one sequence: dismiss the confirming dialog, skip if the activity's saveJob is still
 * active, show a non-cancelable progress dialog stored on the activity, then launch the save on
 * its lifecycleScope and keep the Job. A kind paired with the wrong argument types fails with
 * ClassCastException only when the view is clicked.
 */
package com.tm.rentedex.businessAccount

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.tm.rentedex.databinding.DialogProgressBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import callbacks.DispatchingFunction
import com.tm.rentedex.carProduct.search.SavedSearchRuleTexts
import com.tm.rentedex.databinding.FragmentFavoritesBinding
import com.tm.rentedex.utils.DialogSizing
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.ActionRunner
import com.tm.rentedex.carProduct.Brand
import com.tm.rentedex.carProduct.CarProductFilterItem
import com.tm.rentedex.carProduct.CarProductItem
import com.tm.rentedex.carProduct.GroupedRowAdapter
import com.tm.rentedex.carProduct.brand.CarBrandModelDispatcher
import com.tm.rentedex.carProduct.marketPrice.MarketPriceDismissListener
import com.tm.rentedex.carProduct.search.SearchType
import com.tm.rentedex.carProductPart.CarProductPartItem
import com.tm.rentedex.carProductPart.PartCategoryItem
import com.tm.rentedex.common.listingReport.ListingReportDialog
import com.tm.rentedex.common.listingReport.ReportReasonHolder
import com.tm.rentedex.favorite.FavoritesFragment
import com.tm.rentedex.myProducts.cars.detail.CancelMyCarTask
import com.tm.rentedex.myProducts.cars.detail.CarChangeDialogFragment
import com.tm.rentedex.myProducts.cars.detail.DetailProvider2
import com.tm.rentedex.myProducts.cars.detail.MyCarProductDetailActivity
import com.tm.rentedex.myProducts.cars.detail.PaymentFragment
import com.tm.rentedex.myProducts.cars.form.CarProductFormActivity
import com.tm.rentedex.myProducts.cars.form.CarProductFormClickListener
import com.tm.rentedex.myProducts.cars.form.saveCarProduct
import com.tm.rentedex.myProducts.common.MyProductOptionGroup
import com.tm.rentedex.myProducts.common.MyProductOptionItem
import com.tm.rentedex.myProducts.other.OtherProductsSheetFragment
import com.tm.rentedex.myProducts.other.detail.DetailLambda
import com.tm.rentedex.myProducts.other.detail.ProductDetailFragment
import com.tm.rentedex.myProducts.other.form.OtherProductFormActivity
import com.tm.rentedex.myProducts.other.form.OtherProductFormClickListener
import com.tm.rentedex.myProducts.other.form.SaveOtherProductCoroutine
import com.tm.rentedex.myProducts.parts.detail.PartDetailFragment
import com.tm.rentedex.myProducts.parts.detail.PartDetailFragment2
import com.tm.rentedex.myProducts.parts.detail.PartDetailProviders
import com.tm.rentedex.myProducts.parts.form.PartFormClickListener
import com.tm.rentedex.myProducts.parts.form.PartProductFormActivity
import com.tm.rentedex.myProducts.parts.form.SaveProductSuspend
import com.tm.rentedex.otherProduct.OtherProductCategoryItem
import com.tm.rentedex.otherProduct.OtherProductHelper
import com.tm.rentedex.otherProduct.OtherProductItem
import com.tm.rentedex.review.ReasonRow
import com.tm.rentedex.review.ReviewReasonSheet
import com.tm.rentedex.settings.SettingsStore
import dialogs.AlertDialogBuilder
import app.json.serializers.ProviderFunction
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import language.AppLanguage
import app.ui.binding.EditorBinding
import java.util.Locale

/**
 * Click listener shared by several screens; [kind] selects which action runs
 * and how [owner], [item] and [extra] are interpreted.
 */
class ClickActionHandler(
    @JvmField val owner: Any,
    @JvmField val item: Any,
    @JvmField val extra: Any,
    @JvmField val kind: Int
) : View.OnClickListener {

    /**
     * Fixes kind to 5, so owner is the text callback, item the editor binding and extra the dialog
     * that closes after the callback runs.
     */
    constructor(
        function: (String) -> Unit,
        binding: EditorBinding,
        dialog: AlertDialog
    ) : this(function, binding, dialog, 5)

    /**
     * Every branch casts its arguments without checking them first, and any kind outside 0 to 14,
     * such as 15 or -1, falls to the review-reason branch at the end.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // -1 is RecyclerView.NO_POSITION, reported while the holder is not bound to an
                // adapter position, for example during a removal animation; such clicks are
                // dropped so a stale contact is never dispatched.
                if ((owner as RecyclerView.ViewHolder).bindingAdapterPosition != -1) {
                    // The contact comes from extra, captured when the listener was built, not from
                    // a lookup at the current position.
                    val adapter = item as MultiTypeAdapter
                    (adapter.listener as DispatchingFunction).invoke(extra as BusinessProfileContactItem)
                }
            }
            1 -> {
                // The group id comes from the Brand row in extra, not from the filter item passed
                // as the first argument.
                val groupId = (extra as Brand).group
                (owner as GroupedRowAdapter).onGroupAction.invoke(item as CarProductFilterItem, groupId)
            }
            2 -> {
                // The language is read straight from the "app_settings" preferences, not through
                // SettingsStore.
                val context: Context = owner as FragmentActivity
                val languageCode = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                    .getString("app_language", null)
                // Only an exact match with the Russian code selects Russian; a null, unknown or
                // differently cased code becomes TURKMEN.
                val appLanguage = if (languageCode == AppLanguage.RUSSIAN.code) {
                    AppLanguage.RUSSIAN
                } else {
                    AppLanguage.TURKMEN
                }
                val store = item as SettingsStore
                val type = extra as SearchType
                // For Russian, a non-blank stored Russian text for the search type wins. A missing
                // or blank one falls back to SavedSearchRuleTexts.ruleText, which other languages always use.
                var rawRuleText: String?
                if (appLanguage == AppLanguage.RUSSIAN) {
                    // A Russian copy of the rules is stored separately; fall back to the default text.
                    val prefs = store.prefs
                    // The when has no else branch, so it must cover every SearchType case; takeIf
                    // turns a blank stored string into null, the same as a missing key.
                    rawRuleText = when (type) {
                        SearchType.CAR ->
                            prefs.getString("carSavedSearchRuleTextRu", null)
                                ?.takeIf { it.isNotBlank() }
                        SearchType.PART ->
                            prefs.getString("partSavedSearchRuleTextRu", null)
                                ?.takeIf { it.isNotBlank() }
                        SearchType.OTHER ->
                            prefs.getString("otherSavedSearchRuleTextRu", null)
                                ?.takeIf { it.isNotBlank() }
                    }
                    // Example: a Russian user with "carSavedSearchRuleTextRu" set to "  " gets
                    // null from takeIf and lands on the default rule text here.
                    if (rawRuleText == null) {
                        rawRuleText = SavedSearchRuleTexts.ruleText(store, type)
                    }
                } else {
                    rawRuleText = SavedSearchRuleTexts.ruleText(store, type)
                }
                // With no rule text from either source, the click does nothing and no dialog
                // appears.
                if (rawRuleText == null) {
                    return
                }
                val builder = AlertDialog.Builder(context)
                builder.setTitle(R.string.title_dialog_warning)
                // The rule text is treated as HTML; API 24 and above use the flagged overload, and
                // older devices use the deprecated single-argument one.
                val message = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(rawRuleText, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    @Suppress("DEPRECATION")
                    Html.fromHtml(rawRuleText)
                }
                builder.setMessage(message)
                // A null listener on the positive button just closes the dialog; the builder's
                // show() creates and shows it in one call.
                builder.setPositiveButton(R.string.ok, null).show()
            }
            3 -> {
                // The adapter's listener is stored untyped and cast to a two-argument function
                // taking part categories; if it was set with a different type, the failure shows
                // up here at click time.
                val adapter = owner as ProductListAdapter
                @Suppress("UNCHECKED_CAST")
                (adapter.listener as (PartCategoryItem, PartCategoryItem) -> Unit).invoke(
                    item as PartCategoryItem,
                    extra as PartCategoryItem
                )
            }
            4 -> {
                // The chosen reason is recorded before the refresh so updateOptionStates sees the
                // new selection while it restyles every option in the list.
                val reason = (item as ReportReasonHolder).type
                val dialog = owner as ListingReportDialog
                dialog.selectedType = reason
                @Suppress("UNCHECKED_CAST")
                val reasons = extra as List<ReportReasonHolder>
                dialog.updateOptionStates(reasons)
            }
            5 -> {
                // termsText must be an EditText; a null Editable becomes an empty string, so the
                // callback always gets a non-null String.
                val editText = (item as EditorBinding).termsText as EditText
                val text = editText.text
                val newText = text?.toString() ?: ""
                @Suppress("UNCHECKED_CAST")
                val reasonInputListener = owner as (String) -> Unit
                // The callback runs before the dialog is dismissed, so it sees the dialog still
                // showing.
                reasonInputListener.invoke(newText)
                (extra as AlertDialog).dismiss()
            }
            6 -> {
                owner as FavoritesFragment
                // Press feedback: shrink to 88% over 100 ms, then the end action restores full
                // size over another 100 ms, 200 ms in total.
                view.animate()
                    .scaleX(0.88f)
                    .scaleY(0.88f)
                    .setDuration(100L)
                    .withEndAction { view.animate().scaleX(1f).scaleY(1f).setDuration(100L).start() }
                    .start()
                (item as FragmentFavoritesBinding).favoritesFab.hide()
                com.tm.rentedex.utils.JsonAndRecyclerHelper.scrollToTop(extra as RecyclerView)
            }
            7 -> {
                (owner as AlertDialog).dismiss()
                // The confirming dialog is dismissed first, so it closes even when no cancel is
                // launched.
                val activityVm = (item as MyCarProductDetailActivity).getViewModel()
                // The BooleanRef is read at click time, so a value written into it after this
                // listener was built but before the click is the one used.
                val element = (extra as Ref.BooleanRef).element
                val isCanceling = activityVm.uiState.value.isCanceling
                // Skips launching while the UI state already reports a cancel in progress, so
                // repeated taps do not start a second cancel task.
                if (!isCanceling) {
                    // The task is launched in viewModelScope, so it is tied to the view model's
                    // lifetime and not to the view that was tapped.
                    activityVm.viewModelScope.launch { CancelMyCarTask(activityVm, element)() }
                }
            }
            8 -> {
                // The fragment runs the option itself: warning, paid services, edit and top change.
                (owner as PaymentFragment).onOptionClick(item as MyProductOptionGroup, extra as MyProductOptionItem)
            }
            9 -> {
                (owner as AlertDialog).dismiss()
                // Example: the first confirm finds saveJob null and starts a save; a second
                // confirm during that save finds the job active and only closes the dialog.
                val formActivity = item as CarProductFormActivity
                val job = formActivity.saveJob
                if (job == null || !job.isActive) {
                    // Disabling submit, together with the active-job check, stops a second save
                    // from being started from the form.
                    formActivity.binding.submitButton.setEnabled(false)
                    formActivity.isUploadCancelled = false
                    val dialogProgressBinding = DialogProgressBinding.inflate(formActivity.layoutInflater)
                    formActivity.uploadDialogBinding = dialogProgressBinding
                    val closeButton = dialogProgressBinding.closeButton
                    // Both buttons start hidden with the indicator showing; their listeners (codes
                    // 25 and 26) are attached now so they are ready if the buttons become visible.
                    closeButton.setVisibility(View.GONE)
                    dialogProgressBinding.progressIndicator.setVisibility(View.VISIBLE)
                    val cancelButton = dialogProgressBinding.doneButton
                    cancelButton.setVisibility(View.GONE)
                    dialogProgressBinding.titleText.setText(R.string.message_exit_dialog_title)
                    dialogProgressBinding.messageText.setText(R.string.message_exit_dialog_description)
                    closeButton.setOnClickListener(
                        CarProductFormClickListener(formActivity, 25)
                    )
                    cancelButton.setOnClickListener(
                        CarProductFormClickListener(formActivity, 26)
                    )
                    val builder = AlertDialogBuilder(formActivity)
                        .setView(dialogProgressBinding.root)
                    // Turning off both cancelable and cancel-on-outside-touch means back presses
                    // and taps outside cannot close the progress dialog.
                    builder.params.cancelable = false
                    val dialog = builder.create()
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.setOnDismissListener(
                        MarketPriceDismissListener(5, formActivity)
                    )
                    dialog.show()
                    val window = dialog.window
                    if (window != null) {
                        val resources = formActivity.resources
                        // Sizing is applied after show(), and only when the dialog has a window.
                        DialogSizing.fitToScreen(window, resources)
                    }
                    // The dialog and binding are kept on the activity so later code can reach the
                    // same instance.
                    formActivity.uploadDialog = dialog
                    val ioScope = formActivity.lifecycleScope
                    @Suppress("UNCHECKED_CAST")
                    val fields = extra as Map<String, String>
                    val result: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { formActivity.saveCarProduct(fields) }
                    // Storing the Job is what lets the check above see a save still in progress.
                    formActivity.saveJob = ioScope.launch(block = result)
                }
            }
            10 -> {
                // The fragment runs the option itself: warning, paid services, edit and top change.
                (owner as ProductDetailFragment).onOptionClick(item as MyProductOptionGroup, extra as MyProductOptionItem)
            }
            11 -> {
                (owner as AlertDialog).dismiss()
                // Same flow as kind 9, but it clears canLeave instead of resetting an
                // upload-cancel flag, and uses listener codes 17 and 18 and dismiss code 10.
                val formActivity = item as OtherProductFormActivity
                val existingJob = formActivity.saveJob
                if (existingJob == null || !existingJob.isActive) {
                    formActivity.binding.submitButton.setEnabled(false)
                    formActivity.canLeave = false
                    val dialogProgressBinding = DialogProgressBinding.inflate(formActivity.layoutInflater)
                    formActivity.progressBinding = dialogProgressBinding
                    val closeButton = dialogProgressBinding.closeButton
                    closeButton.setVisibility(View.GONE)
                    dialogProgressBinding.progressIndicator.setVisibility(View.VISIBLE)
                    val cancelButton = dialogProgressBinding.doneButton
                    cancelButton.setVisibility(View.GONE)
                    dialogProgressBinding.titleText.setText(R.string.message_exit_dialog_title)
                    dialogProgressBinding.messageText.setText(R.string.message_exit_dialog_description)
                    closeButton.setOnClickListener(
                        OtherProductFormClickListener(formActivity, 17)
                    )
                    cancelButton.setOnClickListener(
                        OtherProductFormClickListener(formActivity, 18)
                    )
                    val builder = AlertDialogBuilder(formActivity)
                        .setView(dialogProgressBinding.root)
                    builder.params.cancelable = false
                    val dialog = builder.create()
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.setOnDismissListener(
                        MarketPriceDismissListener(10, formActivity)
                    )
                    dialog.show()
                    val window = dialog.window
                    if (window != null) {
                        val resources = formActivity.resources
                        DialogSizing.fitToScreen(window, resources)
                    }
                    formActivity.progressDialog = dialog
                    val ioScope = formActivity.lifecycleScope
                    @Suppress("UNCHECKED_CAST")
                    val saveTask = SaveOtherProductCoroutine(formActivity, extra as Map<String, String>)
                    val result: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { saveTask() }
                    formActivity.saveJob = ioScope.launch(block = result)
                }
            }
            12 -> {
                // The fragment runs the option itself: warning, paid services, edit and top change.
                (owner as PartDetailFragment).onOptionClick(item as MyProductOptionGroup, extra as MyProductOptionItem)
            }
            13 -> {
                (owner as AlertDialog).dismiss()
                // Same flow as kinds 9 and 11, with part-form listener codes 19 and 20 and dismiss
                // code 14.
                val formActivity = item as PartProductFormActivity
                val existingJob = formActivity.saveJob
                if (existingJob == null || !existingJob.isActive) {
                    formActivity.binding.submitButton.setEnabled(false)
                    formActivity.canLeave = false
                    val dialogProgressBinding = DialogProgressBinding.inflate(formActivity.layoutInflater)
                    formActivity.progressBinding = dialogProgressBinding
                    val closeButton = dialogProgressBinding.closeButton
                    closeButton.setVisibility(View.GONE)
                    dialogProgressBinding.progressIndicator.setVisibility(View.VISIBLE)
                    val cancelButton = dialogProgressBinding.doneButton
                    cancelButton.setVisibility(View.GONE)
                    dialogProgressBinding.titleText.setText(R.string.message_exit_dialog_title)
                    dialogProgressBinding.messageText.setText(R.string.message_exit_dialog_description)
                    closeButton.setOnClickListener(
                        PartFormClickListener(formActivity, 19)
                    )
                    cancelButton.setOnClickListener(
                        PartFormClickListener(formActivity, 20)
                    )
                    val builder = AlertDialogBuilder(formActivity)
                        .setView(dialogProgressBinding.root)
                    builder.params.cancelable = false
                    val dialog = builder.create()
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.setOnDismissListener(
                        MarketPriceDismissListener(14, formActivity)
                    )
                    dialog.show()
                    val window = dialog.window
                    if (window != null) {
                        val resources = formActivity.resources
                        DialogSizing.fitToScreen(window, resources)
                    }
                    formActivity.progressDialog = dialog
                    val ioScope = formActivity.lifecycleScope
                    // SaveProductSuspend is passed directly as the coroutine block; extra must
                    // really be a LinkedHashMap, and any other map type throws here.
                    val result = SaveProductSuspend(
                        formActivity,
                        extra as LinkedHashMap<*, *>,
                        null
                    )
                    formActivity.saveJob = ioScope.launch(block = result)
                }
            }
            14 -> {
                // Same dispatch as kind 3, but for other-product categories instead of part
                // categories.
                val adapter = owner as ProductListAdapter
                @Suppress("UNCHECKED_CAST")
                (adapter.listener as (OtherProductCategoryItem, OtherProductCategoryItem) -> Unit).invoke(
                    item as OtherProductCategoryItem,
                    extra as OtherProductCategoryItem
                )
            }
            else -> {
                // Mirrors kind 4 for the review sheet: store the tapped reason, then reapply the
                // selection across all rows in extra.
                val reason = (item as ReasonRow).type
                val dialog = owner as ReviewReasonSheet
                dialog.selectedReason = reason
                @Suppress("UNCHECKED_CAST")
                val reasons = extra as List<ReasonRow>
                dialog.applyReasonSelection(reasons)
            }
        }
    }
}
