/*
 * Routes a view tap to a handler chosen by the integer action code. onClick casts target and value
 * to the types that code expects, then does one of a few things: invokes a callback, dismisses a
 * dialog, copies a phone number to the clipboard, opens a banner slide or launches a coroutine.
 * Each listener is built with a fixed target, action and value, so the three must agree; a
 * mismatched pair fails with a ClassCastException when the view is tapped, not when the listener
 * is built. Codes 2, 7 and 23 copy to the clipboard, 1 and 6 confirm a cancel, and 8, 10, 16, 18
 * and 24 open banners.
 */
package com.tm.rentedex.myProducts.other

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog as u_2
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.tm.rentedex.myProducts.parts.form.PartProductFormIntents
import com.tm.rentedex.ad.AdImageLoader
import com.tm.rentedex.ad.BannerSlide
import com.tm.rentedex.businessAccount.MultiTypeAdapter
import com.tm.rentedex.businessAccount.ProductListAdapter
import com.tm.rentedex.carProduct.detail.CarProductAdapter
import com.tm.rentedex.carProductPart.CarProductPartItem as PartItem
import com.tm.rentedex.common.bankCard.MultiTypeAdapter as BankCardAdapter
import com.tm.rentedex.myProducts.MyProductOption
import com.tm.rentedex.myProducts.cars.CarsOptionsChangedFunction
import com.tm.rentedex.myProducts.other.detail.MyOtherProductDetailActivity
import com.tm.rentedex.myProducts.other.detail.MyOtherProductDetailUiState
import com.tm.rentedex.myProducts.other.detail.ProductDetailFragment2
import com.tm.rentedex.myProducts.other.detail.cancelOtherProduct
import com.tm.rentedex.myProducts.parts.PartOptionsDialogFragment
import com.tm.rentedex.myProducts.parts.PartsActionHandler
import com.tm.rentedex.myProducts.parts.PartsLazyFactory
import com.tm.rentedex.myProducts.parts.detail.CancelPartAction
import com.tm.rentedex.myProducts.parts.detail.MyPartProductDetailActivity
import com.tm.rentedex.myProducts.parts.detail.MyPartProductDetailUiState
import com.tm.rentedex.myProducts.parts.detail.PartDetailFragment2
import com.tm.rentedex.myProducts.parts.detail.PartDetailFragment3
import com.tm.rentedex.news.NewsItem
import com.tm.rentedex.news.NewsListAdapter
import com.tm.rentedex.news.detail.loadBottomAdCoroutine
import com.tm.rentedex.news.detail.NewsDetailFragment
import com.tm.rentedex.news.detail.NewsItemViewHolder
import com.tm.rentedex.notification.NotificationChip
import com.tm.rentedex.notification.NotificationItem
import com.tm.rentedex.notification.NotificationViewHolder
import com.tm.rentedex.otherProduct.OtherProductCategoryItem
import com.tm.rentedex.otherProduct.OtherProductItem2
import com.tm.rentedex.otherProduct.OtherProductRowAdapter
import com.tm.rentedex.otherProduct.OtherProductSubCategoryRow
import com.tm.rentedex.otherProduct.detail.AdvIdResetCoroutine
import com.tm.rentedex.otherProduct.detail.OtherProductDetailFragment
import com.tm.rentedex.otherProduct.detail.OtherProductReview
import com.tm.rentedex.otherProduct.detail.ReviewActionListener
import com.tm.rentedex.otherProduct.search.CategoryOptionUiState
import com.tm.rentedex.payment.PaymentOrder
import com.tm.rentedex.user.PhoneNumbers
import java.util.Locale
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.launch
import com.tm.rentedex.R

/**
 * Shared click listener; [action] selects the handler that runs for [target] and [value].
 */
