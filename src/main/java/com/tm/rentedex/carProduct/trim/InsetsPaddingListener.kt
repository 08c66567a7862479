/*
 * In the insets callback, the kind picks one of several paddings or heights. The Action and
 * Consumer sides ignore the kind: completion does nothing, and errors go to the callback only if
 * it is a one-argument function.
 */
package com.tm.rentedex.carProduct.trim

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/**
 * One listener for many screens; [kind] picks what it does. As an insets listener it pads the view
 * by the status bar (screen roots and top bars), sizes a spacer view to the status or navigation
 * bar, or pads the view's bottom by the navigation bar (footers and lists). For the chat connection
 * it is the completion action, or the error consumer that hands the error to [callback].
 */
class InsetsPaddingListener @JvmOverloads constructor(
    private val kind: Int,
    private val callback: Any? = null,
) : OnApplyWindowInsetsListener, Action, Consumer<Throwable> {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusBar = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        val navigationBar = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        // Only the status bar's top, the navigation bar's bottom and, for kind 1, the keyboard's
        // bottom are used; side insets are ignored. For kind 1, a navigation bar of 48 and a
        // keyboard of 800 give a padding of 800; with the keyboard hidden, the padding is 48.
        when (kind) {
            // Screen roots and top bars sit below the status bar.
            6, 8, 27 -> view.updatePadding(top = statusBar)
            // A spacer under the status bar takes its height.
            26, 28 -> setHeight(view, statusBar)
            // A spacer at the bottom of a screen takes the navigation bar's height.
            0, 5, 7, 9 -> setHeight(view, navigationBar)
            // Tab strips follow the keyboard when it is taller than the navigation bar.
            1 -> view.updatePadding(bottom = maxOf(navigationBar, insets.getInsets(WindowInsetsCompat.Type.ime()).bottom))
            // Footers and lists keep their content above the navigation bar.
            else -> view.updatePadding(bottom = navigationBar)
        }
        // The insets are returned unconsumed, so child views and other listeners still receive
        // them.
        return insets
    }

    private fun setHeight(view: View, height: Int) {
        // A view without layout params yet is left alone. Unchanged heights are skipped, since
        // assigning layoutParams requests a new layout.
        val params = view.layoutParams ?: return
        if (params.height != height) {
            params.height = height
            view.layoutParams = params
        }
    }

    /** Chat disconnect finished: nothing more to do. */
    override fun run() {
    }

    /** Chat stream error: handed to the callback when there is one, else dropped. */
    @Suppress("UNCHECKED_CAST")
    override fun accept(error: Throwable) {
        (callback as? (Any?) -> Any?)?.invoke(error)
    }
}
