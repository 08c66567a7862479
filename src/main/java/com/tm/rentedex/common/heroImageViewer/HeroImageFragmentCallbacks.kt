/*
 * Handles two fragment callbacks for the viewer: the storage-permission result and window insets.
 * A granted permission saves the image, and a denial shows a toast. Insets push the root's content
 * above the navigation bar and move the top bar below the status bar.
 */
package com.tm.rentedex.common.heroImageViewer

import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.tm.rentedex.R

class HeroImageFragmentCallbacks(val fragment: HeroImageViewerFragment) :
    OnApplyWindowInsetsListener, ActivityResultCallback<Boolean> {
    override fun onActivityResult(granted: Boolean) {
        if (granted) {
            fragment.saveImage()
            return
        }
        Toast.makeText(fragment.requireContext(), R.string.hero_image_permission_error, Toast.LENGTH_LONG).show()
    }

    override fun onApplyWindowInsets(root: View, s: WindowInsetsCompat): WindowInsetsCompat {
        val navigationBars = s.getInsets(WindowInsetsCompat.Type.navigationBars())
        val statusBars = s.getInsets(WindowInsetsCompat.Type.statusBars())
        // Only the bottom padding changes, to the navigation bar height; the other three sides
        // keep their padding.
        root.setPadding(
            root.paddingLeft,
            root.paddingTop,
            root.paddingRight,
            navigationBars.bottom
        )
        // The binding must be set, and topBar must sit in a FrameLayout, or this cast throws.
        val topContainerParams =
            fragment.binding!!.topBar.layoutParams as FrameLayout.LayoutParams
        topContainerParams.topMargin = statusBars.top
        fragment.binding!!.topBar.layoutParams = topContainerParams
        // The insets are returned unconsumed, so child views still receive them.
        return s
    }
}
