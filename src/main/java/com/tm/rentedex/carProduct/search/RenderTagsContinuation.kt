/*
 * Loads the tag groups and rebuilds the tag filter area. Each group becomes a horizontally
 * scrolling single-selection toggle row, with one button per tag labeled in the saved app
 * language. tagMap indexes every tag by id. While tagsRendered is false, the checked-state
 * listeners do nothing. After it is set, a toggle replaces selectedTags and refreshes the buttons,
 * the selected-tags row and the results.
 */
package com.tm.rentedex.carProduct.search

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.tm.rentedex.R
import kotlin.math.ceil
import language.AppLanguage

internal suspend fun CarProductSearchFragment.renderTags() {
    val tags = mileageViewModel.loadCarTags()
    if (!x()) return
    val binding = binding ?: return
    val container = binding.twitterLayout
    container.removeAllViews()
    // Cleared before the rebuild so the new buttons' listeners stay inert until every row has been
    // added.
    tagsRendered = false
    tagMap = tags.flatMap { it.getTags() }.associateBy { it.id }
    // With no groups, tagMap is empty, the section is hidden and tagsRendered stays false.
    if (tags.isEmpty()) {
        binding.facebookLayout.isVisible = false
        return
    }
    val ctx = requireContext()
    val appLang = AppLanguage.fromCode(
        ctx.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            .getString("app_language", null)
    )
    val density = resources.displayMetrics.density
    // The dp sizes become pixels. At density 2.0, this gives 12 px between rows, 100 px row height
    // and 24 px divider padding.
    val groupSpacingPx = (6 * density).toInt()
    val rowHeightPx = (50 * density).toInt()
    val dividerPadPx = (12 * density).toInt()
    tags.forEachIndexed { index, group ->
        val rowScroll = HorizontalScrollView(ctx).apply {
            isHorizontalScrollBarEnabled = false
            isFillViewport = true
            clipToPadding = false
            overScrollMode = View.OVER_SCROLL_NEVER
            val rowParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            rowParams.topMargin = if (index > 0) groupSpacingPx else 0
            layoutParams = rowParams
        }
        val toggleGroup = MaterialButtonToggleGroup(ctx).apply {
            isSingleSelection = true
            // No selection is required, so tapping the checked tag unchecks it and the listener
            // empties selectedTags.
            isSelectionRequired = false
            orientation = LinearLayout.HORIZONTAL
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            dividerDrawable = ctx.getDrawable(R.drawable.spacer)
            dividerPadding = dividerPadPx
            background = ctx.getDrawable(R.drawable.ab0)
            clipToOutline = true
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                rowHeightPx
            )
        }
        group.getTags().forEach { tag ->
            val button = layoutInflater.inflate(
                R.layout.gk4,
                toggleGroup,
                false
            ) as MaterialButton
            button.id = View.generateViewId()
            // The view's tag stores the tag id, while the view id is generated so that each button
            // inside the toggle group is distinct.
            button.tag = tag.id
            val tagLabel = tag.localizedName(appLang)
            button.text = tagLabel
            // Long labels are not ellipsized: the button is at least as wide as
            // its text plus horizontal padding, and the row scrolls instead.
            button.ellipsize = null
            // For example, a label measuring 83.4 px rounds up to 84, and with 16 px padding on
            // each side the minimum width becomes 116.
            val textWidth = ceil(button.paint.measureText(tagLabel)).toInt()
            val fullWidth = textWidth + button.paddingLeft + button.paddingRight
            button.minWidth = fullWidth
            button.minimumWidth = fullWidth
            // Weight 1 lets the buttons share any extra width when the scroll view stretches the
            // row to fill the viewport.
            button.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                rowHeightPx,
                1f
            )
            button.addOnCheckedChangeListener { _, isChecked ->
                if (!tagsRendered) return@addOnCheckedChangeListener
                // With single selection, checking a tag makes it the only selected id, and
                // unchecking clears the set.
                selectedTags = if (isChecked) setOf(tag.id) else emptySet()
                syncToggleButtons()
                updateSelectedTagsRow()
                refreshResults()
            }
            toggleGroup.addView(button)
        }
        rowScroll.addView(toggleGroup)
        container.addView(rowScroll)
    }
    // The section is shown only after all rows exist, and the flag is set before the final sync.
    binding.facebookLayout.isVisible = true
    tagsRendered = true
    syncToggleButtons()
    refreshAllFields()
}