class OtherProductClickListener2(
    val target: Any,
    val action: Int,
    val value: Any
) : View.OnClickListener {
    /**
     * view may be null here, but branches 8, 16, 18 and 25 dereference it with !!, so those codes
     * need a real tapped view.
     */
    override fun onClick(view: View?) {
        val receiver = target
        val v = value
        when (action) {
            0 -> {
                // The product goes to an OtherProductItemAction, whose mode fixes what is done
                // with it.
                val item = v as OtherProductItem2
                (receiver as OtherProductItemAction).invoke(item)
            }
            1 -> {
                // The dialog is dismissed before the cancel is considered, so it closes even when
                // no cancel starts.
                val dialog = (receiver as u_2)
                dialog.dismiss()
                val activity = (v as MyOtherProductDetailActivity)
                val viewModel = activity.viewModel
                val uiState = viewModel.uiState
                val currentState = (uiState.value as MyOtherProductDetailUiState)
                // The launch is skipped while the current state already reports a cancel in
                // progress.
                if (!currentState.isCanceling) {
                    // Launched in the view model's scope, so the work is tied to the view model
                    // rather than to the dismissed dialog.
                    viewModel.viewModelScope.launch { viewModel.cancelOtherProduct() }
                }
            }
            2 -> {
                val fragment = (receiver as ProductDetailFragment2)
                // The raw number string is copied under the clip label "phone".
                val clipboard = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE)
                (clipboard as ClipboardManager).setPrimaryClip(
                    ClipData.newPlainText(
                        "phone",
                        (v as String)
                    )
                )
                // From API 33 the system shows its own clipboard confirmation, so the toast is
                // shown only on older versions.
                if (android.os.Build.VERSION.SDK_INT < 33) {
                    Toast.makeText(fragment.requireContext(), R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show()
                }
            }
            3 -> {
                val productOption = (v as MyProductOption)
                val dialog = (receiver as PartOptionsDialogFragment)
                // With a blank product id the whole branch does nothing: no action runs and dismiss()
                // is not called.
                if (!dialog.productId.isBlank()) {
                    // Trimming and uppercasing with Locale.ROOT makes the match ignore spacing and
                    // case without locale-specific case rules; for example " republish " becomes
                    // "REPUBLISH".
                    val action = productOption.key.trim().uppercase(Locale.ROOT)
                    // REPUBLISH, ARCHIVE and RESTORE only ask for confirmation and leave the
                    // dialog open; the confirmed work is a PartsLazyFactory with codes 1, 2 and 3,
                    // and ARCHIVE picks its question by the is_vip argument.
                    when (action) {
                        "EDIT" -> {
                            // EDIT opens the form for this product id and then closes the options
                            // dialog.
                            dialog.startActivity(PartProductFormIntents.newIntent(dialog.requireContext(), "EDIT", dialog.productId))
                            dialog.dismiss()
                        }
                        "REPUBLISH" -> dialog.showConfirmDialog(
                            dialog.getString(R.string.republish_listing_question),
                            { PartsLazyFactory(dialog, 1).invoke() }
                        )
                        "ARCHIVE" -> dialog.showConfirmDialog(
                            dialog.getString(if (dialog.requireArguments().getBoolean("is_vip")) R.string.archive_vip_listing_question else R.string.archive_listing_question),
                            { PartsLazyFactory(dialog, 2).invoke() }
                        )
                        "RESTORE" -> dialog.showConfirmDialog(
                            dialog.getString(R.string.restore_listing_question),
                            { PartsLazyFactory(dialog, 3).invoke() }
                        )
                        "TOP_CHANGE" -> {
                            // The fragment manager is read before dismiss() and reused for the
                            // retry callback and for show(), so the change-top dialog goes to the
                            // same manager as the options dialog it replaces.
                            val fragmentManager = dialog.parentFragmentManager
                            // Prefers the full item passed in the arguments.
                            var partItem = BundleCompat.getParcelable(
                                dialog.requireArguments(),
                                "source_item",
                                PartItem::class.java
                            )
                            // When no item was passed, a minimal one is built from the id, the
                            // title (empty when missing) and is_vip, with empty city and time.
                            if (partItem == null) {
                                partItem = PartItem(
                                    id = dialog.productId,
                                    title = dialog.requireArguments().getString("product_title") ?: "",
                                    brandModel = null,
                                    city = "",
                                    time = "",
                                    isVip = dialog.requireArguments().getBoolean("is_vip"),
                                )
                            }
                            // The copy sent on clears isTop and drops the options list.
                            val topItem = partItem.copy(isTop = false, options = emptyList())
                            val changeTopDialog = PartDetailFragment2()
                            val bundle = Bundle()
                            bundle.putParcelable("source", topItem)
                            bundle.putString("source_id", topItem.id)
                            changeTopDialog.arguments = bundle
                            // onRetry is set before show() so the dialog has it from its first
                            // use.
                            changeTopDialog.onRetry = { CarsOptionsChangedFunction(fragmentManager, 2).invoke() }
                            dialog.dismiss()
                            changeTopDialog.show(fragmentManager, "my_part_change_top")
                        }
                        else -> {
                            // Any other key shows a toast naming the option's title and then
                            // closes the dialog.
                            Toast.makeText(
                                dialog.requireContext(),
                                dialog.getString(R.string.option_not_available, productOption.title),
                                Toast.LENGTH_SHORT
                            ).show()
                            dialog.dismiss()
                        }
                    }
                }
            }
            4 -> {
                // Branches 4 and 5 only hand the part item to the receiver.
                val partItem = (v as PartItem)
                (receiver as Function1<PartItem, Any>).invoke(partItem)
            }
            5 -> {
                val partItem = (v as PartItem)
                (receiver as PartsActionHandler).invoke(partItem)
            }
            6 -> {
                // Same sequence as branch 1 for part products, reading the state from stateFlow
                // and running CancelPartAction.
                val dialog = (receiver as u_2)
                dialog.dismiss()
                val activity = (v as MyPartProductDetailActivity)
                val viewModel = activity.viewModel
                val stateObj = viewModel.stateFlow.value as MyPartProductDetailUiState
                if (!stateObj.isCanceling) {
                    viewModel.viewModelScope.launch { CancelPartAction(viewModel).run() }
                }
            }
            7 -> {
                // Same as branch 2 for the part detail screen; the raw string is copied
                // unformatted.
                val fragment = (receiver as PartDetailFragment3)
                val clipboard = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE)
                (clipboard as ClipboardManager).setPrimaryClip(
                    ClipData.newPlainText(
                        "phone",
                        (v as String)
                    )
                )
                if (android.os.Build.VERSION.SDK_INT < 33) {
                    Toast.makeText(fragment.requireContext(), R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show()
                }
            }
            8 -> {
                // The banner opens only when its ad id is non-null, using the tapped view's
                // context.
                val adapter = (receiver as NewsListAdapter)
                val banner = (v as BannerSlide)
                val bannerId = banner.id
                if (bannerId != null) {
                    AdImageLoader.openSlide(view!!.context, banner)
                }
            }
            9 -> {
                val adapter = (receiver as NewsListAdapter)
                val newsItem = (v as NewsItem)
                // The news item is passed unchanged to the adapter's item callback.
                adapter.onItemClick.invoke(newsItem)
            }
            10 -> {
                // Here the banner is the target and the fragment is the value, the reverse of
                // branches 16 and 18.
                val banner = (receiver as BannerSlide)
                val bannerId = banner.id
                if (bannerId != null) {
                    val fragment = (v as NewsDetailFragment)
                    // viewLifecycleOwner's scope cancels the bottom-ad coroutine when the
                    // fragment's view is destroyed; reading it requires the view to exist.
                    fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.loadBottomAdCoroutine(bannerId) }
                    AdImageLoader.openSlide(fragment.requireContext(), banner)
                }
            }
            // The view holder's item callback receives the news item.
            11 -> {
                (receiver as NewsItemViewHolder).onItemClick.invoke(v as NewsItem)
            }
            12 -> {
                // The adapter's items field is called as a function with the chip's event type,
                // not with the chip.
                val adapter = (receiver as BankCardAdapter)
                val chip = (v as NotificationChip)
                (adapter.items as Function1<Any?, Any?>).invoke(chip.eventType)
            }
            13 -> {
                // An unread notification is marked read and its dot hidden at once, without
                // waiting for a rebind; onClick runs afterwards whether or not it was already
                // read.
                val holder = (receiver as NotificationViewHolder)
                val notification = (v as NotificationItem)
                if (!(holder.isRead.invoke(notification) as Boolean)) {
                    holder.onRead.invoke(notification)
                    holder.binding.unreadDot.visibility = View.GONE
                }
                holder.onClick.invoke(notification)
            }
            14 -> {
                val adapter = (receiver as ProductListAdapter)
                // The child row's item goes to the adapter's child listener.
                (adapter.listener as Function1<Any?, Any?>).invoke(v)
            }
            15 -> {
                // The category item goes to the adapter's callback.
                val adapter = (receiver as ProductListAdapter)
                val category = (v as OtherProductCategoryItem)
                (adapter.callback as Function1<Any?, Any?>).invoke(category)
            }
            // Same effect as branch 8, but the banner comes from value and the target is not read.
            16 -> {
                // The statistics of the list's ads are the list's own; the banner still opens.
                val banner = (v as BannerSlide)
                if (banner.id != null) {
                    AdImageLoader.openSlide(view!!.context, banner)
                }
            }
            17 -> {
                // The category rows' adapter keeps its rows and their callback to itself and binds
                // their taps when it binds the row; nothing is dispatched from here.
            }
            18 -> {
                // The statistics of the list's ads are the list's own; the banner still opens.
                val banner = (v as BannerSlide)
                if (banner.id != null) {
                    AdImageLoader.openSlide(view!!.context, banner)
                }
            }
            19 -> {
                // The products list's adapter keeps its callback to itself and binds its rows' taps;
                // nothing is dispatched from here.
            }
            20 -> {
                // The search form's city button: the form opens its own city picker.
            }
            21 -> {
                // The tapped category goes to the adapter's listener.
                val adapter = (receiver as MultiTypeAdapter)
                val category = (v as OtherProductCategoryItem)
                (adapter.listener as (Any?) -> Unit).invoke(category)
            }
            22 -> {
                // The row's category, read from its item, goes to the listener rather than the row
                // itself.
                val adapter = (receiver as OtherProductRowAdapter)
                val subCat = (v as OtherProductSubCategoryRow)
                adapter.listener.invoke(subCat.category)
            }
            23 -> {
                val original = (v as String)
                // Copies the formatted number when PhoneNumbers.formatPhone returns one, and
                // otherwise the raw string.
                val formatted = PhoneNumbers.formatPhone(original) ?: original
                // Only this copy branch formats the number; branches 2 and 7 copy the string as
                // given.
                val fragment = (receiver as OtherProductDetailFragment)
                val clipboard = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE)
                (clipboard as ClipboardManager).setPrimaryClip(
                    ClipData.newPlainText("phone", formatted)
                )
                if (android.os.Build.VERSION.SDK_INT < 33) {
                    Toast.makeText(fragment.requireContext(), R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show()
                }
            }
            24 -> {
                // Like branch 10, but the coroutine runs in the fragment's own lifecycleScope, not
                // its view's, and runs AdvIdResetCoroutine.
                val banner = (receiver as BannerSlide)
                val bannerId = banner.id
                if (bannerId != null) {
                    val fragment = (v as OtherProductDetailFragment)
                    fragment.lifecycleScope.launch { AdvIdResetCoroutine(fragment, bannerId).execute() }
                    AdImageLoader.openSlide(fragment.requireContext(), banner)
                }
            }
            25 -> {
                // The listener gets the review and the non-null tapped view.
                val adapter = (receiver as MultiTypeAdapter)
                val review = (v as OtherProductReview)
                (adapter.listener as ReviewActionListener).onReviewMenuClick(review, view!!)
            }
            26 -> {
                // Only the item's id is passed on, not the item.
                val adapter = (receiver as CarProductAdapter)
                val item = (v as OtherProductItem2)
                adapter.onItemClick.invoke(item.id)
            }
            27 -> {
                // The option state goes to the adapter's listener unchanged.
                val adapter = (receiver as MultiTypeAdapter)
                (adapter.listener as Function1<CategoryOptionUiState, Any>).invoke(v as CategoryOptionUiState)
            }
            28 -> {
                // The payment order goes to the adapter's listener unchanged.
                val adapter = (receiver as MultiTypeAdapter)
                val order = (v as PaymentOrder)
                (adapter.listener as (PaymentOrder) -> Unit).invoke(order)
            }
            else -> {
                // Every action code not matched above lands here: the premium sheet's plans (29),
                // whose taps the sheet binds itself, so nothing is dispatched from here.
            }
        }
    }
}

/** A banner's ad id, under the name the banner branches read. */
private val BannerSlide.id: String? get() = advId

/** A sub-category row's category, under the name the row branch reads. */
private val OtherProductSubCategoryRow.category: OtherProductCategoryItem get() = item
