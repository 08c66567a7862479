package com.tm.rentedex.myProducts.other

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.u_2
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import callbacks.ViewActionCallback
import com.google.android.gms.internal.mlkit_code_scanner.E3_2
import com.google.android.gms.internal.mlkit_code_scanner.j4
import com.tm.rentedex.ad.AdImageLoader
import com.tm.rentedex.ad.BannerSlide
import com.tm.rentedex.businessAccount.MultiTypeAdapter
import com.tm.rentedex.businessAccount.ProductListAdapter
import com.tm.rentedex.carProduct.brand.CarBrandModelDispatcher
import com.tm.rentedex.carProduct.detail.CarProductAdapter
import com.tm.rentedex.carProductPart.PartItem
import com.tm.rentedex.common.bankCard.BankCardAdapter
import com.tm.rentedex.common.city.CityHelper
import com.tm.rentedex.myProducts.ProductOption
import com.tm.rentedex.myProducts.cars.CarsOptionsChangedFunction
import com.tm.rentedex.myProducts.common.detail.DispatchLambda
import com.tm.rentedex.myProducts.other.detail.MyOtherProductDetailActivity
import com.tm.rentedex.myProducts.other.detail.OtherProductDetailUiState
import com.tm.rentedex.myProducts.other.detail.ProductDetailFragment2
import com.tm.rentedex.myProducts.other.detail.ReviewStateCollector
import com.tm.rentedex.myProducts.parts.PartOptionsDialogFragment
import com.tm.rentedex.myProducts.parts.PartsActionHandler
import com.tm.rentedex.myProducts.parts.PartsLazyFactory
import com.tm.rentedex.myProducts.parts.detail.CancelPartAction
import com.tm.rentedex.myProducts.parts.detail.MyPartProductDetailActivity
import com.tm.rentedex.myProducts.parts.detail.MyPartProductDetailUiState
import com.tm.rentedex.myProducts.parts.detail.PartDetailFragment2
import com.tm.rentedex.myProducts.parts.detail.PartDetailFragment3
import com.tm.rentedex.myProducts.parts.detail.ReceiverDispatcher
import com.tm.rentedex.news.NewsAdClickCoroutine
import com.tm.rentedex.news.NewsItem
import com.tm.rentedex.news.NewsListAdapter
import com.tm.rentedex.news.NewsListFragment
import com.tm.rentedex.news.detail.LoadBottomAdCoroutine
import com.tm.rentedex.news.detail.NewsDetailFragment
import com.tm.rentedex.news.detail.NewsItemViewHolder
import com.tm.rentedex.notification.NotificationChip
import com.tm.rentedex.notification.NotificationItem
import com.tm.rentedex.notification.NotificationViewHolder
import com.tm.rentedex.otherProduct.AdvIdRegisterCoroutine
import com.tm.rentedex.otherProduct.ChildItem
import com.tm.rentedex.otherProduct.LoadSearchResultCoroutine
import com.tm.rentedex.otherProduct.OtherProductAdClickCoroutine
import com.tm.rentedex.otherProduct.OtherProductAdapter
import com.tm.rentedex.otherProduct.OtherProductAdapter2
import com.tm.rentedex.otherProduct.OtherProductCategoryItem
import com.tm.rentedex.otherProduct.OtherProductFragment3
import com.tm.rentedex.otherProduct.OtherProductItem2
import com.tm.rentedex.otherProduct.OtherProductItemViewHolder
import com.tm.rentedex.otherProduct.OtherProductListFragment
import com.tm.rentedex.otherProduct.OtherProductRowAdapter
import com.tm.rentedex.otherProduct.OtherProductSubCategoryRow
import com.tm.rentedex.otherProduct.detail.AdvIdResetCoroutine
import com.tm.rentedex.otherProduct.detail.OtherProductDetailFragment
import com.tm.rentedex.otherProduct.detail.OtherProductReview
import com.tm.rentedex.otherProduct.detail.ReviewActionListener
import com.tm.rentedex.otherProduct.search.CategoryOptionUiState
import com.tm.rentedex.payment.PaymentOrder
import com.tm.rentedex.premium.PremiumPlan
import com.tm.rentedex.premium.PremiumSheetFragment
import com.tm.rentedex.user.PhoneNumbers
import java.util.Locale
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.launch

/**
 * Shared click listener; [action] selects the handler that runs for [target] and [value].
 */
