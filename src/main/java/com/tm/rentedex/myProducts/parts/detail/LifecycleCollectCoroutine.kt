/*
 * Routes a one-argument callback to one of twenty behaviours chosen by kind, casting the bound
 * receiver and the argument to the types that behaviour expects. Kinds 0 to 3 serve part detail
 * and part form screens, 4 and 5 notification read state, 6 and 7 category pickers, 8 to 10
 * other-product and payment screens, 11 to 16 grouped and suggested search, 17 story media, 18 an
 * error handle, and every other kind news search. Every branch except kind 4 returns Unit. A kind
 * paired with the wrong receiver or argument type fails with ClassCastException at the cast.
 */
package com.tm.rentedex.myProducts.parts.detail

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import com.tm.rentedex.databinding.DialogProgressBinding
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.internal.mlkit_code_scanner.S4_2
import com.tm.rentedex.search.SearchTargetOpener
import com.tm.rentedex.search.SuggestionTargets
import com.tm.rentedex.utils.DialogSizing
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.BusinessAccountItem
import com.tm.rentedex.carProduct.ActionClickListener
import com.tm.rentedex.carProduct.ActionRunner
import com.tm.rentedex.carProduct.detail.CarProductDetails
import com.tm.rentedex.carProduct.marketPrice.MarketPriceDismissListener
import com.tm.rentedex.carProductPart.CarProductPart
import com.tm.rentedex.carProductPart.detail.CarProductPartDetails
import com.tm.rentedex.dashboard.featuredProduct.FeaturedProductItem
import com.tm.rentedex.myProducts.common.form.ExtraPhotoItem
import com.tm.rentedex.myProducts.other.form.FormItemMapper
import com.tm.rentedex.myProducts.parts.form.PartProductFormActivity
import com.tm.rentedex.news.NewsItem
import com.tm.rentedex.news.search.NewsSearchActivity
import com.tm.rentedex.notification.NotificationItem
import com.tm.rentedex.notification.NotificationReadStore
import com.tm.rentedex.otherProduct.OtherProductCategoryItem
import com.tm.rentedex.otherProduct.OtherProductSelectCategoryActivity
import com.tm.rentedex.otherProduct.OtherProductSelectSubCategoryActivity
import com.tm.rentedex.otherProduct.detail.OtherProductDetailFragment
import com.tm.rentedex.otherProduct.detail.OtherProductDetails
import com.tm.rentedex.otherProduct.search.OtherProductSearchActivity
import com.tm.rentedex.payment.PaymentOrder
import com.tm.rentedex.payment.PaymentsActivity
import com.tm.rentedex.search.ArticleKey
import com.tm.rentedex.search.GroupedCard
import com.tm.rentedex.search.GroupedQuery
import com.tm.rentedex.search.GroupedSearchActivity
import com.tm.rentedex.search.ProfileKey
import com.tm.rentedex.search.SearchCategory
import com.tm.rentedex.search.SearchEventLogger
import com.tm.rentedex.search.SearchHistoryEntry
import com.tm.rentedex.search.SearchOrigin
import com.tm.rentedex.search.SearchSection
import com.tm.rentedex.search.SearchSuggestActivity
import com.tm.rentedex.search.SectionRequest
import com.tm.rentedex.search.ServerItem
import com.tm.rentedex.story.edit.EditStoryActivity
import com.tm.rentedex.story.edit.EditStoryMedia

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

import kotlinx.coroutines.launch
import kotlinx.coroutines.q0_2

import y2.b_2

/**
 * Function reference whose [kind] selects which callback of the bound receiver [invoke] runs.
 */
