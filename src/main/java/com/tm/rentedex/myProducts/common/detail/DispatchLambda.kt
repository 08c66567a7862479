package com.tm.rentedex.myProducts.common.detail

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.RecyclerView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.os.bundleOf
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.internal.mlkit_code_scanner.K3_2
import com.google.android.gms.internal.mlkit_code_scanner.N_2
import com.google.android.gms.internal.mlkit_code_scanner.S_2
import com.google.android.gms.internal.mlkit_code_scanner.d3_2
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.ad.AdViewActivity
import com.tm.rentedex.carProduct.search.SearchResultsAdapter
import com.tm.rentedex.carProductPart.search.MultiChoiceListener
import com.tm.rentedex.carProductPart.search.SearchOptionClickListener
import com.tm.rentedex.chat.ChatActivity
import com.tm.rentedex.myProducts.ProductFacelet
import com.tm.rentedex.myProducts.other.OtherProductsSheetFragment
import com.tm.rentedex.myProducts.other.detail.OtherProductDetailUiState
import com.tm.rentedex.myProducts.other.detail.ProductDetailFragment2
import com.tm.rentedex.myProducts.parts.detail.MyPartProductDetailUiState
import com.tm.rentedex.myProducts.parts.detail.PartDetailFragment2
import com.tm.rentedex.myProducts.parts.detail.PartDetailFragment3
import com.tm.rentedex.news.NewsFragment
import com.tm.rentedex.news.NewsItem
import com.tm.rentedex.news.NewsListFragment
import com.tm.rentedex.news.NewsListUiState
import com.tm.rentedex.notification.CodedException
import com.tm.rentedex.notification.NotificationChipState
import com.tm.rentedex.notification.NotificationFragment
import com.tm.rentedex.notification.NotificationItem
import com.tm.rentedex.notification.NotificationLoadError
import com.tm.rentedex.notification.NotificationsActivity
import com.tm.rentedex.otherProduct.OtherProductAdapter2
import com.tm.rentedex.otherProduct.OtherProductCategoryFragment
import com.tm.rentedex.otherProduct.OtherProductCategoryItem
import com.tm.rentedex.otherProduct.OtherProductCategoryUiState
import com.tm.rentedex.otherProduct.OtherProductFilterChip
import com.tm.rentedex.otherProduct.OtherProductFilterItem
import com.tm.rentedex.otherProduct.OtherProductFragment
import com.tm.rentedex.otherProduct.OtherProductHelper
import com.tm.rentedex.otherProduct.OtherProductListFragment
import com.tm.rentedex.otherProduct.saveAdvId
import com.tm.rentedex.otherProduct.detail.ReviewLoadError
import com.tm.rentedex.otherProduct.search.CategoryOptionUiState
import com.tm.rentedex.otherProduct.search.OtherProductSearchFragment
import com.tm.rentedex.realmModels.BusinessAdvStatistic
import com.tm.rentedex.realmModels.LastViewedStoryItem
import com.tm.rentedex.review.ReviewInboxError
import com.tm.rentedex.review.ReviewInboxPageState
import com.tm.rentedex.review.ReviewsActivity
import com.tm.rentedex.search.GroupedCard
import com.tm.rentedex.search.SearchEventLogger
import com.tm.rentedex.search.SearchHistoryEntry
import com.tm.rentedex.search.SearchSection
import com.tm.rentedex.search.SearchSuggestActivity
import com.tm.rentedex.settings.SavedAccount
import com.tm.rentedex.story.StoryAudio
import com.tm.rentedex.story.edit.EditStoryActivity
import com.tm.rentedex.story.edit.StoryAudioPickerFragment
import com.tm.rentedex.user.AccountBackupManager
import com.tm.rentedex.user.PhoneConfirmationFragment
import com.tm.rentedex.user.UserDependencies
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.internal.InternalConfiguration
import io.realm.kotlin.internal.geo.UnmanagedGeoPolygon
import io.realm.kotlin.internal.interop.ListChangeSetBuilderExtKt
import io.realm.kotlin.internal.interop.NativePointer
import navigation.Navigator
import newsfeed.NewsFeedFragment
import routing.IntentFactory
import util.KeyValuePair
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Shared callback whose behaviour is chosen by [caseId]; [owner] is the object the callback acts on.
 */
