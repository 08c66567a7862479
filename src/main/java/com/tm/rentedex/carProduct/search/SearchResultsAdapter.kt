/*
 * Drives one RecyclerView in one of three fixed modes, chosen by which constructor runs:
 * saved-search cards (0), grouped search results (1) or search suggestions (2). Every adapter
 * callback first branches on mode. It then casts items to the list type that constructor set up, a
 * mutable ArrayList in mode 0 and a read-only List otherwise, and casts each row to the class it
 * expects. getItemViewType turns row classes into view-type numbers, onCreateViewHolder inflates
 * and checks the layout for that number, and onBindViewHolder fills the holder and wires click
 * listeners that carry this adapter and a small action code. In mode 0, setExpanded and
 * notifyItemById find a row by searchId and signal only that row, and the "expand" payload lets
 * the payload overload redo just the expanded state.
 */
package com.tm.rentedex.carProduct.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.tm.rentedex.databinding.ItemNewsRowBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.tm.rentedex.search.SearchSuggestionDisplay
import com.tm.rentedex.databinding.ItemSavedSearchRowBinding
import com.google.android.material.checkbox.MaterialCheckBox
import com.tm.rentedex.businessAccount.BusinessAccountItem
import com.tm.rentedex.news.NewsItem
import com.tm.rentedex.search.ArticleCardItem
import com.tm.rentedex.search.ArticleViewHolder
import com.tm.rentedex.search.CarouselItem
import com.tm.rentedex.search.CarouselViewHolder
import com.tm.rentedex.search.EmptyItem
import com.tm.rentedex.search.GroupedCard
import com.tm.rentedex.search.GroupedSearchListener
import com.tm.rentedex.search.HeaderItem
import com.tm.rentedex.search.HistoryItem
import com.tm.rentedex.search.MissingSection
import com.tm.rentedex.search.NothingFound
import com.tm.rentedex.search.OwnItem
import com.tm.rentedex.search.ProfileResult
import com.tm.rentedex.search.ProfileViewHolder
import com.tm.rentedex.search.SearchActionClickListener
import com.tm.rentedex.search.SearchBindingViewHolder
import com.tm.rentedex.search.SearchCategory
import com.tm.rentedex.search.SearchClickListener
import com.tm.rentedex.search.SearchHistoryEntry
import com.tm.rentedex.search.SearchListItem
import com.tm.rentedex.search.SearchMiddleViewHolder
import com.tm.rentedex.search.SearchRowItem
import com.tm.rentedex.search.SearchSection
import com.tm.rentedex.search.SearchSectionClickListener
import com.tm.rentedex.search.SearchSuggestViewHolder
import com.tm.rentedex.search.SearchSwitchMaps
import com.tm.rentedex.search.SearchTrailingViewHolder
import com.tm.rentedex.search.SearchViewHolder
import com.tm.rentedex.search.ServerItem
import app.ui.binding.ItemCardBinding
import com.tm.rentedex.databinding.SearchHeaderBinding
import com.tm.rentedex.databinding.SearchMissingBinding
import com.tm.rentedex.databinding.SingleTextBinding
import com.tm.rentedex.databinding.SuggestionRowBinding
import com.tm.rentedex.databinding.CarouselBinding
import com.tm.rentedex.R

/**
 * The five callbacks are kept in untyped Function fields so all three constructors can share them.
 * Code that uses one must cast it back to the type its mode passed in, as the missing-section
 * binding does with host.
 */
class SearchResultsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // MARK: - Adapter state

    // Which list this adapter serves: 0 saved searches, 1 grouped search results, 2 search suggestions
    val mode: Int
    /**
     * In mode 0 this is an ItemActionHandler, in mode 1 the GroupedSearchListener whose fragment
     * supplies the current query, and in mode 2 the ServerItem callback.
     */
    @JvmField val host: Function<*>
    /**
     * Holds the String callback in mode 0, the SearchSection callback in mode 1 and the
     * no-argument submit callback in mode 2.
     */
    @JvmField val scope: Function<*>
    @JvmField val onSectionClick: Function1<*, *>
    /**
     * Mode 2 stores its onHistory callback here, since its constructor fills these fields by
     * position rather than by name.
     */
    @JvmField val onItemClick: Function1<*, *>
    /**
     * Mode 2 stores its no-argument onCaseClick callback here.
     */
    @JvmField val callbacks: Function<*>
    /**
     * Typed Any because the mode decides the list type. In mode 0 it must stay an ArrayList,
     * because getItemCount, binding and setExpanded all cast to ArrayList and setExpanded writes
     * rows back into it. After assigning a new list, the caller must notify, for example through
     * refresh, before the change shows.
     */
    var items: Any

    /**
     * Saved-search mode. The list starts as an empty mutable ArrayList so rows can later be
     * replaced in place.
     */
    constructor(
        host: ItemActionHandler,
        scope: (String) -> Unit,
        onSectionClick: ItemActionHandler,
        onItemClick: ItemActionHandler,
        callbacks: (CarSavedSearch, Boolean) -> Unit,
    ) : super() {
        // The mode is fixed for the adapter's lifetime. Changing which list is shown means
        // building a new adapter.
        mode = 0
        this.host = host
        this.scope = scope
        this.onSectionClick = onSectionClick
        this.onItemClick = onItemClick
        this.callbacks = callbacks
        items = ArrayList<Any?>()
    }

    /**
     * Suggestion mode. Its callbacks are spread over the shared fields by position: onIconText
     * goes to host, onSubmit to scope, onHistory to onItemClick and onCaseClick to callbacks.
     */
    constructor(
        onIconText: (ServerItem) -> Unit,
        onSubmit: () -> Unit,
        onHistory: (SearchHistoryEntry) -> Unit,
        onCaseClick: () -> Unit,
        onSectionClick: (SearchHistoryEntry) -> Unit,
    ) : super() {
        mode = 2
        this.host = onIconText
        this.scope = onSubmit
        this.onSectionClick = onSectionClick
        this.onItemClick = onHistory
        this.callbacks = onCaseClick
        // Starts as an empty list, so getItemCount returns 0 until items is assigned.
        items = emptyList<Any?>()
    }

    /**
     * Grouped-results mode. host must be a GroupedSearchListener because the missing-section
     * binding casts it back to reach the fragment's current query.
     */
    constructor(
        host: GroupedSearchListener,
        scope: (SearchSection) -> Unit,
        onSectionClick: (GroupedCard) -> Unit,
        onItemClick: (GroupedCard) -> Unit,
        callbacks: (GroupedCard) -> Unit,
    ) : super() {
        mode = 1
        this.host = host
        this.scope = scope
        this.onSectionClick = onSectionClick
        this.onItemClick = onItemClick
        this.callbacks = callbacks
        items = emptyList<Any?>()
    }

    /**
     * The count comes from the same cast the binders use, so a mode-0 items value that is not an
     * ArrayList fails here first with a ClassCastException.
     */
    override fun getItemCount(): Int = when (mode) {
        0 -> (items as ArrayList<*>).size
        1 -> (items as List<*>).size
        else -> (items as List<*>).size
    }

    /**
     * Mode 1 gives each row class its own type, for example [HeaderItem, CarouselItem,
     * NothingFound] gives 0, 1, 5. Type 5 is the fallback for any other SearchListItem. Mode 0
     * uses the default type for every row, so its onCreateViewHolder never looks at viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return when (mode) {
            1 -> when ((items as List<*>)[position] as SearchListItem) {
                is HeaderItem -> 0
                is CarouselItem -> 1
                is ProfileResult -> 2
                is ArticleCardItem -> 3
                is MissingSection -> 4
                else -> 5 // NothingFound
            }
            // An EmptyItem row gets type 0, which becomes the suggestion header with an action
            // text. Every other suggestion row gets type 1, the normal suggestion row.
            2 -> if ((items as List<*>)[position] !is EmptyItem) 1 else 0
            else -> super.getItemViewType(position)
        }
    }

    // MARK: - Binding
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                // This cast holds because mode-0 onCreateViewHolder only ever returns
                // SavedSearchViewHolder.
                val savedHolder = holder as SavedSearchViewHolder
                val row = (items as ArrayList<*>)[position] as CarSavedSearchRow
                val binding: ItemSavedSearchRowBinding = savedHolder.binding
                // The row wraps the saved search together with its display lines and its expanded
                // flag. case is the saved search itself.
                val case = row.item

                // Display name
                binding.nameText.text = case.name

                // Notification icon (bell)
                binding.notificationIcon.visibility =
                    if (case.notificationEnabled) View.VISIBLE else View.GONE

                // Expand/collapse state
                savedHolder.setExpanded(row.expanded)

                // Checkbox
                val checkBox = binding.checkBox
                // The checkbox shows the same notificationEnabled flag that decides whether the
                // bell icon is visible.
                checkBox.isChecked = case.notificationEnabled

                // Build dynamic detail lines
                val container = binding.linesContainer
                // A recycled holder still has the previous row's lines. Without clearing them,
                // lines from several saved searches would pile up in one card.
                container.removeAllViews()
                val inflater = LayoutInflater.from(container.context)
                for ((index, line) in row.lines.withIndex()) {
                    // Inflated without attaching, so the addView below can attach the line with
                    // its own layout params and margin.
                    val lineView = inflater.inflate(R.layout.item_saved_search_line, container, false)
                    val labelText = ViewBindings.findChildViewById<TextView>(lineView, R.id.saved_search_line_label)
                    // Records which child lookup failed, so the error below can name the missing
                    // view.
                    val missingId: Int
                    if (labelText != null) {
                        val valueText = ViewBindings.findChildViewById<TextView>(lineView, R.id.saved_search_line_value)
                        if (valueText != null) {
                            val lineLayout = lineView as LinearLayout
                            labelText.text = line.label
                            valueText.text = line.value

                            val lp = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            // Only lines after the first get a top gap, so the first line sits
                            // flush. The gap is 8dp converted to pixels, for example 8 × density
                            // 2.75 = 22 px.
                            if (index > 0) {
                                lp.topMargin = (8 * container.resources.displayMetrics.density).toInt() // 8dp
                            }
                            container.addView(lineLayout, lp)
                            // Skips the throw below. That path is reached only when the label or
                            // value view is missing from the line layout.
                            continue
                        }
                        missingId = R.id.saved_search_line_value
                    } else {
                        missingId = R.id.saved_search_line_label
                    }
                    val resourceName = lineView.resources.getResourceName(missingId)
                    // Fails the whole bind at once, naming the resource of the missing view.
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }

                // Click handlers
                val adapter = savedHolder.adapter
                // Each control gets a listener built from the holder's adapter, this row and its
                // own code: 0 for the name, 1 for expand, 2 for edit, 3 for delete and 4 for the
                // checkbox.
                binding.nameText.setOnClickListener(ImageActionClickListener(adapter, row, 0))
                binding.expandButton.setOnClickListener(ImageActionClickListener(adapter, row, 1))
                binding.editLayout.setOnClickListener(ImageActionClickListener(adapter, row, 2))
                binding.deleteLayout.setOnClickListener(ImageActionClickListener(adapter, row, 3))
                checkBox.setOnClickListener(ImageActionClickListener(adapter, row, 4))
            }
            1 -> {
                // getItemViewType chose the holder class from this row's class, so each branch
                // below can cast the row to the matching item type.
                val row = (items as List<*>)[position] as SearchListItem
                if (holder is SearchMiddleViewHolder) {
                    val section = (row as HeaderItem).section
                    val binding = holder.binding
                    val title = binding.title
                    val category = SearchCategory.forSection(section)
                    // The category's ordinal is looked up in a mapping table that gives a branch
                    // number. Values -1 and 8 both show the "all" title, and any value not listed
                    // throws NoWhenBranchMatchedException.
                    val titleRes = when (SearchSwitchMaps.`$SwitchMap$com$tm$rentedex$search$SearchCategory`[category.ordinal]) {
                        -1, 8 -> R.string.search_title_all
                        1 -> R.string.search_title_cars
                        2 -> R.string.search_title_parts
                        3 -> R.string.search_title_others
                        4 -> R.string.search_title_business
                        5 -> R.string.search_title_news
                        6 -> R.string.search_title_news_tag
                        7 -> R.string.search_title_news_category
                        else -> throw NoWhenBranchMatchedException()
                    }
                    title.setText(titleRes)
                    // Tapping the header sends the holder's presenter, the section and action code
                    // 0.
                    binding.root.setOnClickListener(SearchSectionClickListener(holder.presenter, section, 0))
                } else if (holder is CarouselViewHolder) {
                    val carousel = row as CarouselItem
                    val carouselAdapter = holder.carouselAdapter
                    // The nested carousel gets the whole item list and is fully redrawn on every
                    // bind, not diffed.
                    carouselAdapter.items = carousel.items
                    carouselAdapter.notifyDataSetChanged()
                } else if (holder is ProfileViewHolder) {
                    val card = (row as ProfileResult).card
                    // Keeps the card on the holder before binding. The card's value must be a
                    // BusinessAccountItem, or the cast on the next line throws.
                    holder.card = card
                    val account = card.value as BusinessAccountItem
                    holder.contentHolder.bind(account)
                } else if (holder is ArticleViewHolder) {
                    val card = (row as ArticleCardItem).card
                    // Same pattern as profiles, except the card's value must be a NewsItem.
                    holder.card = card
                    val news = card.value as NewsItem
                    holder.contentHolder.bind(news)
                } else if (holder is SearchTrailingViewHolder) {
                    val section = (row as MissingSection).section
                    val binding = holder.binding
                    val icon = binding.icon
                    // The icon is picked by the section's ordinal, 0 through 4. A section with any
                    // higher ordinal throws.
                    val iconRes = when (section.ordinal) {
                        0 -> R.drawable.ic_type_car
                        1 -> R.drawable.ic_type_part
                        2 -> R.drawable.ic_type_other
                        3 -> R.drawable.ic_section_business
                        4 -> R.drawable.ic_section_news
                        else -> throw NoWhenBranchMatchedException()
                    }
                    icon.setImageResource(iconRes)
                    val root = binding.root
                    val context = root.context
                    val adapter = holder.presenter
                    // The text combines the fragment's current query with the section. The
                    // fragment is reached through host, which in mode 1 is the
                    // GroupedSearchListener.
                    val message = SearchSuggestionDisplay.searchInSectionText(context, (adapter.host as GroupedSearchListener).fragment.currentQuery, section)
                    val messageText = binding.message
                    messageText.text = message
                    // The row and its message text get separate listeners, with codes 1 and 2, for
                    // the same section.
                    root.setOnClickListener(SearchSectionClickListener(adapter, section, 1))
                    messageText.setOnClickListener(SearchSectionClickListener(adapter, section, 2))
                } else if (holder is SearchViewHolder) {
                    val text = holder.binding.text
                    // The fallback holder for type 5 casts its row to NothingFound, so any other
                    // unmapped SearchListItem would throw here.
                    text.text = (row as NothingFound).text
                }
            }
            else -> {
                if (holder is SearchBindingViewHolder) {
                    // The suggestion header only gets a click listener, built on this adapter with
                    // code 0. Its text comes from the layout.
                    holder.binding.text.setOnClickListener(SearchClickListener(this, 0))
                } else if (holder is SearchSuggestViewHolder) {
                    val row = (items as List<*>)[position] as SearchRowItem
                    val binding = holder.binding
                    val context = binding.root.context
                    val image = binding.image
                    // Every optional view is hidden first because holders are recycled. Each
                    // branch below then shows only what its row needs.
                    image.visibility = View.GONE
                    binding.icon.visibility = View.GONE
                    val openBadge = binding.openBadge
                    openBadge.visibility = View.GONE
                    val actionButton = binding.actionButton
                    actionButton.visibility = View.GONE
                    val title = binding.title
                    val adapter = holder.adapter
                    val root = binding.root
                    when (row) {
                        is ServerItem -> {
                            val result = row.item
                            title.text = result.text
                            // When the server sends no subtitle, the result's category title is
                            // used instead, through the same lookup as the header titles.
                            var subtitle = result.subtitle
                            if (subtitle == null) {
                                val category = SearchCategory.forResult(result)
                                val subtitleRes = when (SearchSwitchMaps.`$SwitchMap$com$tm$rentedex$search$SearchCategory`[category.ordinal]) {
                                    -1, 8 -> R.string.search_title_all
                                    1 -> R.string.search_title_cars
                                    2 -> R.string.search_title_parts
                                    3 -> R.string.search_title_others
                                    4 -> R.string.search_title_business
                                    5 -> R.string.search_title_news
                                    6 -> R.string.search_title_news_tag
                                    7 -> R.string.search_title_news_category
                                    else -> throw NoWhenBranchMatchedException()
                                }
                                subtitle = context.getString(subtitleRes)
                            }
                            holder.setSubtitle(subtitle)
                            val imageUrl = result.image
                            if (imageUrl != null) {
                                image.visibility = View.VISIBLE
                                val businessKey = SearchSection.BUSINESS_PROFILES.key
                                // Results whose type equals the business-profile section key get a
                                // circle crop, and all others get CenterInside. Glide applies the
                                // transformations in order, so CenterCrop runs first and the shape
                                // second.
                                val shape: BitmapTransformation = if (result.type == businessKey) CircleCrop() else CenterInside()
                                Glide.with(image).load(imageUrl).transform(CenterCrop(), shape).into(image)
                            } else {
                                // Without an image URL, the row shows an icon chosen from the
                                // result by SearchSuggestionDisplay.iconRes.
                                holder.setIcon(SearchSuggestionDisplay.iconRes(result))
                            }
                            // The badge shows only when the action status is exactly "open". Any
                            // other value, including a different case, hides it.
                            openBadge.visibility = if (result.action.status == "open") View.VISIBLE else View.GONE
                            // Server results send the row with code 0, and history rows below send
                            // it with code 1.
                            root.setOnClickListener(SearchActionClickListener(adapter, row, 0))
                        }
                        is HistoryItem -> {
                            holder.setIcon(R.drawable.ic_search_query)
                            title.text = row.entry.text
                            holder.setSubtitle(null)
                            root.setOnClickListener(SearchActionClickListener(adapter, row, 1))
                        }
                        is OwnItem -> {
                            // The query icon stays in place for a null category and for table
                            // values -1 and 8.
                            var iconRes = R.drawable.ic_search_query
                            val category: SearchCategory? = row.category
                            // A null category is mapped to -1, so it takes the same branch as the
                            // table's "all" value.
                            when (if (category == null) -1 else SearchSwitchMaps.`$SwitchMap$com$tm$rentedex$search$SearchCategory`[category.ordinal]) {
                                -1, 8 -> {}
                                1 -> iconRes = R.drawable.ic_search_car
                                2 -> iconRes = R.drawable.ic_search_part
                                3 -> iconRes = R.drawable.ic_search_other
                                4 -> iconRes = R.drawable.ic_search_business
                                5, 6, 7 -> iconRes = R.drawable.ic_search_news
                                else -> throw NoWhenBranchMatchedException()
                            }
                            holder.setIcon(iconRes)
                            title.text = row.label
                            val subtitleCategory = category
                            // The subtitle repeats the category lookup. A null category falls back
                            // to the "all" title.
                            val subtitleRes = when (if (subtitleCategory != null) SearchSwitchMaps.`$SwitchMap$com$tm$rentedex$search$SearchCategory`[subtitleCategory.ordinal] else -1) {
                                -1, 8 -> R.string.search_title_all
                                1 -> R.string.search_title_cars
                                2 -> R.string.search_title_parts
                                3 -> R.string.search_title_others
                                4 -> R.string.search_title_business
                                5 -> R.string.search_title_news
                                6 -> R.string.search_title_news_tag
                                7 -> R.string.search_title_news_category
                                else -> throw NoWhenBranchMatchedException()
                            }
                            holder.setSubtitle(context.getString(subtitleRes))
                            actionButton.visibility = View.VISIBLE
                            // Unlike the other rows, these two listeners get only the adapter and
                            // a code (1 for the action button, 2 for the row), not the row itself.
                            actionButton.setOnClickListener(SearchClickListener(adapter, 1))
                            root.setOnClickListener(SearchClickListener(adapter, 2))
                        }
                        EmptyItem -> {}
                    }
                }
            }
        }
    }

    /**
     * Lets mode 0 redo only the expanded state when a change comes with the "expand" payload. Mode
     * 0 without it, and every other mode, gets a full bind; for other modes RecyclerView's default
     * passes the call to the two-argument overload.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        when (mode) {
            0 -> {
                val vh = holder as SavedSearchViewHolder
                // Any "expand" entry in the payload list takes the shortcut. A change without a
                // payload, such as notifyItemById, arrives with an empty list and gets a full
                // bind.
                if (payloads.contains("expand")) {
                    val row = (items as ArrayList<*>)[position] as CarSavedSearchRow
                    vh.setExpanded(row.expanded)
                } else {
                    onBindViewHolder(vh, position)
                }
            }
            else -> super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (mode) {
            0 -> {
                // viewType is not checked here because mode 0 has only one row layout.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_saved_search_row, parent, false)
                // Each lookup sets missingId before it runs, so the exception names the first
                // child that is absent.
                var missingId = R.id.saved_search_content
                val contentLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.saved_search_content)
                if (contentLayout != null) {
                    missingId = R.id.saved_search_delete
                    val deleteLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.saved_search_delete)
                    if (deleteLayout != null) {
                        missingId = R.id.saved_search_details
                        val detailsLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.saved_search_details)
                        if (detailsLayout != null) {
                            missingId = R.id.saved_search_edit
                            val editLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.saved_search_edit)
                            if (editLayout != null) {
                                missingId = R.id.saved_search_expand
                                val expandButton = ViewBindings.findChildViewById<ImageButton>(view, R.id.saved_search_expand)
                                if (expandButton != null) {
                                    missingId = R.id.saved_search_lines
                                    val linesContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.saved_search_lines)
                                    if (linesContainer != null) {
                                        missingId = R.id.saved_search_name
                                        val nameText = ViewBindings.findChildViewById<TextView>(view, R.id.saved_search_name)
                                        if (nameText != null) {
                                            missingId = R.id.saved_search_notification
                                            val notificationIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.saved_search_notification)
                                            if (notificationIcon != null) {
                                                missingId = R.id.saved_search_check
                                                val checkBox = ViewBindings.findChildViewById<MaterialCheckBox>(view, R.id.saved_search_check)
                                                if (checkBox != null) {
                                                    missingId = R.id.saved_search_title_row
                                                    val titleRow = ViewBindings.findChildViewById<LinearLayout>(view, R.id.saved_search_title_row)
                                                    if (titleRow != null) {
                                                        val root = view as LinearLayout
                                                        // The binding is assembled by hand from the views
                                                        // just found, in the order the binding's constructor
                                                        // takes them.
                                                        val binding = ItemSavedSearchRowBinding(
                                                            root, titleRow, nameText, notificationIcon, expandButton, detailsLayout,
                                                            linesContainer, contentLayout, checkBox, editLayout, deleteLayout
                                                        )
                                                        // Clips the card's children to the outline of its
                                                        // background, so content stays inside the
                                                        // background's shape.
                                                        root.clipToOutline = true
                                                        root.outlineProvider = ViewOutlineProvider.BACKGROUND
                                                        return SavedSearchViewHolder(this, binding)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when one of the nested lookups above returns null.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            1 -> {
                val inflater = LayoutInflater.from(parent.context)
                // The header type returns early. Every other type goes through the when below.
                if (viewType == 0) {
                    val view = inflater.inflate(R.layout.search_header, parent, false)
                    var missingId = R.id.search_header_title
                    val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.search_header_title)
                    if (titleText != null) {
                        missingId = R.id.search_header_more
                        val moreText = ViewBindings.findChildViewById<TextView>(view, R.id.search_header_more)
                        if (moreText != null) {
                            val layout = view as LinearLayout
                            val binding = SearchHeaderBinding(layout, titleText, moreText)
                            return SearchMiddleViewHolder(this, binding)
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                val holder: RecyclerView.ViewHolder = when (viewType) {
                    1 -> {
                        val view = inflater.inflate(R.layout.carousel, parent, false)
                        if (view == null) {
                            throw NullPointerException("rootView")
                        }
                        // The carousel layout's root is itself the RecyclerView, so it is passed
                        // as both the binding root and the list.
                        val recyclerView = view as RecyclerView
                        val binding = CarouselBinding(recyclerView, recyclerView)
                        CarouselViewHolder(this, binding)
                    }
                    2 -> {
                        val binding = ItemCardBinding.inflate(inflater, parent)
                        ProfileViewHolder(this, binding)
                    }
                    3 -> {
                        val binding = ItemNewsRowBinding.inflate(inflater, parent, false)
                        ArticleViewHolder(this, binding)
                    }
                    4 -> {
                        val view = inflater.inflate(R.layout.search_missing, parent, false)
                        var missingId = R.id.search_missing_message
                        val messageText = ViewBindings.findChildViewById<TextView>(view, R.id.search_missing_message)
                        if (messageText != null) {
                            missingId = R.id.search_missing_icon
                            val iconImage = ViewBindings.findChildViewById<ImageView>(view, R.id.search_missing_icon)
                            if (iconImage != null) {
                                val layout = view as LinearLayout
                                val binding = SearchMissingBinding(layout, messageText, iconImage)
                                return SearchTrailingViewHolder(this, binding)
                            }
                        }
                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                    }
                    else -> {
                        val view = inflater.inflate(R.layout.single_text, parent, false)
                        val messageText = ViewBindings.findChildViewById<TextView>(view, R.id.single_text_message)
                        if (messageText == null) {
                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.single_text_message))
                        }
                        val layout = view as LinearLayout
                        val binding = SingleTextBinding(layout, messageText)
                        SearchViewHolder(binding)
                    }
                }
                return holder
            }
            else -> {
                val inflater = LayoutInflater.from(parent.context)
                val holder: RecyclerView.ViewHolder
                // Type 0, the EmptyItem row, gets the header layout. Every other row gets the
                // suggestion row layout.
                if (viewType == 0) {
                    val view = inflater.inflate(R.layout.suggestion_header, parent, false)
                    val actionText = ViewBindings.findChildViewById<TextView>(view, R.id.suggestion_header_action)
                    if (actionText == null) {
                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.suggestion_header_action))
                    }
                    val layout = view as LinearLayout
                    val binding = com.tm.rentedex.databinding.SuggestionHeaderBinding(layout, actionText)
                    holder = SearchBindingViewHolder(binding)
                } else {
                    val binding = SuggestionRowBinding.inflate(inflater, parent, false)
                    holder = SearchSuggestViewHolder(this, binding)
                }
                return holder
            }
        }
    }

    /**
     * Mode 0: shows the card of [searchId] opened ([expanded]) or closed, without rebinding its
     * lines.
     */
    fun setExpanded(searchId: String, expanded: Boolean) {
        // Mode 0 only: the cast to ArrayList fails in the other modes.
        val rows = items as ArrayList<Any?>
        // Only the first row with this searchId is found. An unknown id leaves the list and the
        // view unchanged.
        val idx = rows.indexOfFirst { (it as CarSavedSearchRow).item.searchId == searchId }
        if (idx < 0) return
        // The row is replaced by a copy with the new flag. A later full bind, after scrolling or
        // refresh, then shows the same state the payload bind shows now.
        rows[idx] = (rows[idx] as CarSavedSearchRow).copy(expanded = expanded)
        // The "expand" payload routes this change to the payload overload, which only calls
        // setExpanded on the holder. For example, setExpanded(id, true) with the row at index 3
        // rebinds just the expansion of row 3.
        notifyItemChanged(idx, "expand")
    }

    /** Shows the rows put in [items] anew. */
    fun refresh() = notifyDataSetChanged()

    /**
     * Asks for a full rebind of the first row with this searchId, including its detail lines, and
     * does nothing if no row matches. The row in items should already hold the new data, because
     * the bind reads it from there.
     */
    fun notifyItemById(searchId: String) {
        val idx = (items as ArrayList<*>).indexOfFirst { (it as CarSavedSearchRow).item.searchId == searchId }
        if (idx < 0) return
        notifyItemChanged(idx)
    }
}
