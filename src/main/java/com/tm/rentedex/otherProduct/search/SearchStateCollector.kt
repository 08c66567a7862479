package com.tm.rentedex.otherProduct.search

import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.tm.rentedex.R
import com.tm.rentedex.review.ReviewsActivity
import com.tm.rentedex.user.AccountStatusFragment
import com.tm.rentedex.user.ApprovedToken
import com.tm.rentedex.user.FinishKind
import com.tm.rentedex.user.FinishedState
import com.tm.rentedex.user.LoadBitmapCoroutine
import com.tm.rentedex.user.PendingStateRefreshBlock
import com.tm.rentedex.user.ScanCode
import com.tm.rentedex.user.UserAuthActivity
import com.tm.rentedex.user.UserListener
import com.tm.rentedex.user.UserListenerConstants
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// Renders emitted state into the owner's views; mode selects the owner type.
class SearchStateCollector(
    private val mode: Int,
    private val owner: Any,
) : FlowCollector<Any?> {

    /**
     * Each mode casts both value and owner, so a mode paired with the wrong flow or owner fails
     * with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val draft = value as OtherProductSearchDraft
                this.owner as OtherProductSearchFragment
                val context = this.owner
                // Unlike the account mode, a missing binding throws here instead of skipping the
                // emission.
                val binding = context.binding!!
                val categoryText = draft.categoryName?.takeIf { it.isNotBlank() }
                    ?: context.getString(R.string.topic_not_selected)
                binding.categoryNameView.text = categoryText
                // Gold marks the unselected placeholder; a chosen category is shown in the hint
                // color.
                binding.categoryNameView.setTextColor(
                    ContextCompat.getColor(
                        context.requireContext(),
                        if (!draft.categoryName.isNullOrBlank()) R.color.hint_color else R.color.gold
                    )
                )
                val shouldShowPrice = draft.showPrice
                binding.priceContainer.visibility = if (shouldShowPrice) View.VISIBLE else View.GONE
                binding.priceRangeContainer.visibility = if (shouldShowPrice) View.VISIBLE else View.GONE
                binding.priceDivider.visibility = if (shouldShowPrice) View.VISIBLE else View.GONE
                if (shouldShowPrice) {
                    OtherProductSearchFragment.setTextIfChanged(binding.priceStartInput, draft.priceStart)
                    OtherProductSearchFragment.setTextIfChanged(binding.priceEndInput, draft.priceEnd)
                } else {
                    // setText notifies text watchers, so fields that are already empty are left
                    // untouched.
                    if (!binding.priceStartInput.text.isNullOrEmpty()) {
                        binding.priceStartInput.setText("")
                    }
                    if (!binding.priceEndInput.text.isNullOrEmpty()) {
                        binding.priceEndInput.setText("")
                    }
                }
                val cityText = draft.cityName?.takeIf { it.isNotBlank() }
                    ?: context.getString(R.string.city_value)
                binding.cityNameView.text = cityText
                binding.cityNameView.setTextColor(
                    ContextCompat.getColor(
                        context.requireContext(),
                        if (!draft.cityName.isNullOrBlank()) R.color.hint_color else R.color.gold
                    )
                )
                context.setTextOrPlaceholder(binding.sortLabelView, draft.sortLabel)
                context.setTextOrPlaceholder(binding.dateLabelView, draft.dateLabel)
                context.setTextOrPlaceholder(binding.sellerLabelView, draft.sellerLabel)
                if (binding.includePhotoCheckBox.isChecked != draft.includePhoto) {
                    binding.includePhotoCheckBox.isChecked = draft.includePhoto
                }
                if (binding.includeNewCheckBox.isChecked != draft.includeNewProducts) {
                    binding.includeNewCheckBox.isChecked = draft.includeNewProducts
                }
                val hasOptions = draft.categoryOptions.isNotEmpty()
                binding.optionsContainer.visibility = if (hasOptions) View.VISIBLE else View.GONE
                // Options are only submitted when non-empty; while hidden, the adapter keeps
                // whatever it last had.
                if (hasOptions) {
                    context.draftAdapter.run { items.clear(); items.addAll(draft.categoryOptions); notifyDataSetChanged() }
                }
            }
            1 -> {
                val items = value as List<*>
                this.owner as ReviewsActivity
                val activity = this.owner
                activity.chipAdapter.submit(items as List<Any>, activity.source)
            }
            else -> {
                val state = value as UserListener
                this.owner as AccountStatusFragment
                val fragment = this.owner
                // The view can be destroyed between emissions; the state is then dropped.
                val binding = fragment.binding ?: return
                // Read before the branches because Loading and Finished clear cachedTitle.
                val qrValue = fragment.cachedTitle
                when {
                    state == UserListenerConstants.Loading -> {
                        binding.accountStatusWaitProgress.visibility = View.VISIBLE
                        binding.accountStatusImageLayout.visibility = View.GONE
                        binding.accountStatusImage.setImageDrawable(null)
                        // Clearing the cached payload forces the next ScanCode to rebuild the
                        // image.
                        fragment.cachedTitle = null
                        binding.accountStatusTitle.visibility = View.GONE
                        binding.accountStatusTryAgain.visibility = View.GONE
                        binding.accountStatusMessage.visibility = View.GONE
                        binding.accountStatusText.visibility = View.GONE
                    }

                    state is ApprovedToken -> {
                        // Only the first ApprovedToken launches a refresh while this flag stays
                        // set; later ones are ignored.
                        if (!fragment.isViewReady) {
                            fragment.isViewReady = true
                            fragment.viewLifecycleOwner.lifecycleScope.launch {
                                PendingStateRefreshBlock(fragment, state)()
                            }
                        }
                    }

                    state is FinishedState -> {
                        if (state.kind == FinishKind.Unavailable) {
                            // Reported only once; the hosting auth activity takes over.
                            if (!fragment.isUnavailableHandled) {
                                fragment.isUnavailableHandled = true
                                val activity = fragment.activity as? UserAuthActivity
                                if (activity != null) {
                                    activity.qrLoginHidden = true
                                    activity.showAccountPrompt()
                                    val message = state.message?.takeIf { it.isNotBlank() }
                                        ?: activity.getString(R.string.finished_message)
                                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                                }
                            }
                        } else {
                            binding.accountStatusWaitProgress.visibility = View.GONE
                            binding.accountStatusImageLayout.visibility = View.GONE
                            binding.accountStatusImage.setImageDrawable(null)
                            fragment.cachedTitle = null
                            binding.accountStatusTitle.visibility = View.GONE
                            binding.accountStatusMessage.visibility = View.VISIBLE
                            binding.accountStatusTryAgain.visibility =
                                if (state.offerNewCode) View.VISIBLE else View.GONE
                            binding.accountStatusText.visibility =
                                if (state.offerNewCode) View.VISIBLE else View.GONE
                            // Fallback text chosen by the position of the finish kind
                            val message =
                                state.message?.takeIf { it.isNotBlank() } ?: fragment.getString(
                                    when (state.kind.ordinal) {
                                        // Tied to FinishKind declaration order: reordering it
                                        // swaps texts, and a seventh kind throws.
                                        0 -> R.string.finished_approved_message
                                        1 -> R.string.finished_not_approved_message
                                        2, 3 -> R.string.finished_message
                                        4, 5 -> R.string.error_generic
                                        else -> throw NoWhenBranchMatchedException()
                                    }
                                )
                            binding.accountStatusMessage.text = message
                            if (state.offerNewCode) {
                                binding.accountStatusTryAgain.text = fragment.getTitleText()
                            }
                        }
                    }

                    state is ScanCode -> {
                        binding.accountStatusWaitProgress.visibility = View.GONE
                        binding.accountStatusImageLayout.visibility = View.VISIBLE
                        binding.accountStatusTitle.visibility = View.VISIBLE
                        binding.accountStatusTryAgain.visibility = View.VISIBLE
                        binding.accountStatusMessage.visibility = View.GONE
                        binding.accountStatusText.visibility = View.GONE
                        // For example, 125 seconds left gives 2 and 5, shown as "02:05".
                        val minutes = state.secondsLeft / 60
                        val seconds = state.secondsLeft % 60
                        // Locale.US keeps the digits ASCII whatever the device locale.
                        binding.accountStatusTitle.text = fragment.getString(
                            R.string.qr_code_timer,
                            String.format(Locale.US, "%02d:%02d", minutes, seconds)
                        )
                        binding.accountStatusTryAgain.text = if (state.scanned) {
                            fragment.getString(R.string.qr_scanned_status)
                        } else {
                            fragment.getTitleText()
                        }
                        // Rebuild when the payload changed or the image was cleared, even if the
                        // payload matches.
                        if (qrValue != state.payload || fragment.binding?.accountStatusImage?.drawable == null) {
                            fragment.cachedTitle = state.payload
                            val qrSize =
                                (240 * fragment.resources.displayMetrics.density).toInt().coerceAtLeast(240)
                            // Tied to the view lifecycle, so the load is cancelled with the view.
                            fragment.viewLifecycleOwner.lifecycleScope.launch {
                                LoadBitmapCoroutine(fragment, state.payload, qrSize)()
                            }
                        }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