class LifecycleCollectCoroutine(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
    /**
     * The when is an expression, so the last value of the chosen run block becomes the result of
     * invoke.
     */
    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> run {
            val part = p0 as CarProductPart
            val fragment = receiver as PartDetailFragment2
            // Starts a price fetch only when no earlier refreshJob is still active and the view
            // model's current part has a non-blank city. A null job passes the first check because
            // null?.isActive != true is true. The city is read from the view model value, not from
            // the part argument.
            if (fragment.refreshJob?.isActive != true && !(fragment.carPartViewModel.value as CarProductPart).city.isBlank()) {
            fragment.paid = false
            val binding = DialogProgressBinding.inflate(
                fragment.layoutInflater
            )
            // The binding is kept on the fragment, as the dialog is below, so both stay reachable
            // after this call returns.
            fragment.dialogBinding = binding
            with(binding) {
                // The dialog opens in a loading state: only the progress indicator is visible, and
                // both buttons are hidden.
                closeButton.visibility = View.GONE
                progressIndicator.visibility = View.VISIBLE
                doneButton.visibility = View.GONE
                titleText.setText(R.string.get_price)
                messageText.setText(R.string.news_message_parts_get_price_hint)
                // Both buttons get listeners now even though they are hidden.
                // PartDetailClickListener kinds 2 and 3 tell the done and close actions apart.
                doneButton.setOnClickListener(
                    PartDetailClickListener(
                        fragment,
                        2,
                    )
                )
                closeButton.setOnClickListener(
                    PartDetailClickListener(
                        fragment,
                        3,
                    )
                )
                val builder = b_2(
                    fragment.requireContext()
                ).m(root)
                builder.a.m = false
                val dialog = builder.create()
                // Touches outside the dialog don't cancel it, so it stays up while the request
                // runs.
                dialog.setCanceledOnTouchOutside(false)
                // MarketPriceDismissListener kind 12, bound to the fragment, receives the
                // dismissal.
                dialog.setOnDismissListener(
                    MarketPriceDismissListener(
                    12,
                    fragment,)
                )
                dialog.show()
                // A null window skips the screen fitting without failing.
                dialog.window?.let {
                    DialogSizing.fitToScreen(it, fragment.resources)
                }
                fragment.dialog = dialog
            }
            // The job runs in the view lifecycle scope, so it is cancelled when the fragment's
            // view is destroyed. It is stored so the guard above blocks a second concurrent fetch.
            fragment.refreshJob = fragment.viewLifecycleOwner.lifecycleScope.launch(
                block = ShowResultDialogSuspend(
                    fragment,
                    part,
                    null
                )
            )
            }
Unit
        }

        1 -> run {
            val photo = p0 as ExtraPhotoItem
            val activity = receiver as PartProductFormActivity
            // addExtraPhoto gets the delete-confirm string and an ActionRunner of kind 13 bound to
            // the activity and this photo.
            activity.addExtraPhoto(R.string.delete_photo_confirm,
                ActionRunner(
                activity,
                13,
                photo,
            ))
Unit
        }

        2 -> run {
            val photo = p0 as ExtraPhotoItem
            val activity = receiver as PartProductFormActivity
            activity.uploadExtraPhoto(photo)
Unit
        }

        3 -> run {
            val photo = p0 as ExtraPhotoItem
            val activity = receiver as PartProductFormActivity
            val uploader = activity.imageUploader
            // The id is read once, so the cancel and the state update both target the same photo,
            // in that order.
            val photoId = photo.id
            uploader.cancel(photoId)
            activity.updateExtraPhotoState(photoId, FormItemMapper(5))
Unit
        }

        4 -> run {
            val notification = p0 as NotificationItem
            val store = receiver as NotificationReadStore
            // This is the only branch that returns shouldShow's value from invoke instead of Unit.
            store.shouldShow(notification)
        }

        5 -> run {
            val notification = p0 as NotificationItem
            val store = receiver as NotificationReadStore
            // Only notifications for which shouldShow is false are marked read, by their unique
            // key; the others are left untouched.
            if (store.shouldShow(notification)) return@run Unit
            store.markRead(notification.uniqueKey())
Unit
        }

        6 -> run {
            val category = p0 as OtherProductCategoryItem
            val activity = receiver as OtherProductSelectCategoryActivity
            // A category with no children finishes the picker at once, along with an extra
            // category built from the localized "all" label and the value 56. A category with
            // children opens the sub-category screen instead.
            if (category.getChildren().isEmpty()) {
                activity.finishWithSelection(category, S4_2.b(
                    OtherProductCategoryItem(
                        activity.getString(
                            R.string.search_other_products_category_all
                        ), 56
                    )
                ))
            } else {
                // The tapped parent is stored on the activity before the child screen is launched.
                activity.loadJob = category
                // The extras carry the title, the singleSelect flag, ArrayList copies of the
                // children and of the preselected ids, so the child screen starts from the same
                // selection state.
                activity.resultLauncher.launch(android.content.Intent(
                    activity,
                    OtherProductSelectSubCategoryActivity::class.java
                ).putExtra(
                    "title",
                    category.getName()
                ).putExtra(
                    "singleSelect",
                    activity.singleSelect
                ).putExtra(
                    "childCategories",
                    java.util.ArrayList(
                        category.getChildren()
                    )
                ).putStringArrayListExtra(
                    "preselectedIds",
                    java.util.ArrayList(
                        activity.preselectedIds
                    )
                ))
            }
Unit
        }

        7 -> run {
            val category = p0 as OtherProductCategoryItem
            val activity = receiver as OtherProductSelectSubCategoryActivity
            // In single-select mode the tapped category returns at once, in a one-element list
            // with result code -1, which is RESULT_OK.
            if (activity.singleSelect) {
                activity.setResult(-1, android.content.Intent()
                    .putExtra("selectedSubCategories", arrayListOf(category)))
                activity.finish()
            } else {
                // The id "0" stands for the select-all entry in this picker's selection set.
                val isAll = category.getId() == "0"
                val ids = activity.selectedIds
                if (isAll) {
                    // Tapping "all" toggles. If "0" was selected, the set is emptied; otherwise it
                    // is refilled with "0" plus every other item id. Example: items 0, 5 and 7
                    // with only 5 selected become {0, 5, 7}, and a second tap gives {}.
                    val wasAll = ids.contains("0")
                    ids.clear()
                    if (!wasAll) {
                        ids.add("0")
                        activity.items.filter { it.getId() != "0" }.forEach { ids.add(it.getId()) }
                    }
                } else {
                    // add returns false for an id already present, and that id is then removed, so
                    // one tap toggles it. Any single pick clears "0" before updateSelectAllState
                    // runs.
                    if (!ids.add(category.getId())) ids.remove(category.getId())
                    ids.remove("0")
                    activity.updateSelectAllState()
                }
                // The adapter is refreshed after either path, so the list shows the new selection.
                activity.refreshAdapterItems()
            }
Unit
        }

        8 -> run {
            val action = p0 as String?
            val fragment = receiver as OtherProductDetailFragment
            // The action string may be null and is passed on unchanged.
            fragment.contactByAction(action)
Unit
        }

        9 -> run {
            val function = p0 as Function1<Boolean, *>
            val activity = receiver as OtherProductSearchActivity
            // Below API 33 there is no runtime POST_NOTIFICATIONS permission, so the callback gets
            // true at once. From 33 on it also gets true when the permission is already granted.
            if (android.os.Build.VERSION.SDK_INT < 33) {
                function.invoke(true)
            } else if (androidx.core.content.ContextCompat.checkSelfPermission(
                    activity, android.Manifest.permission.POST_NOTIFICATIONS
                ) == android.content.pm.PackageManager.PERMISSION_GRANTED
            ) {
                function.invoke(true)
            } else {
                // Otherwise the callback is kept on the activity while the permission request is
                // launched.
                activity.callback = function as Function1<Boolean, Unit>
                activity.resultLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
            }
Unit
        }

        10 -> run {
            val order = p0 as PaymentOrder
            val activity = receiver as PaymentsActivity
            // Taps are ignored while hasMore is true, and orders with a null or blank title get no
            // dialog.
            if (activity.hasMore) return@run Unit
            if (!order.title.isNullOrBlank()) {
                val builder = b_2(activity)
                builder.l(R.string.cancel)
                builder.h(R.string.payment_cancel)
                // The editrequestdelete label is paired with ActionClickListener kind 10 bound to
                // this order, and the editorigin_back label with no listener.
                builder.j(
                    R.string.editrequestdelete,
                    ActionClickListener(
                        activity,
                        10,
                        order,
                    )
                ).i(
                    R.string.editorigin_back,
                    null
                ).f()
            }
Unit
        }

        11 -> run {
            val section = p0 as SearchSection
            val activity = receiver as GroupedSearchActivity
            // Opens the tapped section with the activity's current query as a manual search. The
            // trailing true differs from the false passed by the card branches below.
            SearchTargetOpener.open(
                activity,
                SectionRequest(
                    section = section,
                    query = activity.query,
                    origin = SearchOrigin.MANUAL,
                ),
                true
            )
Unit
        }

        12 -> run {
            val card = p0 as GroupedCard
            val activity = receiver as GroupedSearchActivity
            val item = card.value as FeaturedProductItem
            val productId = item.productId
            // A card without a productId is ignored entirely, and its click is not logged either.
            if (productId != null) {
                val meta = card.result
                SearchEventLogger.logResultClick(
                    activity,
                    activity.origin,
                    meta.itemType,
                    meta.itemId,
                    meta.position
                )
                // item.type is matched against section keys. Cars and parts open their own detail
                // screens, and any other type opens the other-product screen. All three ask for
                // similars at depth 0.
                val intent = when (item.type) {
                    SearchSection.CARS.key() -> android.content.Intent(
                        activity,
                        CarProductDetails::class.java
                    ).putExtra("car_product_id", productId).putExtra("showSimilars", true).putExtra("similarDepth", 0)
                    SearchSection.PARTS.key() -> android.content.Intent(
                        activity,
                        CarProductPartDetails::class.java
                    ).putExtra("car_product_part_id", productId).putExtra("showSimilars", true).putExtra("similarDepth", 0)
                    else -> android.content.Intent(
                        activity,
                        OtherProductDetails::class.java
                    ).putExtra("other_product_id", productId).putExtra("showSimilars", true).putExtra("similarDepth", 0)
                }
                activity.startActivity(intent)
            }
Unit
        }

        13 -> run {
            val card = p0 as GroupedCard
            val activity = receiver as GroupedSearchActivity
            val meta = card.result
            SearchEventLogger.logResultClick(
                activity, activity.origin,
                meta.itemType, meta.itemId, meta.position
            )
            SearchTargetOpener.open(
                activity,
                ProfileKey((card.value as BusinessAccountItem).id ?: meta.itemId),
                false
            )
Unit
        }

        14 -> run {
            val card = p0 as GroupedCard
            val activity = receiver as GroupedSearchActivity
            val meta = card.result
            SearchEventLogger.logResultClick(
                activity,
                activity.origin,
                meta.itemType,
                meta.itemId,
                meta.position
            )
            // Unlike the profile branch, there is no fallback: the news id is used as it is.
            val id = (card.value as NewsItem).id
            SearchTargetOpener.open(activity, ArticleKey(id), false)
Unit
        }

        15 -> run {
            val serverItem = p0 as ServerItem
            val activity = receiver as SearchSuggestActivity
            val mode = activity.defaultMode
            // targetOf resolves where the suggestion leads. A null target means nothing is logged,
            // saved or started.
            val target = SuggestionTargets.targetOf(serverItem.item, serverItem.position, mode)
            if (target != null) {
                val item = serverItem.item
                SearchEventLogger.logSuggestClick(
                    activity,
                    activity.scope.id,
                    activity.getQuery(),
                    activity.repository.currentLanguage(),
                    item,
                    serverItem.position
                )
                // The history entry keeps the suggestion text, its derived category and the
                // resolved target. It is saved before the search starts.
                val entry = SearchHistoryEntry(
                    item.text, SearchCategory.toSearchCategory(item), target
                )
                activity.saveToHistory(
                    entry
                )
                activity.startSearch(
                    target
                )
            }
Unit
        }

        16 -> run {
            val entry = p0 as SearchHistoryEntry
            val activity = receiver as SearchSuggestActivity
            // An entry with a stored target replays that target with its origin changed to
            // HISTORY.
            val target = entry.target
            if (target != null) {
                val historyTarget = target.withOrigin(
                    SearchOrigin.HISTORY
                )
                activity.saveToHistory(entry)
                activity.startSearch(
                    historyTarget
                )
            } else {
                // An entry without a target is rebuilt from its trimmed text: a section request
                // when defaultMode is set, otherwise a grouped query. Example: text "  bmw " with
                // no mode becomes GroupedQuery("bmw", MANUAL), which is then re-tagged HISTORY.
                // Blank text does nothing.
                val mode = activity.defaultMode
                val text = entry.text.trim().takeIf { it.isNotEmpty() }
                val request = text?.let {
                    if (mode != null) {
                        SectionRequest(
                            section = mode,
                            query = text,
                            origin = SearchOrigin.MANUAL
                        )
                    } else {
                        GroupedQuery(
                            text, SearchOrigin.MANUAL
                        )
                    }
                }
                if (request != null) {
                    val historyTarget = request.withOrigin(
                        SearchOrigin.HISTORY
                    )
                    // The original entry is saved, not the rebuilt request.
                    activity.saveToHistory(entry)
                    activity.startSearch(
                        historyTarget
                    )
                }
            }
Unit
        }

        17 -> run {
            val media = p0 as EditStoryMedia
            val activity = receiver as EditStoryActivity
            // Videos are skipped here; only images reach a dialog.
            if (media.isVideo) return@run Unit
            val adapter = activity.mediaAdapter
            // When countNotChecked() is at most 1, only the cant-delete-all message is built and
            // no listener is attached. Otherwise the delete label carries ActionClickListener kind
            // 12 bound to this media.
            if (adapter.countNotChecked() <= 1) {
                val builder = b_2(activity)
                builder.l(R.string.cancel)
                builder.h(R.string.news_image_cant_delete_all_message)
                builder.j(
                    R.string.editrequestdelete,
                    null
                ).f()
            } else {
                val builder = b_2(activity)
                builder.l(R.string.cancel)
                builder.h(R.string.story_image_delete)
                builder.i(R.string.editorigin_back,
                    null
                ).j(
                    R.string.editrequestdelete,
                    ActionClickListener(
                        activity,
                        12,
                        media,
                    )
                ).f()
            }
Unit
        }

        18 -> run {
            val error = p0 as Throwable?
            val handle = receiver as q0_2
            // The possibly null throwable is passed unchanged to handle.k.
            handle.k(error)
Unit
        }

        else -> run {
            // Any kind above 18, or below 0, lands here, so the receiver must be a
            // NewsSearchActivity.
            val request = p0 as SectionRequest
            val activity = receiver as NewsSearchActivity
            // After trimming, blank tags or a blank categoryId count as absent.
            val tags = request.params["tags"]?.trim()?.takeIf { it.isNotEmpty() }
            val cat = request.params["categoryId"]?.trim()?.takeIf { it.isNotEmpty() }
            val query = request.query
            if (tags != null || cat != null) {
                // If either filter is present, the news fragment opens with it and is titled by
                // request.title, falling back to the query.
                activity.openNewsFragment(tags, cat, request.title ?: query)
            } else {
                val newsFragment = activity.newsFragment
                // With no filters, a fragment that reports isLiked is replaced by an unfiltered
                // one before loading, unless keepFilters is set. Otherwise the query becomes
                // initialMask, goes to the search controller and loads into the existing fragment.
                // Null controllers or fragments are skipped.
                if (newsFragment?.isLiked() == true && !request.keepFilters) {
                    activity.openNewsFragment(null, null, query)
                    activity.newsFragment?.loadNews(query)
                } else {
                    activity.initialMask = query
                    activity.searchController?.onSuggestionChosen(query)
                    activity.newsFragment?.loadNews(query)
                }
            }
Unit
        }
    }
}
