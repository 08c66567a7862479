package app.ui

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * The views of the list footer item (layout item_list_load_state) that [ListLoadStateAdapter]
 * inflates; the root doubles as the retry button.
 */
class ListLoadStateBinding(
    private val rootView: FrameLayout,
    @JvmField val retryText: TextView,
    @JvmField val errorContainer: LinearLayout,
    @JvmField val progressBar: ProgressBar,
    @JvmField val retryButton: FrameLayout,
    @JvmField val errorText: TextView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}

/**
 * [ListLoadStateAdapter]'s view holder, holding the footer's views in [b].
 */
class ApiErrorException(@JvmField val b: ListLoadStateBinding) : RecyclerView.ViewHolder(b.root)
