/*
 * Shows at most one footer row under a RecyclerView list: a progress bar while loading, or an
 * error text with a tappable retry row. setState normalises and stores the requested state.
 * applyStateChange copies it into the displayed fields that getItemCount and onBindViewHolder
 * read, and sends the matching insert, remove or change notification. While attached, that copy
 * waits for JsonAndRecyclerHelper.runAfterLayout, and updateScheduled folds several setState calls
 * into one pending update. While detached, the copy is applied at once without notifying. Keeping
 * the two sets of fields apart lets the reported item count change only together with its
 * notification.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.tm.rentedex.databinding.ItemLoadStateBinding
import androidx.recyclerview.widget.RecyclerView
import com.tm.rentedex.utils.JsonAndRecyclerHelper
import com.tm.rentedex.R
import androidx.viewbinding.ViewBindings

/**
 * Single-item footer that shows the list's loading or error state.
 */
class ListLoadStateAdapter(
    val onRetry: () -> Unit,
) : RecyclerView.Adapter<ApiErrorException>() {

    /** RecyclerView this adapter is attached to. */
    var recyclerView: RecyclerView? = null

    /** Guards against posting duplicate updates. */
    var updateScheduled = false

    /** State currently shown by the adapter. */
    var displayedActive = false
    var displayedLoading = false
    var displayedError: ListLoadError? = null

    /** Requested state; copied to the displayed state by [applyStateChange]. */
    var active = false
    var loading = false
    var error: ListLoadError? = null

    val isShowingError get() = active && !loading && error != null

    fun setState(active: Boolean, loading: Boolean, error: ListLoadError?) {
        // Loading requires active; an error is kept only when active and not loading; the adapter
        // stays active only if one of these remains. Example: setState(true, false, null) ends
        // with active = false, so the row is hidden.
        val newLoading = active && loading
        val newError = if (active && !loading) error else null
        val newActive = newLoading || newError != null
        // An unchanged normalised state returns early, so repeated identical calls schedule
        // nothing.
        if (this.active == newActive && this.loading == newLoading && this.error == newError) return
        this.active = newActive
        this.loading = newLoading
        this.error = newError

        // With no RecyclerView attached, the change is applied at once and without notifications.
        val rv = recyclerView ?: return applyStateChange(notify = false)
        // The pending update reads the latest requested fields when it runs, so one scheduled
        // update covers later calls too.
        if (updateScheduled) return
        updateScheduled = true
        JsonAndRecyclerHelper.runAfterLayout(rv) { applyStateChange(notify = true) }
    }

    fun clearState() = setState(false, false, null)

    fun applyStateChange(notify: Boolean) {
        updateScheduled = false
        // Nothing to do when the displayed state already matches, for example when a setState was
        // reverted before its scheduled apply ran.
        if (displayedActive == active && displayedLoading == loading && displayedError == error) return
        val wasHidden = !displayedActive
        val isHidden = !active
        displayedActive = active
        displayedLoading = loading
        displayedError = error
        // The displayed fields are updated even without notifying, so getItemCount is already
        // correct when a RecyclerView later asks for it.
        if (!notify || recyclerView == null) return
        // Example: going from hidden to loading inserts row 0, from an error to hidden removes it,
        // and from loading to an error, or from one error to another, rebinds it.
        when {
            wasHidden && !isHidden -> notifyItemRangeInserted(0, 1)
            !wasHidden && isHidden -> notifyItemRemoved(0)
            else -> notifyItemChanged(0)
        }
    }

    override fun getItemCount() = if (displayedActive) 1 else 0

    /**
     * Clears any earlier pending flag so that a new update can be scheduled for this view. An
     * update is scheduled only when the requested and displayed states differ.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        updateScheduled = false
        if (displayedActive == active && displayedLoading == loading && displayedError == error) return
        updateScheduled = true
        JsonAndRecyclerHelper.runAfterLayout(recyclerView) { applyStateChange(notify = true) }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // The reference is cleared only for the same view, so a detach from an older view does not
        // drop a newer one.
        if (this.recyclerView === recyclerView) this.recyclerView = null
        updateScheduled = false
        // Sync displayed state without notifying.
        applyStateChange(notify = false)
    }

    /**
     * Looks up each required child ID in turn, with missingId tracking the one being checked, so
     * the NullPointerException names the first view that is absent. load_state_icon must exist but
     * is not kept in the binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): ApiErrorException {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_load_state, parent, false)
        var missingId = R.id.load_state_retry_text
        val retryText = ViewBindings.findChildViewById<View>(view, R.id.load_state_retry_text) as TextView?
        if (retryText != null) {
            missingId = R.id.load_state_error
            val errorContainer = ViewBindings.findChildViewById<View>(view, R.id.load_state_error) as LinearLayout?
            if (errorContainer != null) {
                missingId = R.id.load_state_progress
                val progressBar = ViewBindings.findChildViewById<View>(view, R.id.load_state_progress) as ProgressBar?
                if (progressBar != null) {
                    missingId = R.id.load_state_icon
                    if (ViewBindings.findChildViewById<View>(view, R.id.load_state_icon) as ImageView? != null) {
                        val root = view as FrameLayout
                        missingId = R.id.load_state_error_text
                        val errorText = ViewBindings.findChildViewById<View>(view, R.id.load_state_error_text) as TextView?
                        if (errorText != null) {
                            return ApiErrorException(
                                ItemLoadStateBinding(root, retryText, errorContainer, errorText, progressBar)
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: ApiErrorException, position: Int) {
        val loading = displayedLoading
        val error = displayedError
        // Reads the displayed fields rather than the requested ones, so the bound row matches what
        // getItemCount reported.
        val isError = !loading && error != null

        val binding = holder.binding
        binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        binding.errorContainer.visibility = if (isError) View.VISIBLE else View.GONE
        // The whole row root is the retry target. It is clickable and focusable only in the error
        // state, and its listener is removed otherwise so that tapping a loading row does nothing.
        val retryButton = binding.root
        retryButton.isClickable = isError
        retryButton.isFocusable = isError
        if (isError) retryButton.setOnClickListener { onRetry() }
        else retryButton.setOnClickListener(null)

        if (!isError || error == null) return

        val ctx = binding.root.context
        val descBase = ErrorViewUtils.getDescription(error, ctx)
        // Unlike bindStateViews, this appends the code even for notFound errors. Example: code "
        // 500 " is trimmed to "500" and added after the description through
        // a_errorCodeInDescription, separated by a space.
        val codePart = error.code?.trim()?.takeIf(String::isNotEmpty).orEmpty()

        binding.errorText.text = when {
            codePart.isEmpty() -> descBase
            else -> "$descBase ${ctx.getString(R.string.a_errorCodeInDescription, codePart)}"
        }
        binding.retryText.apply {
            visibility = View.VISIBLE
            text = ctx.getString(R.string.a_retry)
        }
    }
}
