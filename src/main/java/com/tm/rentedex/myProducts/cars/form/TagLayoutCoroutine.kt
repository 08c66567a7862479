/*
 * Loads car tag groups and rebuilds the tag section as one horizontally scrolling toggle row per
 * group inside binding.tagContainer. isTagUiReady is false while rows are rebuilt and becomes true
 * only after all buttons exist. After that, syncTagButtons applies the current selection. An empty
 * result hides the section and leaves the flag false.
 */
package com.tm.rentedex.myProducts.cars.form

import android.content.Context
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.search.ChipCheckListener
import kotlin.math.ceil
import language.AppLanguage

suspend fun CarProductFormActivity.layoutTags() {
    val groups = tagRepository.value.loadCarTags()
    // The activity may have closed during the suspending load, so views are not touched after
    // that.
    if (isFinishing || isDestroyed) return
    // Old rows are cleared first so that repeated calls do not stack duplicate groups.
    binding.tagContainer.removeAllViews()
    isTagUiReady = false
    if (groups.isEmpty()) {
        binding.tagSection.visibility = View.GONE
        return
    }

    val languageCode = getSharedPreferences("app_settings", Context.MODE_PRIVATE).getString("app_language", null)
    // Any stored code other than the Russian one, including a missing preference, falls back to
    // Turkmen.
    val lang = if (languageCode == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN
    // Dp values are converted to pixels; with density 2.0, this gives height 100px, gap 12px and
    // divider padding 24px.
    val density = resources.displayMetrics.density
    val tagHeight = (50 * density).toInt()
    val tagGap = (6 * density).toInt()
    val divider = (12 * density).toInt()

    groups.forEachIndexed { groupIndex, group ->
        val scroll = HorizontalScrollView(this).apply {
            isHorizontalScrollBarEnabled = false
            isFillViewport = true
            clipToPadding = false
            overScrollMode = View.OVER_SCROLL_NEVER
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // The gap goes only between rows, never above the first one.
                if (groupIndex > 0) topMargin = tagGap
            }
        }
        val buttons = MaterialButtonToggleGroup(this, null).apply {
            // Each row allows at most one checked tag, and unchecking leaves the row empty.
            isSingleSelection = true
            isSelectionRequired = false
            orientation = LinearLayout.HORIZONTAL
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            dividerDrawable = this@layoutTags.getDrawable(R.drawable.back_line_btn)
            dividerPadding = divider
            background = this@layoutTags.getDrawable(R.drawable.back_full_rad)
            clipToOutline = true
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                tagHeight
            )
        }
        group.tags.forEach { tag ->
            val button = layoutInflater.inflate(R.layout.btn_tag_form, buttons, false) as MaterialButton
            // The toggle group tracks checked buttons by view id, so each inflated button needs a
            // unique one.
            button.id = View.generateViewId()
            button.tag = tag.id
            val text = tag.localizedName(lang)
            button.text = text
            button.ellipsize = null
            // With ellipsizing off, the minimum width is the measured text rounded up plus
            // horizontal padding. For example, 83.2px of text with 16px padding on each side gives
            // 116.
            button.minWidth = ceil(button.paint.measureText(text).toDouble()).toInt() + button.paddingLeft + button.paddingRight
            // TextView's minWidth and View's minimumWidth are separate constraints, so both are
            // set.
            button.minimumWidth = button.minWidth
            button.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                tagHeight,
                1f
            )
            button.addOnCheckedChangeListener(ChipCheckListener(1, this@layoutTags))
            buttons.addView(button)
        }
        scroll.addView(buttons)
        binding.tagContainer.addView(scroll)
    }
    binding.tagSection.visibility = View.VISIBLE
    // The flag is set before syncTagButtons so that the sync sees a finished layout.
    isTagUiReady = true
    syncTagButtons()
}