class DispatchLambda(@JvmField val caseId: Int, @JvmField val owner: Any?) :
    Function1<Any?, Any?> {

    /**
     * Each case expects fixed types for arg and owner, and a mismatch throws ClassCastException.
     * Most cases return Unit. Cases 10, 17 and 18 return a new state copy, case 25 returns a pair
     * or null, and the last three return whatever they delegate to.
     */
    override fun invoke(arg: Any?): Any? {
        return when (caseId) {
            0 -> {
                val code = arg as String
                (owner as ProductPhoneController).applyCode(code)
                Unit
            }
            1 -> {
                val phone = arg as String
                (owner as ProductPhoneManager).shownPhones.add(phone)
                Unit
            }
            2 -> {
                val facelet = arg as ProductFacelet?
                val fragment = owner as OtherProductsSheetFragment
                // A null facelet clears the product filter before reloading.
                fragment.productFilter = facelet?.productId
                fragment.loadProducts(false)
                Unit
            }
            3 -> {
                val index = arg as Int
                val fragment = owner as ProductDetailFragment2
                val detail = (fragment.viewModel.uiState.c.value as OtherProductDetailUiState).detail
                // Without loaded detail, a tap opens nothing.
                if (detail != null) {
                    val product = detail.product
                    val media = d3_2.b(product.mainVideo, product.mediaItems, product.images)
                    val fragmentManager = fragment.parentFragmentManager
                    val hasVideo = d3_2.c(product.mainVideo)
                    // The tapped index is passed through as the viewer's start position, and
                    // "OTHER" tags the source.
                    Navigator.showImageViewer(fragmentManager, media, index, product.title, hasVideo, product.id, "OTHER", product.viewerData)
                }
                Unit
            }
            4 -> {
                val facelet = arg as ProductFacelet?
                val fragment = owner as PartDetailFragment2
                fragment.productFilter = facelet?.productId
                fragment.loadProducts(false)
                Unit
            }
            5 -> {
                val index = arg as Int
                val fragment = owner as PartDetailFragment3
                val detail = (fragment.viewModel.uiState.c.value as MyPartProductDetailUiState).detail
                if (detail != null) {
                    val part = detail.product
                    val media = d3_2.b(part.mainVideo, part.mediaItems, part.images)
                    val fragmentManager = fragment.parentFragmentManager
                    val hasVideo = d3_2.c(part.mainVideo)
                    // Same as the other-product viewer, tagged "PART".
                    Navigator.showImageViewer(fragmentManager, media, index, part.title, hasVideo, part.id, "PART", part.viewerData)
                }
                Unit
            }
            6 -> {
                val item = arg as NewsItem
                val fragment = owner as NewsListFragment
                val state = fragment.viewModel.uiState.c.value as NewsListUiState
                val trackingToken = state.searchQuery
                val articleId = item.id
                // Clicks are logged only while a search query is set. Articles not found in the
                // current list (-1) are not logged.
                if (trackingToken != null) {
                    val paged = state.searchSession
                    val position = state.items.indexOfFirst { it.id == articleId }
                    if (position >= 0) {
                        // position + 1 gives a 1-based rank, so the first item is reported as 1.
                        SearchEventLogger.logSearchClick(fragment.requireContext(), paged.keyAt(position), SearchSection.NEWS.sectionKey(), articleId, position + 1)
                    }
                }
                // A NewsFeedFragment always starts the article intent. Otherwise, a present
                // container opens the article in place and an absent one falls back to the intent.
                // binding!! throws if the view is gone.
                if (fragment is NewsFeedFragment) {
                    fragment.startActivity(K3_2.a(fragment.requireContext(), articleId))
                } else if (fragment.binding!!.w as FragmentContainerView? != null) {
                    fragment.openArticle(articleId)
                } else {
                    fragment.startActivity(K3_2.a(fragment.requireContext(), articleId))
                }
                Unit
            }
            7 -> {
                val position = arg as Int
                val binding = (owner as NewsFragment).binding
                (binding!!.viewPager as ViewPager2).setCurrentItem(position, true)
                Unit
            }
            8 -> {
                val item = arg as NotificationItem
                val fragment = owner as NotificationFragment
                val context = fragment.requireContext()
                val type = item.actionType
                // A null actionType or an unrecognised type does nothing.
                if (type != null) {
                    val actionId = item.targetId
                    val title = item.title
                    when {
                        type.equals("PRODUCT_DETAIL", ignoreCase = true) -> {
                            // Detail types need a non-blank targetId; without one, nothing opens.
                            if (!actionId.isNullOrBlank()) {
                                context.startActivity(com.google.android.gms.internal.mlkit_common.t_2.j(context, actionId, true, 0))
                            }
                        }
                        type.equals("CAR_DETAIL", ignoreCase = true) -> {
                            if (!actionId.isNullOrBlank()) {
                                context.startActivity(com.google.android.gms.internal.mlkit_common.t_2.i(context, actionId, true, 0))
                            }
                        }
                        type.equals("PART_DETAIL", ignoreCase = true) -> {
                            if (!actionId.isNullOrBlank()) {
                                context.startActivity(IntentFactory.partDetails(context, actionId, true, 0))
                            }
                        }
                        type.equals("ARTICLE_DETAIL", ignoreCase = true) -> {
                            if (!actionId.isNullOrBlank()) {
                                context.startActivity(K3_2.a(context, actionId))
                            }
                        }
                        type.equals("BUSINESS_PROFILE", ignoreCase = true) -> {
                            if (!actionId.isNullOrBlank()) {
                                context.startActivity(Navigator.businessProfileIntent(context, actionId, title, "", null, 112))
                            }
                        }
                        // CHAT_OPEN ignores targetId and opens the chat screen directly.
                        type.equals("CHAT_OPEN", ignoreCase = true) -> {
                            context.startActivity(Intent(context, ChatActivity::class.java))
                        }
                        type.equals("WEBVIEW_DETAIL", ignoreCase = true) -> {
                            // The link is used only when N_2.b accepts it; otherwise nothing
                            // opens.
                            val url = item.link?.takeIf { N_2.b(it) }
                            if (url != null) {
                                context.startActivity(Intent(context, AdViewActivity::class.java).putExtra("url", url).putExtra("title", title))
                            }
                        }
                        type.equals("WEB_LINK", ignoreCase = true) -> {
                            val url = item.link?.takeIf { N_2.b(it) }
                            if (url != null) {
                                // Any exception while building or launching the tab is swallowed,
                                // so a failed launch leaves the screen unchanged.
                                runCatching {
                                    CustomTabsIntent.Builder()
                                        .setShowTitle(true)
                                        .build().launchUrl(context, Uri.parse(url))
                                }
                            }
                        }
                    }
                }
                Unit
            }
            9 -> {
                val tabId = arg as String?
                val activity = owner as NotificationsActivity
                val pager = activity.pagerAdapter
                // Null and blank ids both become "", so a null tabId selects a tab whose id is
                // null or blank. For example, " " matches a tab with id null.
                val normalizedTabId = tabId?.takeUnless { it.isBlank() } ?: ""
                val tabIndex = pager.tabs.indexOfFirst { tab ->
                    (tab.id?.takeUnless { it.isBlank() } ?: "") == normalizedTabId
                }
                // An unknown tab id (-1) or the page already shown leaves the pager alone.
                if (tabIndex >= 0 && tabIndex != activity.binding.viewPager.currentItem) {
                    activity.binding.viewPager.setCurrentItem(tabIndex, true)
                }
                Unit
            }
            10 -> {
                val state = arg as NotificationChipState
                val e = owner as CodedException
                // Loading ends, and the error keeps the exception's code and retryable flag.
                state.copy(loading = false, error = NotificationLoadError(e.code, e.retryable))
            }
            11 -> {
                val realm = arg as MutableRealm
                // Every BusinessAdvStatistic whose id is in this list is deleted. An empty list
                // deletes nothing.
                val caseIds = owner as ArrayList<*>
                val result = realm.query(
                    BusinessAdvStatistic::class,
                    "id IN $0",
                    caseIds
                ).find()
                realm.delete(result)
                Unit
            }
            12 -> {
                val item = arg as OtherProductCategoryItem
                // Categories without subcategories are never added to the expanded set.
                if (item.subcategories.isNotEmpty()) {
                    val viewModel = (owner as OtherProductCategoryFragment).categoryViewModel.value
                    val categoryId = item.id
                    // Toggle the category in the expanded set, retrying until the swap succeeds.
                    while (true) {
                        val flow = viewModel.uiState
                        val current = flow.value
                        val prev = current as OtherProductCategoryUiState
                        // The mutable copy leaves prev untouched, so the compareAndSet below still
                        // compares against the state that was read.
                        val next = prev.expandedIds.toMutableSet()
                        // add returns false when the id is already expanded, so this removes it. A
                        // second tap on the same category collapses it.
                        if (!next.add(categoryId)) {
                            next.remove(categoryId)
                        }
                        if (flow.compareAndSet(current, prev.copy(expandedIds = next))) break
                    }
                }
                Unit
            }
            13 -> {
                val item = arg as OtherProductFilterItem
                val fragment = owner as OtherProductListFragment
                val viewModel = fragment.filterViewModel.value
                // A blank id or "0" means no filter. " 12 " is trimmed to "12" and then added.
                val value = item.id.trim().takeIf { it.isNotEmpty() && it != "0" }
                if (value != null) {
                    val result = viewModel.uiState.value
                    viewModel.updateState(
                        OtherProductHelper.addFilter(
                            OtherProductFilterChip(value, item.filterName),
                            result.lastFilterId + 1L,
                            result.selectedFilters,
                            result
                        )
                    )
                    // Products reload only when a filter was actually added.
                    viewModel.reloadSignal.trigger()
                }
                (fragment.a0 as? OtherProductFragment)?.binding?.viewPager?.setCurrentItem(0, true)
                Unit
            }
            14 -> {
                val advId = arg as String
                val item = owner as OtherProductAdapter2
                val activity = item.clickHandler.host as OtherProductListFragment
                activity.lifecycleScope.launch { activity.saveAdvId(advId) }
                Unit
            }
            15 -> {
                val option = arg as CategoryOptionUiState
                val fragment = owner as OtherProductSearchFragment
                if (option.values.isNotEmpty()) {
                    val notes = option.values.map { it.label }.toTypedArray()
                    val selectedIds = option.selectedIds
                    val selected = if (selectedIds != null) {
                        val parts = ArrayList<String>()
                        for (part in selectedIds.split(',')) {
                            S_2.x(part, parts)
                        }
                        // Empty strings are dropped, so a stray or trailing comma in selectedIds
                        // selects nothing extra.
                        parts.filter { it.isNotEmpty() }.toSet()
                    } else {
                        emptySet<String>()
                    }
                    val bodyMetrics = BooleanArray(option.values.size) { index ->
                        option.values[index].id in selected
                    }
                    // The multi-choice listener and the positive button share this copy, which is
                    // separate from the array passed as the dialog's initial checks.
                    val checkedOptions = bodyMetrics.copyOf()
                    val context = fragment.requireContext()
                    AlertDialog.Builder(context)
                        .setTitle(option.title)
                        .setMultiChoiceItems(notes, bodyMetrics, MultiChoiceListener(checkedOptions, 1))
                        .setPositiveButton(2131952464, SearchOptionClickListener(fragment, option, checkedOptions, 3))
                        .setNegativeButton(2131951707, null)
                        .show()
                }
                Unit
            }
            16 -> {
                val tab = arg as String
                // Only "outgoing" selects page 1; any other tab value selects page 0.
                val index = if (tab == "outgoing") 1 else 0
                val activity = owner as ReviewsActivity
                if (index != activity.binding.viewPager.currentItem) {
                    activity.binding.viewPager.setCurrentItem(index, true)
                }
                Unit
            }
            17 -> {
                val state = arg as ReviewInboxPageState
                val e = owner as ReviewLoadError
                // The success message is cleared so only the error shows, and loading ends.
                state.copy(successMessage = null, isLoading = false, error = ReviewInboxError(e.message, e.details, e.retryable))
            }
            18 -> {
                val state = arg as ReviewInboxPageState
                val transform = owner as (List<Any?>) -> List<Any?>
                // Only items change; the transform gets the current list and its result replaces
                // it.
                state.copy(items = transform(state.items))
            }
            19 -> {
                val item = arg as GroupedCard
                (owner as SearchResultsAdapter).onSectionClick(item)
                Unit
            }
            20 -> {
                val item = arg as SearchHistoryEntry
                val activity = owner as SearchSuggestActivity
                val pref = activity.history
                val entries = pref.I()
                val query = item.query
                // Every entry with the same query is removed, duplicates included. The list is
                // then saved and the rows rebuilt.
                val updated = entries.filterNot { (it as SearchHistoryEntry).query == query }
                pref.L(updated)
                activity.rebuildRows()
                Unit
            }
            21 -> {
                val realm = arg as MutableRealm
                val map = owner as LinkedHashMap<Any?, Any?>
                val keys = map.keys
                // The map is the full desired set. Stored items whose group is not among its keys
                // are deleted before the upsert below.
                val stale = realm.query(LastViewedStoryItem::class, "TRUEPREDICATE", *arrayOf()).find()
                    .filter { it.storyGroupId !in keys }
                for (item in stale.toList()) {
                    realm.delete(item)
                }
                for ((groupId, sortItemId) in map) {
                    // Map keys and values must be Numbers; any other type throws here.
                    val itemGroupId = (groupId as Number).toLong()
                    val itemSortItemId = (sortItemId as Number).toLong()
                    val existing = realm.query(
                        LastViewedStoryItem::class,
                        "storyGroupId == $0",
                        *arrayOf(itemGroupId)
                    ).first().find()
                    // A group without a row gets a new one. An existing row is updated in place
                    // inside this write.
                    if (existing == null) {
                        realm.copyToRealm(LastViewedStoryItem().apply {
                            storyGroupId = itemGroupId
                            this.sortItemId = itemSortItemId
                        })
                    } else {
                        existing.sortItemId = itemSortItemId
                    }
                }
                Unit
            }
            22 -> {
                val viewHolder = arg as RecyclerView.ViewHolder
                (owner as EditStoryActivity).mediaTouchHelper.startDrag(viewHolder)
                Unit
            }
            23 -> {
                val audio = arg as StoryAudio
                val bundle = bundleOf("audio" to audio)
                val fragment = owner as StoryAudioPickerFragment
                // The audio is posted under "select_story_audio" before the fragment is dismissed.
                fragment.parentFragmentManager.setFragmentResult("select_story_audio", bundle)
                fragment.dismiss()
                Unit
            }
            24 -> {
                val recreate = arg as Boolean
                val activity = owner as BaseLocalizedActivity
                // A finishing or destroyed activity is left alone. Otherwise, true recreates it
                // and false finishes it.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    if (recreate) activity.recreate() else activity.finish()
                }
                Unit
            }
            25 -> {
                val deps = owner as UserDependencies
                val account = arg as SavedAccount
                val manager = deps.backupManager
                val username = account.username
                // Reads are serialized on AccountBackupManager.LOCK. A blank username skips the
                // read and yields null.
                val lastReadDate = if (username.isBlank()) null else synchronized(AccountBackupManager.LOCK) {
                    val json = manager.readBackup(username)
                    json?.optJSONObject("feeds")
                        ?.optJSONObject("eventsReadDate")
                        ?.optString("v")
                        ?.trim()
                        ?.takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }
                }
                // The pair is keyed by username, with the stored date text as its value.
                lastReadDate?.let { KeyValuePair(account.username, it) }
            }
            26 -> {
                val code = arg as String
                (owner as PhoneConfirmationFragment).fillCode(code)
                Unit
            }
            27 -> Realm.Companion.a(
                owner as InternalConfiguration,
                arg as NativePointer
            )
            28 -> UnmanagedGeoPolygon.a(
                owner as UnmanagedGeoPolygon,
                arg as List<*>
            )
            else -> {
                val index = arg as Int
                ListChangeSetBuilderExtKt.c(owner as LongArray, index)
            }
        }
    }
}
