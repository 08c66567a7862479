/*
 * Routes each call of one shared callback class to one of many unrelated actions, chosen by the
 * integer case fixed at construction: filling codes, switching pagers, opening screens from
 * notifications, toggling category expansion, editing Realm records and reading account backups.
 * The owner is also fixed at construction, while arg changes on every call, so each instance keeps
 * acting on the same object with new input. Each known case casts arg and owner to the types it
 * expects and then works through the owner's own members. The cases that return a value act as
 * state reducers or lookups for their callers, and an unknown case number throws
 * IllegalArgumentException.
 */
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
import navigation.NewsDetailsIntents
import com.tm.rentedex.utils.WebUrlCheck
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.ad.AdViewActivity
import com.tm.rentedex.carProduct.search.SearchResultsAdapter
import com.tm.rentedex.chat.ChatActivity
import com.tm.rentedex.myProducts.MyProductFacelet
import com.tm.rentedex.myProducts.other.OtherProductsSheetFragment
import com.tm.rentedex.myProducts.other.detail.MyOtherProductDetailUiState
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
import com.tm.rentedex.otherProduct.OtherProductFragment2
import com.tm.rentedex.otherProduct.OtherProductCategoryItem
import com.tm.rentedex.otherProduct.OtherProductCategoryUiState
import com.tm.rentedex.otherProduct.OtherProductFilterChip
import com.tm.rentedex.otherProduct.OtherProductFilterItem
import com.tm.rentedex.otherProduct.OtherProductFragment
import com.tm.rentedex.otherProduct.OtherProductListFragment
import com.tm.rentedex.otherProduct.saveAdvId
import com.tm.rentedex.otherProduct.detail.OtherProductException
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
import app.rentedex.support.RentedexUtil
import com.tm.rentedex.businessAccount.BusinessProfileDetailActivity
import com.tm.rentedex.common.heroImageViewer.HeroImageViewerFragment
import com.tm.rentedex.notification.NotificationChip
import com.tm.rentedex.otherProduct.detail.OtherProductReview
import feed.EmbeddedNewsListFragment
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
     * or null.
     */
    override fun invoke(arg: Any?): Any? {
        // caseId is read on every call but never changes, so a given instance always runs the same
        // branch.
        return when (caseId) {
            // Case 0 hands the code string to the controller unchanged and does no checking of its
            // own, as does case 26 for PhoneConfirmationFragment.
            0 -> {
                val code = arg as String
                (owner as ProductPhoneController).applyCode(code)
                Unit
            }
            1 -> {
                // The phone is added straight to shownPhones with no duplicate check here, so
                // whether repeats collapse depends on that collection's own type.
                val phone = arg as String
                (owner as ProductPhoneManager).shownPhones.add(phone)
                Unit
            }
            2 -> {
                // A null facelet sets selectedCategoryId to null. The id is written before
                // loadProducts, so the reload already sees the new selection.
                val facelet = arg as MyProductFacelet?
                val fragment = owner as OtherProductsSheetFragment
                fragment.selectedCategoryId = facelet?.id
                fragment.loadProducts(false)
                Unit
            }
            3 -> {
                val index = arg as Int
                val fragment = owner as ProductDetailFragment2
                // The cast throws if the state holds another type. A null detail means nothing
                // loaded yet, and then a tap opens nothing.
                val detail = (fragment.viewModel.uiState.value as MyOtherProductDetailUiState).detail
                if (detail != null) {
                    // fullImageUrls is used unless it is empty, and only then imageUrls. For
                    // example, an empty full list with three thumbnails passes those three
                    // thumbnails to the viewer.
                    val product = detail.product
                    // The tapped index is passed through as the viewer's start position, and
                    // "PRODUCT" tags the source.
                    HeroImageViewerFragment.show(fragment.parentFragmentManager, product.fullImageUrls.ifEmpty { product.imageUrls }, index, product.title, product.mainVideo != null, product.id, "PRODUCT", product.hdImgExist)
                }
                Unit
            }
            4 -> {
                val facelet = arg as MyProductFacelet?
                val fragment = owner as PartDetailFragment2
                fragment.selectedCategoryId = facelet?.id
                fragment.loadParts(false)
                Unit
            }
            5 -> {
                // This case mirrors case 3 for parts, with the same image fallback and the "PART"
                // tag.
                val index = arg as Int
                val fragment = owner as PartDetailFragment3
                val detail = (fragment.viewModel.uiState.value as MyPartProductDetailUiState).detail
                if (detail != null) {
                    val part = detail.product
                    HeroImageViewerFragment.show(fragment.parentFragmentManager, part.fullImageUrls.ifEmpty { part.imageUrls }, index, part.title, part.mainVideo != null, part.id, "PART", part.hdImgExist)
                }
                Unit
            }
            6 -> {
                val item = arg as NewsItem
                val fragment = owner as NewsListFragment
                val state = fragment.viewModel.uiState.value as NewsListUiState
                // Only a non-null searchQuery marks the list as a search result, so only then is a
                // click logged.
                val trackingToken = state.searchQuery
                val articleId = item.id
                if (trackingToken != null) {
                    val paged = state.searchSession
                    // The position comes from matching the id in the current state items, not from
                    // the adapter. The rank is one-based: an article at index 2 logs key index 2
                    // and rank 3, and -1 (not in state) logs nothing.
                    val position = state.items.indexOfFirst { it.id == articleId }
                    if (position >= 0) {
                        SearchEventLogger.logSearchClick(fragment.requireContext(), paged.keyAt(position), SearchSection.NEWS.sectionKey(), articleId, position + 1)
                    }
                }
                // An EmbeddedNewsListFragment always starts the article intent. Otherwise, a present
                // container opens the article in place and an absent one falls back to the intent.
                // binding!! throws if the view is gone.
                if (fragment is EmbeddedNewsListFragment) {
                    fragment.startActivity(NewsDetailsIntents.create(fragment.requireContext(), articleId))
                } else if (fragment.binding!!.detailContainer as FragmentContainerView? != null) {
                    fragment.openArticle(articleId)
                } else {
                    fragment.startActivity(NewsDetailsIntents.create(fragment.requireContext(), articleId))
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
                // A null objectType does nothing. Types are matched ignoring case, so
                // "product_detail" also opens a product, and a type not listed below does nothing.
                val type = item.objectType
                if (type != null) {
                    val actionId = item.objectId
                    val title = item.title
                    when {
                        type.equals("PRODUCT_DETAIL", ignoreCase = true) -> {
                            // The detail types need a non-blank objectId, and a null or blank id
                            // opens nothing. CHAT_OPEN is the one case that ignores the id.
                            if (!actionId.isNullOrBlank()) {
                                context.startActivity(com.tm.rentedex.utils.RouteHelper.otherProductDetailIntent(context, actionId, true, 0))
                            }
                        }
                        type.equals("CAR_DETAIL", ignoreCase = true) -> {
                            if (!actionId.isNullOrBlank()) {
                                context.startActivity(com.tm.rentedex.utils.RouteHelper.carDetailIntent(context, actionId, true, 0))
                            }
                        }
                        type.equals("PART_DETAIL", ignoreCase = true) -> {
                            if (!actionId.isNullOrBlank()) {
                                context.startActivity(RentedexUtil.carProductPartIntent(context, actionId, true, 0))
                            }
                        }
                        type.equals("ARTICLE_DETAIL", ignoreCase = true) -> {
                            if (!actionId.isNullOrBlank()) {
                                context.startActivity(NewsDetailsIntents.create(context, actionId))
                            }
                        }
                        type.equals("BUSINESS_PROFILE", ignoreCase = true) -> {
                            if (!actionId.isNullOrBlank()) {
                                context.startActivity(BusinessProfileDetailActivity.newIntent(context, actionId, title, "", null))
                            }
                        }
                        type.equals("CHAT_OPEN", ignoreCase = true) -> {
                            context.startActivity(Intent(context, ChatActivity::class.java))
                        }
                        type.equals("WEBVIEW_DETAIL", ignoreCase = true) -> {
                            // The link is used only when WebUrlCheck.isWebUrl accepts it; otherwise nothing
                            // opens.
                            val url = item.openUrl?.takeIf { WebUrlCheck.isWebUrl(it) }
                            if (url != null) {
                                context.startActivity(Intent(context, AdViewActivity::class.java).putExtra("url", url).putExtra("title", title))
                            }
                        }
                        type.equals("WEB_LINK", ignoreCase = true) -> {
                            val url = item.openUrl?.takeIf { WebUrlCheck.isWebUrl(it) }
                            // runCatching catches any exception from building or launching the
                            // custom tab and drops it, so a failed launch silently does nothing.
                            if (url != null) {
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
                // A null or blank tab id becomes "", and each chip's eventType is normalised the
                // same way. So tabId " " matches a chip whose eventType is null.
                val normalizedTabId = tabId?.takeUnless { it.isBlank() } ?: ""
                val tabIndex = pager.items.indexOfFirst { tab ->
                    ((tab as NotificationChip).eventType?.takeUnless { it.isBlank() } ?: "") == normalizedTabId
                }
                // The pager moves only when a chip matched and it is not already the current page,
                // so a repeat request causes no animation.
                if (tabIndex >= 0 && tabIndex != activity.binding.viewPager.currentItem) {
                    activity.binding.viewPager.setCurrentItem(tabIndex, true)
                }
                Unit
            }
            10 -> {
                // The exception captured as owner becomes the error on whatever state is passed
                // in. The reducer returns a copy and leaves the input unchanged.
                val state = arg as NotificationChipState
                val e = owner as CodedException
                state.copy(loading = false, error = NotificationLoadError(e.isNetwork, e.code))
            }
            11 -> {
                // arg is a MutableRealm, so this runs inside a write transaction. $0 is bound to
                // the whole owner list, and every BusinessAdvStatistic whose id is in that list is
                // deleted.
                val realm = arg as MutableRealm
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
                // Categories without children are leaves and change nothing here.
                if (item.children.isNotEmpty()) {
                    val viewModel = (owner as OtherProductFragment2).categoryViewModel
                    val categoryId = item.id
                    // Toggle the category in the expanded set, retrying until the swap succeeds.
                    while (true) {
                        val flow = viewModel.optionsState
                        // compareAndSet succeeds only if the flow still holds the value read
                        // above. If another update landed in between, the loop reads again and
                        // redoes the toggle. For example, {4} with a tap on 4 gives {}, and a tap
                        // on 7 gives {4, 7}.
                        val current = flow.value
                        val prev = current as OtherProductCategoryUiState
                        val next = prev.expandedIds.toMutableSet()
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
                val viewModel = fragment.filterViewModel
                // The id is trimmed, and blank or "0" means no filter. For example, " 12 " becomes
                // "12", while "0" leaves the state untouched.
                val value = item.id.trim().takeIf { it.isNotEmpty() && it != "0" }
                if (value != null) {
                    val result = viewModel.uiState.value
                    // Products reload only when a filter was actually added: the new revision
                    // reloads them.
                    viewModel.updateState(result.copy(filterChip = OtherProductFilterChip(filterId = value, filterName = item.name), filterChipSelected = true, revision = result.revision + 1L))
                }
                (fragment.parentFragment as? OtherProductFragment)?.binding?.pager?.setCurrentItem(0, true)
                Unit
            }
            14 -> {
                val advId = arg as String
                val item = owner as OtherProductAdapter2
                // The adapter's sourceProvider.target must be an OtherProductListFragment.
                // saveAdvId suspends, so it runs in that fragment's lifecycleScope and is
                // cancelled when the fragment's lifecycle is destroyed.
                val activity = item.sourceProvider.target as OtherProductListFragment
                activity.lifecycleScope.launch { activity.saveAdvId(advId) }
                Unit
            }
            15 -> {
                // The search screen's own option dialog (values, checks, apply) does the work.
                (owner as OtherProductSearchFragment).showOptionValues(arg as CategoryOptionUiState)
                Unit
            }
            16 -> {
                val tab = arg as String
                // Only the exact, case-sensitive string "outgoing" selects page 1. Any other
                // value, including "OUTGOING", selects page 0.
                val index = if (tab == "outgoing") 1 else 0
                val activity = owner as ReviewsActivity
                if (index != activity.binding.viewPager.currentItem) {
                    activity.binding.viewPager.setCurrentItem(index, true)
                }
                Unit
            }
            17 -> {
                val state = arg as ReviewInboxPageState
                // The exception captured as owner supplies the network flag, the code and the
                // server message for the error.
                val e = owner as OtherProductException
                // Loading ends and the error shows.
                state.copy(loading = false, error = ReviewInboxError(e.isNetwork, e.code, e.serverMessage))
            }
            18 -> {
                val state = arg as ReviewInboxPageState
                // Generics are erased, so these casts check only that owner is a function and that
                // the result is a List. A wrong element type surfaces later, where an item is
                // read.
                val transform = owner as (List<Any?>) -> List<Any?>
                state.copy(items = transform(state.items) as List<OtherProductReview>)
            }
            19 -> {
                val item = arg as GroupedCard
                ((owner as SearchResultsAdapter).onSectionClick as (Any?) -> Any?)(item)
                Unit
            }
            20 -> {
                val item = arg as SearchHistoryEntry
                val activity = owner as SearchSuggestActivity
                val pref = activity.history
                val entries = pref.loadSearchHistory()
                val query = item.text
                // Every saved entry whose text equals the tapped one exactly (case-sensitive) is
                // dropped, duplicates included. The list is then saved and the rows rebuilt so the
                // screen shows the removal.
                val updated = entries.filterNot { (it as SearchHistoryEntry).text == query }
                pref.saveSearchHistory(updated)
                activity.rebuildRows()
                Unit
            }
            21 -> {
                val realm = arg as MutableRealm
                val map = owner as LinkedHashMap<Any?, Any?>
                val keys = map.keys
                // Every LastViewedStoryItem is loaded and filtered in memory. Rows whose
                // storyGroupId is not a key of the owner map are deleted before the upserts below.
                val stale = realm.query(LastViewedStoryItem::class, "TRUEPREDICATE", *arrayOf()).find()
                    .filter { it.storyGroupId !in keys }
                for (item in stale.toList()) {
                    realm.delete(item)
                }
                // Each map entry is upserted: an existing row only gets its sortItemId replaced,
                // and a missing one is created. For example, map {5: 40} sets group 5's value from
                // 12 to 40 and deletes group 9's row.
                for ((groupId, sortItemId) in map) {
                    // Keys and values pass through Number, so Int and Long entries both become
                    // Long.
                    val itemGroupId = (groupId as Number).toLong()
                    val itemSortItemId = (sortItemId as Number).toLong()
                    val existing = realm.query(
                        LastViewedStoryItem::class,
                        "storyGroupId == $0",
                        *arrayOf(itemGroupId)
                    ).first().find()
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
                (owner as EditStoryActivity).itemTouchHelper.startDrag(viewHolder)
                Unit
            }
            23 -> {
                val audio = arg as StoryAudio
                // bundleOf throws IllegalArgumentException if StoryAudio is not a type a Bundle
                // can hold.
                val bundle = bundleOf("audio" to audio)
                val fragment = owner as StoryAudioPickerFragment
                // The result is posted under "select_story_audio" before dismissing. A listener
                // registered on the parent fragment manager for that key receives the bundle's
                // "audio" entry.
                fragment.parentFragmentManager.setFragmentResult("select_story_audio", bundle)
                fragment.dismiss()
                Unit
            }
            24 -> {
                val recreate = arg as Boolean
                val activity = owner as BaseLocalizedActivity
                // An activity that is already finishing or destroyed is left alone. Otherwise true
                // recreates it and false finishes it.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    if (recreate) activity.recreate() else activity.finish()
                }
                Unit
            }
            25 -> {
                val deps = owner as UserDependencies
                val account = arg as SavedAccount
                val manager = deps.repository
                val username = account.username
                // A blank username skips the file read and yields null. The read holds
                // AccountBackupManager.LOCK, so it never overlaps other code that synchronizes on
                // the same lock.
                val lastReadDate = if (username.isBlank()) null else synchronized(AccountBackupManager.LOCK) {
                    val json = manager.readBackupFile(username)
                    // A missing level at any step gives null, and optString gives "" for a missing
                    // "v". After trimming, "" and "null" in any case are rejected. For example, "
                    // NULL " yields null and " abc " yields "abc".
                    json?.optJSONObject("feeds")
                        ?.optJSONObject("eventsReadDate")
                        ?.optString("v")
                        ?.trim()
                        ?.takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }
                }
                // This returns a username-to-date pair only when a usable date was found, and null
                // otherwise.
                lastReadDate?.let { Pair(account.username, it) }
            }
            26 -> {
                val code = arg as String
                (owner as PhoneConfirmationFragment).fillCode(code)
                Unit
            }
            else -> throw IllegalArgumentException("Unknown case $caseId")
        }
    }
}
