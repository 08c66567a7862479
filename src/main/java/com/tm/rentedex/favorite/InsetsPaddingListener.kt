/*
 * Applied to the list view, this sets the list's bottom padding and the FAB's bottom margin from
 * fixed base values plus the navigation bar inset, so repeated insets passes never add up.
 */
package com.tm.rentedex.favorite

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.tm.rentedex.databinding.FragmentFavoritesBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * Listenin alt dolgusunu ve FAB'ın alt boşluğunu gezinme çubuğunun
 * yüksekliği kadar artırır.
 */
class InsetsPaddingListener(
    private val bottomInset: Int,
    private val fab: FragmentFavoritesBinding,
    private val bottomMargin: Int
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(recycler: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        // For example, a bottomInset of 16 with a 48-pixel navigation bar gives a bottom padding
        // of 64.
        recycler.setPadding(recycler.paddingLeft, recycler.paddingTop, recycler.paddingRight, bottomInset + navigationBars.bottom)
        val fabView: View = fab.favoritesFab
        // The cast needs the FAB to sit in a parent that uses margin layout params.
        val params = fabView.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = bottomMargin + navigationBars.bottom
        fabView.layoutParams = params
        return insets
    }
}
