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
import androidx.appcompat.app.t_2
import androidx.appcompat.app.u_2
import com.tm.rentedex.databinding.DialogProgressBinding
import androidx.core.view.M_2
import androidx.fragment.app.H_2
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.video.g_2
import androidx.recyclerview.widget.RecyclerView
import callbacks.DispatchingFunction
import com.google.android.gms.internal.mlkit_code_scanner.B3_2
import com.google.android.gms.internal.mlkit_code_scanner.E3_2
import com.google.android.gms.internal.mlkit_code_scanner.I_2
import com.tm.rentedex.databinding.FragmentFavoritesBinding
import com.google.android.gms.internal.mlkit_code_scanner.q_2
import com.google.android.gms.internal.mlkit_code_scanner.s3_2
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.ActionRunner
import com.tm.rentedex.carProduct.BrandItem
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
import com.tm.rentedex.myProducts.cars.form.SaveCarProductCoroutine
import com.tm.rentedex.myProducts.common.MyProductOptionGroup
import com.tm.rentedex.myProducts.common.ProductOptionItem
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
     * Fixes kind at 5. owner is the text callback, item is the editor binding, and extra is the
     * dialog dismissed after the callback runs.
     */
    constructor(
        function: (String) -> Unit,
        binding: EditorBinding,
        dialog: u_2
    ) : this(function, binding, dialog, 5)

    /**
     * Every branch casts owner, item and extra without checking, so a kind paired with the wrong
     * argument types fails with ClassCastException when clicked, not when the handler is built.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // When c() returns -1 the click is dropped and the adapter callback is not
                // invoked.
                if ((owner as RecyclerView.ViewHolder).bindingAdapterPosition != -1) {
                    val adapter = item as MultiTypeAdapter
                    (adapter.listener as DispatchingFunction).invoke(extra as BusinessProfileContactItem)
                }
            }
            1 -> {
                // The group id comes from the BrandItem in extra, not from the filter item passed
                // as the first argument.
                val groupId = (extra as BrandItem).group
                (owner as GroupedRowAdapter).onGroupAction.invoke(item as CarProductFilterItem, groupId)
            }
            2 -> {
                val context: Context = owner as H_2
                // The language is read straight from the "app_settings" preferences. Only the
                // Russian code selects Russian; null (unset) or any other value is treated as
                // Turkmen.
                val languageCode = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                    .getString("app_language", null)
                val appLanguage = if (languageCode == AppLanguage.RUSSIAN.code) {
                    AppLanguage.RUSSIAN
                } else {
                    AppLanguage.TURKMEN
                }
                val store = item as SettingsStore
                val type = extra as SearchType
                // For Russian, a non-blank stored Russian text for the search type wins. A missing
                // or blank one falls back to I_2.c, which other languages always use.
                var rawRuleText: String?
                if (appLanguage == AppLanguage.RUSSIAN) {
                    // A Russian copy of the rules is stored separately; fall back to the default text.
                    val prefs = store.prefs
                    // This when covers every SearchType, so adding a type needs a matching Russian
                    // preference key here or the build fails.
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
                    if (rawRuleText == null) {
                        rawRuleText = I_2.c(store, type)
                    }
                } else {
                    rawRuleText = I_2.c(store, type)
                }
                // If neither source gives a rule text, the click does nothing and no dialog is
                // shown.
                if (rawRuleText == null) {
                    return
                }
                val builder = t_2(context)
                builder.e(R.string.title_dialog_warning)
                // The single-argument Html.fromHtml is deprecated but is the only overload
                // available below API 24, so older devices take that path.
                val message = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    g_2.h(rawRuleText)
                } else {
                    @Suppress("DEPRECATION")
                    Html.fromHtml(rawRuleText)
                }
                builder.a.g = message
                builder.setPositiveButton(R.string.ok, null).f()
            }
            3 -> {
                val adapter = owner as CategoryAdapter
                (adapter.onCategoryClick as CarBrandModelDispatcher).invoke(
                    item as PartCategoryItem,
                    extra as PartCategoryItem
                )
            }
            4 -> {
                val reason = (item as ReportReasonHolder).code
                val dialog = owner as ListingReportDialog
                // The new selection is stored before the list is rebound, so the rebinding happens
                // with it already in place.
                dialog.selectedReason = reason
                @Suppress("UNCHECKED_CAST")
                val reasons = extra as List<ReportReasonHolder>
                dialog.bindReasons(reasons)
            }
            5 -> {
                val editText = (item as EditorBinding).input as EditText
                val text = editText.text
                // A null editable becomes an empty string, so the callback always gets a non-null
                // value. The callback runs before the dialog is dismissed.
                val newText = text?.toString() ?: ""
                @Suppress("UNCHECKED_CAST")
                val reasonInputListener = owner as (String) -> Unit
                reasonInputListener.invoke(newText)
                (extra as u_2).dismiss()
            }
            6 -> {
                (owner as FavoritesFragment).isScrollToTopRequested = true
                // The button shrinks to 88% over 100 ms before the end action runs.
                view.animate()
                    .scaleX(0.88f)
                    .scaleY(0.88f)
                    .setDuration(100L)
                    .withEndAction(M_2(view, 2))
                    .start()
                (item as FragmentFavoritesBinding).favoritesFab.e(true)
                com.google.android.gms.internal.mlkit_code_scanner.u_2.f(extra as RecyclerView)
            }
            7 -> {
                (owner as u_2).dismiss()
                val activityVm = (item as MyCarProductDetailActivity).viewModel
                // The flag is read from the shared Ref when the click happens, so changes made
                // after this handler was created are picked up.
                val element = (extra as Ref.BooleanRef).element
                val isCanceling = activityVm.mutableState.value.isCanceling
                if (!isCanceling) {
                    activityVm.viewModelScope.launch(block = CancelMyCarTask(activityVm, element, null))
                }
            }
            8 -> {
                val fragment = owner as PaymentFragment
                val optItem = extra as ProductOptionItem
                // An option that has an error shows a warning instead of acting. If the option
                // gives no error text, the car_price_format string is shown.
                if (optItem.hasError) {
                    val errorText = optItem.errorText ?: fragment.getString(R.string.car_price_format)
                    val builder = AlertDialogBuilder(fragment.V())
                    builder.setTitle(R.string.title_dialog_warning)
                    builder.params.message = errorText
                    builder.setPositiveButton(R.string.ok, null).show()
                } else if (!fragment.getProductId().isBlank()) {
                    val groupCode = (item as MyProductOptionGroup).code
                    // Option codes are only acted on for the FREE and PAID groups, compared
                    // ignoring case. Any other group gets the combined title and description
                    // confirmation.
                    val isPaidGroup = groupCode.equals("FREE", ignoreCase = true) ||
                            groupCode.equals("PAID", ignoreCase = true)
                    val description = optItem.description
                    val title = optItem.title

                    if (isPaidGroup) {
                        // The option is trimmed and upper-cased with Locale.ROOT, so " position_up
                        // " matches "POSITION_UP" whatever the device locale is.
                        val optionCode = optItem.option
                            .trim()
                            .toString()
                            .toUpperCase(Locale.ROOT)

                        // Every matched code returns. Any code not listed falls through to the
                        // generic confirmation below, so a new code needs its own branch here.
                        when (optionCode) {
                            "REPUBLISH" -> {
                                val message = fragment.getString(R.string.car_republish)
                                fragment.showConfirmation(message, DetailProvider2(fragment, 1))
                                return
                            }
                            "POSITION_UP_AUTO" -> {
                                fragment.openPaidService(
                                    R.string.car_position_up_auto,
                                    "path.car_position_up_auto"
                                )
                                return
                            }
                            "PAID_AD" -> {
                                fragment.openPaidService(R.string.car_paid_ad, "path.car_paid_ad")
                                return
                            }
                            "VIP" -> {
                                fragment.openPaidService(R.string.car_make_vip, "path.car_make_vip")
                                return
                            }
                            "EDIT" -> {
                                val intent = s3_2.a(fragment.V(), "EDIT", fragment.getProductId())
                                fragment.editLauncher.launch(intent)
                                return
                            }
                            "VIDEO_AD" -> {
                                fragment.openPaidService(R.string.car_video_ad, "path.car_video_ad")
                                return
                            }
                            "TOP_CHANGE" -> {
                                // If the detail content has not loaded yet, a minimal item
                                // carrying only the product id is sent, so the dialog still knows
                                // which listing it is for.
                                val latestContent = fragment.viewModelLazy.value.state.value.content
                                val responseModel = latestContent?.product
                                val sourceItem = if (responseModel != null) {
                                    CarProductItem(
                                        id = responseModel.id,
                                        title = responseModel.getTitle(),
                                        cityName = responseModel.cityName ?: "",
                                        elapsedTime = responseModel.elapsedTime ?: "",
                                        price = responseModel.priceAmount,
                                        imageUrl = responseModel.imageUrls.firstOrNull(),
                                        isVip = responseModel.isVip,
                                        hasVideo = responseModel.mainVideo != null ||
                                                responseModel.videoUpload
                                    )
                                } else {
                                    CarProductItem(
                                        id = fragment.getProductId(),
                                        title = "",
                                        cityName = "",
                                        elapsedTime = ""
                                    )
                                }

                                val dialog = CarChangeDialogFragment()
                                val bundle = Bundle()
                                // The source is passed twice: as the whole parcelable under
                                // "source" and as its bare id under "source_id".
                                bundle.putParcelable("source", sourceItem)
                                bundle.putString("source_id", sourceItem.id)
                                dialog.Z(bundle)
                                dialog.onTopChanged = DetailProvider2(fragment, 3)
                                dialog.i0(fragment.l(), "my_car_change_top")
                                return
                            }
                            "POSITION_UP" -> {
                                fragment.openPaidService(R.string.car_position_up, "path.car_position_up")
                                return
                            }
                        }
                        // The generic confirmation shows the description, or the title when the
                        // description is blank.
                        val message = if (description.isBlank()) title else description
                        fragment.showConfirmation(message, ProviderFunction(16))
                    } else {
                        // Title and description are joined by a blank line, and blank parts are
                        // skipped. For example, "Title" and "" give "Title", with no trailing
                        // separator.
                        val messageParts = listOf(title, description)
                            .filter { !it.isBlank() }
                            .joinToString("\n\n")
                        // The fallback only applies when both parts are blank, and then the
                        // message is the title exactly as it is.
                        val finalMessage = messageParts.ifBlank { title }
                        fragment.showConfirmation(finalMessage, ActionRunner(fragment, 5, optItem))
                    }
                }
            }
            // Kinds 9, 11 and 13 run the same save flow. They differ only in the form activity,
            // the listener codes, the dismiss-listener code and the save coroutine.
            9 -> {
                (owner as u_2).dismiss()
                val formActivity = item as CarProductFormActivity
                val job = formActivity.saveJob
                // A save starts only when there is no job or the previous one has finished. A
                // second confirm during a save only dismisses the dialog and never launches a
                // parallel save.
                if (job == null || !job.isActive) {
                    // Submit is disabled and leaving is blocked before the save coroutine is
                    // launched, so the form cannot be resubmitted or left while the save is being
                    // set up.
                    formActivity.binding.submitButton.setEnabled(false)
                    formActivity.canLeave = false
                    val dialogProgressBinding = DialogProgressBinding.inflate(formActivity.layoutInflater)
                    formActivity.progressBinding = dialogProgressBinding
                    val closeButton = dialogProgressBinding.closeButton
                    // 8 is View.GONE, so the close and cancel buttons start hidden. The progress
                    // indicator is set to 0, View.VISIBLE.
                    closeButton.setVisibility(8)
                    dialogProgressBinding.progressIndicator.setVisibility(0)
                    val cancelButton = dialogProgressBinding.doneButton
                    cancelButton.setVisibility(8)
                    dialogProgressBinding.titleText.setText(R.string.message_exit_dialog_title)
                    dialogProgressBinding.messageText.setText(R.string.message_exit_dialog_description)
                    // Listeners are attached to the close and cancel buttons even though both
                    // start hidden.
                    closeButton.setOnClickListener(
                        CarProductFormClickListener(formActivity, 25)
                    )
                    cancelButton.setOnClickListener(
                        CarProductFormClickListener(formActivity, 26)
                    )
                    val builder = AlertDialogBuilder(formActivity)
                        .setView(dialogProgressBinding.root)
                    // Back and outside touches cannot close this dialog, so it stays up until code
                    // dismisses it.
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
                        q_2.a(window, resources)
                    }
                    // The dialog is kept on the activity alongside progressBinding, so both stay
                    // reachable from the activity after this click returns.
                    formActivity.progressDialog = dialog
                    val ioScope = formActivity.lifecycleScope
                    val result = SaveCarProductCoroutine(
                        formActivity,
                        extra as LinkedHashMap<*, *>,
                        null
                    )
                    // The job is stored on the activity, which is what the guard above checks on
                    // the next confirm.
                    formActivity.saveJob = ioScope.launch(block = result)
                }
            }
            // Like kind 8 but for other products. It adds the ARCHIVE and RESTORE codes and uses
            // "path.other_product_" service keys.
            10 -> {
                val fragment = owner as ProductDetailFragment
                val optionItem = extra as ProductOptionItem

                // When the option has an error, no action runs and the warning uses
                // car_price_format if no error text is given.
                if (optionItem.hasError) {
                    var errorText = optionItem.errorText
                    if (errorText == null) {
                        errorText = fragment.getString(R.string.car_price_format)
                    }
                    val builder = AlertDialogBuilder(fragment.V())
                    builder.setTitle(R.string.title_dialog_warning)
                    builder.params.message = errorText
                    builder.setPositiveButton(R.string.ok, null).show()
                } else {
                    val productId = fragment.getProductId()
                    // With a blank product id nothing happens, not even a message.
                    if (productId.isBlank()) {
                        return
                    }
                    val group = (item as MyProductOptionGroup).code
                    val title = optionItem.title
                    val description = optionItem.description

                    // Only FREE and PAID groups, compared ignoring case, dispatch on the option
                    // code. Any other group shows the combined text.
                    val isPaidAction = group.equals("FREE", ignoreCase = true) ||
                            group.equals("PAID", ignoreCase = true)
                    if (isPaidAction) {
                        val optionCode = optionItem.option
                            .trim()
                            .toString()
                            .toUpperCase(Locale.ROOT)
                        val viewModelLazy = fragment.viewModelLazy

                        when (optionCode) {
                            "REPUBLISH" -> {
                                val message = fragment.getString(R.string.car_republish)
                                fragment.showConfirmation(message, DetailLambda(fragment, 0))
                                return
                            }
                            "POSITION_UP_AUTO" -> {
                                fragment.openPaidService(
                                    R.string.car_position_up_auto,
                                    "path.other_product_position_up_auto"
                                )
                                return
                            }
                            "PAID_AD" -> {
                                fragment.openPaidService(R.string.car_paid_ad, "path.other_product_paid_ad")
                                return
                            }
                            "ARCHIVE" -> {
                                // The message depends on archived state. If the content is not
                                // loaded yet, the listing is treated as not archived.
                                val latestContent = viewModelLazy.value.state.value.content
                                // The confirmation text depends on whether the listing is already archived.
                                val message = fragment.getString(
                                    if (latestContent != null && latestContent.product.isArchived) {
                                        2131952361
                                    } else {
                                        2131952362
                                    }
                                )
                                fragment.showConfirmation(message, DetailLambda(fragment, 1))
                                return
                            }
                            "VIP" -> {
                                fragment.openPaidService(R.string.car_make_vip, "path.other_product_make_vip")
                                return
                            }
                            "EDIT" -> {
                                val intent = B3_2.d(fragment.V(), "EDIT", fragment.getProductId())
                                fragment.editLauncher.launch(intent)
                                return
                            }
                            "RESTORE" -> {
                                val message = fragment.getString(2131952368)
                                fragment.showConfirmation(message, DetailLambda(fragment, 2))
                                return
                            }
                            "VIDEO_AD" -> {
                                fragment.openPaidService(R.string.car_video_ad, "path.other_product_video_ad")
                                return
                            }
                            "TOP_CHANGE" -> {
                                val latestContent = viewModelLazy.value.state.value.content
                                // Without loaded content, the item carries the product id and
                                // empty strings, so the sheet still receives a usable source id.
                                val sourceItem = if (latestContent != null) {
                                    val product = latestContent.product
                                    OtherProductItem(
                                        id = product.id,
                                        title = product.title,
                                        category = product.category,
                                        location = OtherProductHelper.formatLocation(
                                            fragment.V(),
                                            product.parentCityName,
                                            product.subCityName,
                                            product.parentCityNameRu,
                                            product.subCityNameRu
                                        ),
                                        price = product.price,
                                        createdAt = product.createdAt,
                                        imageUrl = product.imageUrls.firstOrNull(),
                                        isArchived = product.isArchived,
                                        hasVideo = product.mainVideo != null
                                    )
                                } else {
                                    OtherProductItem(
                                        id = fragment.getProductId(),
                                        title = "",
                                        category = "",
                                        location = "",
                                        price = ""
                                    )
                                }

                                val dialog = OtherProductsSheetFragment()
                                val bundle = Bundle()
                                bundle.putParcelable("source", sourceItem)
                                bundle.putString("source_id", sourceItem.id)
                                dialog.Z(bundle)
                                dialog.onTopChanged = DetailLambda(fragment, 3)
                                dialog.i0(fragment.l(), "my_other_change_top")
                                return
                            }
                            "POSITION_UP" -> {
                                fragment.openPaidService(
                                    R.string.car_position_up,
                                    "path.other_product_position_up"
                                )
                                return
                            }
                        }

                        // Unknown codes in a paid group confirm with the description, or the title
                        // when the description is blank.
                        val sheetMessage = if (description.isBlank()) title else description
                        fragment.showConfirmation(sheetMessage, ProviderFunction(17))
                        return
                    }

                    // Blank parts are dropped before joining with a blank line, so a lone title
                    // shows without separators.
                    val rawMessage = listOf(title, description)
                        .filter { !it.isBlank() }
                        .joinToString("\n\n")
                    val dialogMessage = rawMessage.ifBlank { title }
                    fragment.showConfirmation(dialogMessage, ActionRunner(fragment, 8, optionItem))
                }
            }
            // Same save flow as kind 9, using the other-product form, listener codes 17 and 18,
            // and dismiss code 10.
            11 -> {
                (owner as u_2).dismiss()
                val formActivity = item as OtherProductFormActivity
                val existingJob = formActivity.saveJob
                // Only one save may run; while a job is active this only dismisses the dialog.
                if (existingJob == null || !existingJob.isActive) {
                    formActivity.binding.submitButton.setEnabled(false)
                    formActivity.canLeave = false
                    val dialogProgressBinding = DialogProgressBinding.inflate(formActivity.layoutInflater)
                    formActivity.progressBinding = dialogProgressBinding
                    val closeButton = dialogProgressBinding.closeButton
                    closeButton.setVisibility(8)
                    dialogProgressBinding.progressIndicator.setVisibility(0)
                    val cancelButton = dialogProgressBinding.doneButton
                    cancelButton.setVisibility(8)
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
                    // Back and outside touches cannot close the progress dialog while saving.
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
                        q_2.a(window, resources)
                    }
                    formActivity.progressDialog = dialog
                    val ioScope = formActivity.lifecycleScope
                    val result = SaveOtherProductCoroutine(
                        formActivity,
                        extra as LinkedHashMap<*, *>,
                        null
                    )
                    formActivity.saveJob = ioScope.launch(block = result)
                }
            }
            // Like kind 10 but for parts, without ARCHIVE and RESTORE, and using "path.part_"
            // service keys.
            12 -> {
                val fragment = owner as PartDetailFragment
                val optionItem = extra as ProductOptionItem

                // An option with an error shows the warning instead of running any action.
                if (optionItem.hasError) {
                    var errorText = optionItem.errorText
                    if (errorText == null) {
                        errorText = fragment.getString(R.string.car_price_format)
                    }
                    val builder = AlertDialogBuilder(fragment.V())
                    builder.setTitle(R.string.title_dialog_warning)
                    builder.params.message = errorText
                    builder.setPositiveButton(R.string.ok, null).show()
                } else {
                    val productId = fragment.getProductId()
                    // With a blank product id the click is ignored.
                    if (productId.isBlank()) {
                        return
                    }
                    val group = (item as MyProductOptionGroup).code
                    val title = optionItem.title
                    val description = optionItem.description

                    // Code dispatch only happens for the FREE and PAID groups; other groups use
                    // the combined message.
                    val isPaidAction = group.equals("FREE", ignoreCase = true) ||
                            group.equals("PAID", ignoreCase = true)
                    if (isPaidAction) {
                        val optionCode = optionItem.option
                            .trim()
                            .toString()
                            .toUpperCase(Locale.ROOT)

                        when (optionCode) {
                            "REPUBLISH" -> {
                                val message = fragment.getString(R.string.car_republish)
                                fragment.showConfirmation(
                                    message,
                                    PartDetailProviders(fragment, 0)
                                )
                                return
                            }
                            "POSITION_UP_AUTO" -> {
                                fragment.openPaidService(
                                    R.string.car_position_up_auto,
                                    "path.part_position_up_auto"
                                )
                                return
                            }
                            "PAID_AD" -> {
                                fragment.openPaidService(R.string.car_paid_ad, "path.part_paid_ad")
                                return
                            }
                            "VIP" -> {
                                fragment.openPaidService(R.string.car_make_vip, "path.part_make_vip")
                                return
                            }
                            "EDIT" -> {
                                val intent = E3_2.a(
                                    fragment.V(),
                                    "EDIT",
                                    fragment.getProductId()
                                )
                                fragment.editLauncher.launch(intent)
                                return
                            }
                            "VIDEO_AD" -> {
                                fragment.openPaidService(R.string.car_video_ad, "path.part_video_ad")
                                return
                            }
                            "TOP_CHANGE" -> {
                                val loadedItem = fragment.viewModelLazy.value.state.value.content
                                // Without loaded content, the item has only the product id, with
                                // empty title, location and price.
                                val sourceItem = if (loadedItem != null) {
                                    val product = loadedItem.product
                                    // Model comes before brand, blanks are dropped and the rest
                                    // are joined by a space. For example, "ModelA" and "BrandB"
                                    // give "ModelA BrandB", and "" with "BrandB" gives "BrandB".
                                    // If both are blank, brandModel is null.
                                    val brandModel = arrayListOf(product.modelName, product.brandName)
                                        .filter { !it.isBlank() }
                                        .joinToString(" ")
                                    CarProductPartItem(
                                        id = product.id,
                                        title = product.title,
                                        brandModel = if (brandModel.isBlank()) null else brandModel,
                                        location = OtherProductHelper.formatLocation(
                                            fragment.V(),
                                            product.parentCityName,
                                            product.subCityName,
                                            product.parentCityNameRu,
                                            product.subCityNameRu
                                        ),
                                        price = product.price,
                                        createdAt = product.createdAt,
                                        imageUrl = product.imageUrls.firstOrNull(),
                                        isArchived = product.isArchived,
                                        hasVideo = product.mainVideo != null ||
                                                loadedItem.videoUpload
                                    )
                                } else {
                                    CarProductPartItem(
                                        id = fragment.getProductId(),
                                        title = "",
                                        location = "",
                                        price = ""
                                    )
                                }

                                val dialog = PartDetailFragment2()
                                val bundle = Bundle()
                                bundle.putParcelable("source", sourceItem)
                                bundle.putString("source_id", sourceItem.id)
                                dialog.Z(bundle)
                                dialog.onTopChanged = PartDetailProviders(fragment, 1)
                                dialog.i0(fragment.l(), "my_part_change_top")
                                return
                            }
                            "POSITION_UP" -> {
                                fragment.openPaidService(R.string.car_position_up, "path.part_position_up")
                                return
                            }
                        }

                        // Unknown paid codes confirm with the description, or the title when the
                        // description is blank.
                        val sheetMessage = if (description.isBlank()) title else description
                        fragment.showConfirmation(sheetMessage, ProviderFunction(18))
                        return
                    }

                    val rawMessage = listOf(title, description)
                        .filter { !it.isBlank() }
                        .joinToString("\n\n")
                    val dialogMessage = rawMessage.ifBlank { title }
                    fragment.showConfirmation(dialogMessage, ActionRunner(fragment, 11, optionItem))
                }
            }
            // Same save flow as kind 9, using the part form, listener codes 19 and 20, and dismiss
            // code 14.
            13 -> {
                (owner as u_2).dismiss()
                val formActivity = item as PartProductFormActivity
                val existingJob = formActivity.saveJob
                // A save launches only when no earlier job is still active.
                if (existingJob == null || !existingJob.isActive) {
                    formActivity.binding.submitButton.setEnabled(false)
                    formActivity.canLeave = false
                    val dialogProgressBinding = DialogProgressBinding.inflate(formActivity.layoutInflater)
                    formActivity.progressBinding = dialogProgressBinding
                    val closeButton = dialogProgressBinding.closeButton
                    closeButton.setVisibility(8)
                    dialogProgressBinding.progressIndicator.setVisibility(0)
                    val cancelButton = dialogProgressBinding.doneButton
                    cancelButton.setVisibility(8)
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
                    // Back and outside touches cannot close the progress dialog while saving.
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
                        q_2.a(window, resources)
                    }
                    formActivity.progressDialog = dialog
                    val ioScope = formActivity.lifecycleScope
                    val result = SaveProductSuspend(
                        formActivity,
                        extra as LinkedHashMap<*, *>,
                        null
                    )
                    formActivity.saveJob = ioScope.launch(block = result)
                }
            }
            // Same as kind 3, but the two arguments are OtherProductCategoryItem values.
            14 -> {
                val adapter = owner as CategoryAdapter
                (adapter.onCategoryClick as CarBrandModelDispatcher).invoke(
                    item as OtherProductCategoryItem,
                    extra as OtherProductCategoryItem
                )
            }
            else -> {
                // Every kind not matched above, including any value over 14, is handled as a
                // review reason selection.
                val reason = (item as ReasonRow).type
                val dialog = owner as ReviewReasonSheet
                // The new selection is stored before the list is rebound, so the rebinding happens
                // with it already in place.
                dialog.selectedReason = reason
                @Suppress("UNCHECKED_CAST")
                val reasons = extra as List<ReasonRow>
                dialog.bindReasons(reasons)
            }
        }
    }
}
