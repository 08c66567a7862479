/*
 * Serves several detail-screen buttons from one listener class, chosen by the action number fixed
 * at construction. The actions close the activity, step the image pager, share the link, toggle
 * the like, return to the top, and by default retry or reload. The share action and the retry
 * branch read newsViewModel.uiState at click time, so they see the item as it is when the button
 * is tapped.
 */
package com.tm.rentedex.news.detail

import android.content.Intent
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import com.tm.rentedex.utils.AppAnalytics
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.tm.rentedex.R

class DetailClickHandler(
    val fragment: NewsDetailFragment,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // Only finishes when hosted by NewsDetailsActivity. In any other host the click does
            // nothing.
            0 -> (fragment.activity as? NewsDetailsActivity)?.finish()

            1 -> {
                val pager = fragment.binding.pager as ViewPager2
                // Back is ignored on page 0. Forward stops at heroViewer.itemCount - 1, so with 3
                // images page 2 is the last one reachable.
                if (pager.currentItem > 0) {
                    pager.currentItem -= 1
                }
            }

            2 -> {
                val pager = fragment.binding.pager as ViewPager2
                if (pager.currentItem < fragment.heroViewer.itemCount - 1) {
                    pager.currentItem += 1
                }
            }

            3 -> {
                val item = fragment.newsViewModel
                    .uiState
                    .value
                    .item ?: return
                // The share URL is shareSiteUrl if it is non-blank, else openUrl. If both are
                // missing, the method returns before analytics is logged.
                val shareUrl = item.shareSiteUrl
                    ?.takeIf { it.isNotBlank() }
                    ?: item.openUrl ?: return

                AppAnalytics.logLinkShared(fragment.requireContext(), "NEWS_DETAIL")

                fragment.startActivity(
                    Intent.createChooser(
                        Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(Intent.EXTRA_TEXT, shareUrl)
                            putExtra(Intent.EXTRA_SUBJECT, item.title)
                        },
                        fragment.getString(R.string.share_news)
                    )
                )
            }

            4 -> {
                val viewModel = fragment.newsViewModel
                val token = viewModel.settings.token
                val state = viewModel.state
                // A null or blank token sets signInRequired instead of calling toggleLike.
                if (!token.isNullOrBlank()) {
                    // The liked flag is read before launching, so toggleLike receives the state as
                    // it was at the moment of the click.
                    val liked = state.value.isLiked
                    viewModel.viewModelScope.launch { viewModel.toggleLike(liked) }
                } else {
                    // Liking requires a signed-in user
                    state.update { it.copy(signInRequired = true) }
                }
            }

            // Expands the app bar with animation and smooth-scrolls the content to 0,0, so both
            // parts return to their top position.
            5 -> {
                val binding = fragment.binding
                (binding.appBar as AppBarLayout).setExpanded(
                    true,
                    true,
                )
                (binding.scrollView as NestedScrollView).smoothScrollTo(0, 0)
            }

            else -> if (
                fragment.isErrorShown &&
                fragment.newsViewModel
                    .uiState
                    .value
                    .item != null
            ) {
                // retryLoad is used only when the error view is shown while an item is already
                // loaded. Any other case falls through to a full reload.
                fragment.retryLoad()
            } else {
                val viewModel = fragment.newsViewModel
                viewModel.reload()
            }
        }
    }
}
