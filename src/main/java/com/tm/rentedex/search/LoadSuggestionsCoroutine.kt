package com.tm.rentedex.search

import android.view.View
import android.widget.ProgressBar
import androidx.work.impl.model.q_2
import app.ui.ErrorViewUtils
import app.ui.ListLoadError
import com.google.android.gms.internal.mlkit_code_scanner.H3_2
import com.google.android.gms.internal.mlkit_code_scanner.J_2
import com.google.android.gms.internal.mlkit_code_scanner.j5_2
import com.google.android.gms.internal.mlkit_code_scanner.p_2
import com.google.android.gms.internal.mlkit_code_scanner.y_2
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.BusinessAccountItem
import com.tm.rentedex.dashboard.featuredProduct.FeaturedProductItem
import com.tm.rentedex.otherProduct.OtherProductHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import language.AppLanguage

/** Loads the grouped search results for the activity's query and fills its adapter. */
class LoadSuggestionsCoroutine(private val activity: GroupedSearchActivity) {

    suspend operator fun invoke() {

        // The repository call runs on the IO dispatcher; the view updates below run after it
        // returns, on the caller's context.
        val result = withContext(Dispatchers.IO) {
            CarProductRemote(
                repository = activity.repository,
                query = activity.query,
                source = activity.origin
            )
        }
        (activity.binding.x as ProgressBar).visibility = View.GONE

        val nonEmptyGroups: List<SearchResultGroup>
        val sectionsMissing: List<SearchSection>

        when (result) {
            is FoundItem -> {
                // The search id is kept on the activity so later code can read it from there.
                val items = result.result.searchId
                activity.originJson = items
                val groups = result.result.groups
                // First group of each known section, keeping only cards with content
                val foundGroups = mutableListOf<SearchResultGroup>()
                // Group order from the result is kept, so sections appear in the order the
                // response lists them.
                for (resultGroup in groups) {
                    // Groups whose type gives null here are skipped entirely.
                    val section = SearchSection.y(resultGroup.type) ?: continue
                    // Only the first group per section is used; later duplicates are ignored even
                    // if the first had no usable cards.
                    if (foundGroups.any { it.section == section }) continue
                    // Keeps items whose card has length above 1; a missing card counts as 0 and is
                    // dropped. A group left with no items adds no section.
                    val sectionItems = resultGroup.items.filter { (it.card?.length() ?: 0) > 1 }
                    if (sectionItems.isNotEmpty()) {
                        foundGroups.add(
                            SearchResultGroup(
                                section = section,
                                items = sectionItems
                            )
                        )
                    }
                }
                nonEmptyGroups = foundGroups

                // With few sections found, the remaining ones are offered as well
                sectionsMissing = if (nonEmptyGroups.size <= 2) {
                    SearchSection.entries.filter { section ->
                        nonEmptyGroups.none { group ->
                            group.section == section
                        }
                    }
                } else {
                    emptyList()
                }

                val isRussian = j5_2.c(activity) == AppLanguage.RUSSIAN
                val appLanguage = j5_2.c(activity)
                val uiItems = mutableListOf<Any>()
                // With nothing found, the list starts with this message, and every section then
                // follows as missing, since zero is at most two.
                if (nonEmptyGroups.isEmpty()) {
                    val message = activity.getString(R.string.nothing_found, activity.query)
                    uiItems.add(NothingFound(message))
                }

                for (group in nonEmptyGroups) {
                    val section = group.section
                    // Every shown section gets a header before its content.
                    uiItems.add(HeaderItem(section))
                    when (section) {
                        SearchSection.BUSINESS_PROFILES -> {
                            // Cards that fail to convert are dropped. The id falls back to the
                            // item's listingId, and the type falls back to the section's own type.
                            val businessItems = group.items
                                .mapNotNull { item ->
                                    item.card
                                        ?.let { p_2.d(it, isRussian) }
                                        ?.let { profile ->
                                            GroupedCard(
                                                card = BusinessAccountItem(
                                                    id = profile.id
                                                        ?: item.listingId,
                                                    refId = profile.refId,
                                                    type = profile.type
                                                        ?: SearchSection.BUSINESS_PROFILES.type,
                                                    title = profile.title,
                                                    subtitle = profile.subtitle,
                                                    avatarUrl = profile.avatarUrl,
                                                    sinceText = profile.sinceText,
                                                    shareSiteUrl = profile.shareSiteUrl
                                                ),
                                                meta = item
                                            )
                                        }
                                }
                            uiItems.addAll(
                                businessItems
                                    .map { it -> ProfileResult(it) }
                            )
                        }

                        SearchSection.NEWS -> {
                            // News cards are converted with the app language rather than the
                            // Russian flag. Cards that give null are dropped.
                            val articles = group.items
                                .mapNotNull { groupItem ->
                                    groupItem.card?.let { H3_2.a(it, appLanguage) }
                                        ?.let { GroupedCard(it, groupItem) }
                                }
                            uiItems.addAll(
                                articles.map { ArticleCardItem(it) }
                            )
                        }

                        else -> {
                            // All other sections become one carousel. Cards that fail to convert
                            // are dropped from it.
                            val cards = group.items
                                .mapNotNull { groupItem ->
                                    groupItem.card?.let {
                                        // Only LOTS, PRODUCTS and CARS produce cards here; any
                                        // other section gives null, so its carousel has no items.
                                        when (section) {
                                            // The id is the item's position within its group, not
                                            // the listing id.
                                            SearchSection.LOTS -> y_2.f(
                                                it,
                                                isRussian
                                            )?.let { listing ->
                                                FeaturedProductItem(
                                                    id = groupItem.position.toLong(),
                                                    placeholderRes = R.drawable.ic_placeholder,
                                                    listingId = listing.listingId,
                                                    title = "",
                                                    description = listing.description,
                                                    accountAvatarUrl = listing.accountAvatarUrl,
                                                    imageUrl = listing.imageUrl,
                                                    createdAt = listing.createdAt,
                                                    sectionType = section.type,
                                                    accountName = listing.accountName,
                                                    priceText = listing.priceText,
                                                    hasImage = listing.hasImage,
                                                    isVip = listing.isVip,
                                                    isHighlighted = listing.hasImage,
                                                    images = listing.images
                                                )
                                            }

                                            // A blank title falls back to the subtitle, then to an
                                            // empty string.
                                            SearchSection.PRODUCTS -> J_2.d(
                                                it,
                                                isRussian
                                            )?.let { listing ->
                                                FeaturedProductItem(
                                                    id = groupItem.position.toLong(),
                                                    placeholderRes = R.drawable.ic_placeholder,
                                                    listingId = listing.listingId,
                                                    title = listing.title.ifBlank { listing.subtitle ?: "" },
                                                    description = listing.description,
                                                    accountAvatarUrl = listing.accountAvatarUrl,
                                                    imageUrl = listing.imageUrl,
                                                    createdAt = listing.createdAt,
                                                    sectionType = section.type,
                                                    accountName = listing.accountName,
                                                    priceText = listing.priceText,
                                                    hasImage = listing.hasImage,
                                                    isVip = listing.isVip,
                                                    isHighlighted = listing.hasImage
                                                )
                                            }

                                            SearchSection.CARS -> OtherProductHelper.parseProduct(
                                                it,
                                                isRussian
                                            )?.let { listing ->
                                                FeaturedProductItem(
                                                    id = groupItem.position.toLong(),
                                                    placeholderRes = R.drawable.ic_placeholder,
                                                    listingId = listing.listingId,
                                                    title = listing.title,
                                                    description = listing.description,
                                                    accountAvatarUrl = listing.accountAvatarUrl,
                                                    imageUrl = listing.imageUrl,
                                                    createdAt = listing.createdAt,
                                                    sectionType = section.type,
                                                    accountName = listing.accountName,
                                                    priceText = listing.priceText,
                                                    hasImage = listing.hasImage,
                                                    isVip = listing.isVip,
                                                    isHighlighted = listing.hasImage
                                                )
                                            }

                                            else -> null
                                        }
                                    }?.let { featured ->
                                        GroupedCard(
                                            card = featured,
                                            meta = groupItem
                                        )
                                    }
                                }
                            // The carousel is added even when every card failed to convert, so it
                            // may be empty.
                            uiItems.add(
                                CarouselItem(
                                    section = section,
                                    items = cards
                                )
                            )
                        }
                    }
                }

                for (section in sectionsMissing) {
                    // Headers for missing sections appear only below real results. When nothing
                    // was found, the message alone heads the list.
                    if (nonEmptyGroups.isNotEmpty()) {
                        uiItems.add(HeaderItem(section))
                    }
                    uiItems.add(MissingSection(section))
                }
                // The items are replaced as a whole, then refresh is called so the adapter shows
                // them.
                activity.adapter.items = uiItems
                activity.adapter.refresh()
            }

            // Search unavailable: the message is followed by every section marked as missing, with
            // no headers.
            UnavailableResult -> {
                val adapter = activity.adapter
                adapter.items = listOf(
                    NothingFound(
                        activity.getString(R.string.search_unavailable)
                    )
                ) + SearchSection.entries.map { MissingSection(it) }
                adapter.refresh()
            }

            ResultDefaults -> {
                // The list is emptied first so earlier results do not remain under the error
                // state.
                activity.adapter.apply {
                    items = emptyList()
                    refresh()
                }
                ErrorViewUtils.bindStateViewsDefault(
                    views = activity.binding.L as q_2,
                    isEnabled = true,
                    animated = false,
                    state = ListLoadError(14, null, null, true)
                )
            }
        }
    }
}
