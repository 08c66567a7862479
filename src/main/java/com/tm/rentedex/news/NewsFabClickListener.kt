/*
 * Click handler shared by two news list buttons, with the behaviour fixed by the integer type
 * given at construction. Type 0 asks the fragment's view model to load again. Any other type marks
 * the fragment to reload on resume, plays a short shrink-and-restore pulse on the fab, hides it
 * and scrolls the recycler to the top.
 */
package com.tm.rentedex.news

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.utils.JsonAndRecyclerHelper
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** The news list's name for this listener: type 0 its retry button, any other its scroll-up button. */
typealias ActionClickListener = NewsFabClickListener

class NewsFabClickListener(
    val fragment: NewsListFragment,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                fragment.viewModel.load(true, true)
            }

            else -> {
                // The fragment's binding must be set when the click arrives, because the !! throws
                // otherwise.
                val list = fragment.binding!!.recycler as RecyclerView

                fragment.reloadOnResume = true
                val fab = fragment.binding!!.fab as FloatingActionButton
                fab.animate()
                    .scaleX(0.88f)
                    .scaleY(0.88f)
                    .setDuration(100L)
                    .withEndAction { fab.animate().scaleX(1f).scaleY(1f).setDuration(100L).start() }
                    .start()
                fab.hide()
                JsonAndRecyclerHelper.scrollToTop(list)
            }
        }
    }
}