class OtherProductClickListener2(
    val target: Any,
    val action: Int,
    val value: Any
) : View.OnClickListener {
    /**
     * Each action code fixes the types expected for target and value. A listener built with the
     * wrong pair throws ClassCastException only when it is clicked, not when it is created. Only
     * action 25 reads the clicked view.
     */
    override fun onClick(view: View?) {
        val receiver = target
        val v = value
        when (action) {
            0 -> {
                val item = v as OtherProductItem2
                (receiver as OtherProductItemAction).invoke(item)
            }
            1 -> {
                // The dialog is dismissed before the state check, so it closes even when nothing
                // new is launched.
                val dialog = (receiver as u_2)
                dialog.dismiss()
                val activity = (v as MyOtherProductDetailActivity)
                val viewModel = activity.viewModel
                val uiState = viewModel.uiState
                val currentState = (uiState.value as OtherProductDetailUiState)
                // Skips a second ReviewStateCollector while the current state is already
                // canceling, so repeated taps don't start overlapping jobs.
                if (!currentState.isCanceling) {
                    viewModel.viewModelScope.launch(
                        block = ReviewStateCollector(viewModel, null)
                    )
                }
            }
            2 -> {
                val fragment = (receiver as ProductDetailFragment2)
                val clipboard = fragment.V().getSystemService("clipboard")
                (clipboard as ClipboardManager).setPrimaryClip(
                    ClipData.newPlainText(
                        "phone",
                        (v as String)
                    )
                )
                // The toast is shown only below API 33. From API 33 on, the system shows its own
                // clipboard confirmation, and a toast would duplicate it.
                if (android.os.Build.VERSION.SDK_INT < 33) {
                    Toast.makeText(fragment.V(), 2131952488, 0).show()
                }
            }
            3 -> {
                val productOption = (v as ProductOption)
                val dialog = (receiver as PartOptionsDialogFragment)
                // With a blank product id the whole branch does nothing: no action runs and j0()
                // is not called.
                if (!dialog.productId().isBlank()) {
                    // Uses Locale.ROOT so matching against the fixed upper-case names doesn't
                    // depend on the device locale; for example, Turkish would turn "i" into a
                    // dotted capital.
                    val action = productOption.action.trim().uppercase(Locale.ROOT)
                    when (action) {
                        "EDIT" -> {
                            dialog.startActivity(E3_2.a(dialog.V(), "EDIT", dialog.productId()))
                            dialog.j0()
                        }
                        "REPUBLISH" -> dialog.showConfirmDialog(
                            dialog.getString(2131952367),
                            PartsLazyFactory(dialog, 1)
                        )
                        "ARCHIVE" -> dialog.showConfirmDialog(
                            dialog.getString(if (dialog.U().getBoolean("is_vip")) 2131952361 else 2131952362),
                            PartsLazyFactory(dialog, 2)
                        )
                        "RESTORE" -> dialog.showConfirmDialog(
                            dialog.getString(2131952368),
                            PartsLazyFactory(dialog, 3)
                        )
                        "TOP_CHANGE" -> {
                            val fragmentManager = dialog.q()
                            var partItem = (j4.a(
                                dialog.U(),
                                "source_item",
                                PartItem::class.java
                            ) as PartItem?)
                            // Without a source_item argument, an item is built from the dialog's
                            // own arguments. It uses an empty title when product_title is missing
                            // and carries over is_vip.
                            if (partItem == null) {
                                partItem = PartItem(
                                    dialog.productId(),
                                    dialog.U().getString("product_title") ?: "",
                                    null,
                                    "",
                                    "",
                                    null,
                                    null,
                                    dialog.U().getBoolean("is_vip"),
                                    false,
                                    31172
                                )
                            }
                            val topItem = PartItem.copyWithMask(partItem, 31743)
                            val changeTopDialog = PartDetailFragment2()
                            val bundle = Bundle()
                            bundle.putParcelable("source", topItem)
                            // The id is passed separately as well as inside the parcelable copy.
                            bundle.putString("source_id", topItem.id)
                            changeTopDialog.Z(bundle)
                            changeTopDialog.onChanged = CarsOptionsChangedFunction(fragmentManager, 2)
                            dialog.j0()
                            changeTopDialog.i0(fragmentManager, "my_part_change_top")
                        }
                        else -> {
                            Toast.makeText(
                                dialog.V(),
                                dialog.getString(2131952771, productOption.label),
                                0
                            ).show()
                            dialog.j0()
                        }
                    }
                }
            }
            4 -> {
                val partItem = (v as PartItem)
                (receiver as Function1<PartItem, Any>).invoke(partItem)
            }
            5 -> {
                val partItem = (v as PartItem)
                (receiver as PartsActionHandler).invoke(partItem)
            }
            6 -> {
                val dialog = (receiver as u_2)
                dialog.dismiss()
                val activity = (v as MyPartProductDetailActivity)
                val viewModel = activity.viewModel
                val stateObj = viewModel.stateFlow.value as MyPartProductDetailUiState
                // Same guard as action 1, applied to the part detail state.
                if (!stateObj.isCanceling) {
                    viewModel.viewModelScope.launch(
                        block = CancelPartAction(viewModel, null)
                    )
                }
            }
            7 -> {
                val fragment = (receiver as PartDetailFragment3)
                val clipboard = fragment.V().getSystemService("clipboard")
                (clipboard as ClipboardManager).setPrimaryClip(
                    ClipData.newPlainText(
                        "phone",
                        (v as String)
                    )
                )
                // Same API 33 rule as action 2.
                if (android.os.Build.VERSION.SDK_INT < 33) {
                    Toast.makeText(fragment.V(), 2131952488, 0).show()
                }
            }
            8 -> {
                val adapter = (receiver as NewsListAdapter)
                val banner = (v as BannerSlide)
                val bannerId = banner.id
                // A banner without an id is ignored entirely: no click is recorded and nothing is
                // opened.
                if (bannerId != null) {
                    val adClickListener = adapter.adClickListener
                    val fragment = (adClickListener.target as NewsListFragment)
                    // The coroutine runs asynchronously, so opening the banner does not wait for
                    // it.
                    fragment.u().lifecycleScope.launch(
                        block = NewsAdClickCoroutine(fragment, bannerId, null)
                    )
                    AdImageLoader.open(fragment.V(), banner)
                }
            }
            9 -> {
                val adapter = (receiver as NewsListAdapter)
                val newsItem = (v as NewsItem)
                adapter.onItemClick.invoke(newsItem)
            }
            10 -> {
                val banner = (receiver as BannerSlide)
                val bannerId = banner.id
                // Same id rule as action 8. Here the receiver is the banner and the value is the
                // fragment.
                if (bannerId != null) {
                    val fragment = (v as NewsDetailFragment)
                    fragment.u().lifecycleScope.launch(
                        block = LoadBottomAdCoroutine(fragment, bannerId, null)
                    )
                    AdImageLoader.open(fragment.V(), banner)
                }
            }
            11 -> {
                (receiver as NewsItemViewHolder).onItemClick.invoke(v as NewsItem)
            }
            12 -> {
                val adapter = (receiver as BankCardAdapter)
                val chip = (v as NotificationChip)
                (adapter.callback as DispatchLambda).invoke(chip.value)
            }
            13 -> {
                val holder = (receiver as NotificationViewHolder)
                val notification = (v as NotificationItem)
                // Mark-read runs only for unread items. It also hides the unread dot immediately
                // instead of waiting for a rebind. onOpen runs for every item either way.
                if (!(holder.isRead.invoke(notification) as Boolean)) {
                    holder.onMarkRead.invoke(notification)
                    (holder.binding.unreadIndicator as View).visibility = 8
                }
                holder.onOpen.invoke(notification)
            }
            14 -> {
                val adapter = (receiver as ProductListAdapter)
                val childItem = (v as ChildItem)
                (adapter.onChildClick as CarBrandModelDispatcher).invoke(childItem.category, childItem.subcategory)
            }
            15 -> {
                val adapter = (receiver as ProductListAdapter)
                val category = (v as OtherProductCategoryItem)
                (adapter.onItemClick as DispatchLambda).invoke(category)
            }
            16 -> {
                val adapter = (receiver as OtherProductAdapter2)
                val banner = (v as BannerSlide)
                val bannerId = banner.id
                if (bannerId != null) {
                    val adClickListener = adapter.adClickListener
                    val fragment = (adClickListener.target as OtherProductListFragment)
                    fragment.u().lifecycleScope.launch(
                        block = OtherProductAdClickCoroutine(fragment, bannerId, null)
                    )
                    AdImageLoader.open(fragment.V(), banner)
                }
            }
            17 -> {
                val holder = (receiver as OtherProductItemViewHolder)
                val position = holder.c()
                // A position of -1 means no row is bound, and the click is dropped.
                if (position != -1) {
                    val adapter = (v as OtherProductAdapter2)
                    // Positions include ad rows, so the number of ads before this position is
                    // subtracted to index into items. For example, with 2 ads above, position 5
                    // reads items[3].
                    val offset = adapter.adsBefore(position)
                    // Drops the click when the shifted index falls outside items, instead of
                    // throwing IndexOutOfBoundsException.
                    if ((position - offset) >= 0 && (position - offset) < adapter.items.size) {
                        val item = adapter.items.get(position - offset)
                        adapter.onItemClick.invoke(item)
                    }
                }
            }
            18 -> {
                val adapter = (receiver as OtherProductAdapter)
                val banner = (v as BannerSlide)
                val bannerId = banner.id
                if (bannerId != null) {
                    val adClickListener = adapter.adClickListener
                    val fragment = (adClickListener.target as OtherProductFragment3)
                    fragment.u().lifecycleScope.launch(
                        block = AdvIdRegisterCoroutine(fragment, bannerId, null)
                    )
                    AdImageLoader.open(fragment.V(), banner)
                }
            }
            19 -> {
                val adapter = (receiver as OtherProductAdapter)
                val item = (v as OtherProductItem2)
                // Only the id is passed on, not the item.
                adapter.onItemClick.invoke(item.id)
            }
            20 -> {
                val fragment = (receiver as OtherProductFragment3)
                val searchCoroutine = LoadSearchResultCoroutine(fragment, null)
                val clickedView = (v as View)
                CityHelper.launchThen(fragment, searchCoroutine, ViewActionCallback(clickedView, 13, fragment))
            }
            21 -> {
                val adapter = (receiver as MultiTypeAdapter)
                val category = (v as OtherProductCategoryItem)
                (adapter.listener as ReceiverDispatcher).invoke(category)
            }
            22 -> {
                val adapter = (receiver as OtherProductRowAdapter)
                val subCat = (v as OtherProductSubCategoryRow)
                adapter.onItemClick.invoke(subCat.category)
            }
            23 -> {
                val original = (v as String)
                // Copies the formatted number when PhoneNumbers.format returns one, and otherwise
                // the raw string.
                val formatted = PhoneNumbers.format(original) ?: original
                val fragment = (receiver as OtherProductDetailFragment)
                val clipboard = fragment.V().getSystemService("clipboard")
                (clipboard as ClipboardManager).setPrimaryClip(
                    ClipData.newPlainText("phone", formatted)
                )
                if (android.os.Build.VERSION.SDK_INT < 33) {
                    Toast.makeText(fragment.V(), 2131952488, 0).show()
                }
            }
            24 -> {
                val banner = (receiver as BannerSlide)
                val bannerId = banner.id
                if (bannerId != null) {
                    val fragment = (v as OtherProductDetailFragment)
                    // Unlike the other banner branches, this one launches on the fragment's own
                    // lifecycleScope.
                    fragment.lifecycleScope.launch(
                        block = AdvIdResetCoroutine(fragment, bannerId, null)
                    )
                    AdImageLoader.open(fragment.V(), banner)
                }
            }
            25 -> {
                val adapter = (receiver as MultiTypeAdapter)
                val review = (v as OtherProductReview)
                (adapter.listener as ReviewActionListener).showReviewMenu(review, view!!)
            }
            26 -> {
                val adapter = (receiver as CarProductAdapter)
                val item = (v as OtherProductItem2)
                adapter.onItemClick.invoke(item.id)
            }
            27 -> {
                val adapter = (receiver as MultiTypeAdapter)
                (adapter.listener as Function1<CategoryOptionUiState, Any>).invoke(v as CategoryOptionUiState)
            }
            28 -> {
                val adapter = (receiver as MultiTypeAdapter)
                val order = (v as PaymentOrder)
                (adapter.listener as ReceiverDispatcher).invoke(order)
            }
            else -> {
                // Every action code not matched above lands here, not only 29, and its value must
                // be a PremiumPlan.
                val premiumPlan = (v as PremiumPlan)
                val sheet = (receiver as PremiumSheetFragment)
                // The selection is stored before both refreshes, so they both read the new plan
                // id.
                sheet.selectedPlanId = premiumPlan.id
                sheet.refreshPlans()
                sheet.refreshPayButton()
            }
        }
    }
}
