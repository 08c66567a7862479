/*
 * Routes text-change events from many unrelated screens through one TextWatcher. The type value
 * picks a branch, which casts target to that screen's class and updates it. Only type 8 reacts in
 * onTextChanged, where it mirrors the first three characters into separate views. All the other
 * types act in afterTextChanged. A target whose class does not match its type fails with
 * ClassCastException on the first edit, and any type outside 0 to 12 falls into the news-search
 * branch.
 */
package com.tm.rentedex.businessAccount

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.tm.rentedex.businessAccount.follows.BusinessFollowsActivity
import com.tm.rentedex.carProduct.CarProductListFragment
import com.tm.rentedex.carProduct.brand.CarBrandModelSelectFragment
import com.tm.rentedex.carProduct.brand.CarBrandModelSelectFragment2
import com.tm.rentedex.carProduct.color.CarColorSelectActivity
import com.tm.rentedex.carProductPart.CarProductPartFragment
import com.tm.rentedex.chat.ChatActivity
import com.tm.rentedex.common.bankCard.CardVerificationFragment
import com.tm.rentedex.myProducts.common.detail.ProductPhoneController
import com.tm.rentedex.news.search.NewsSearchActivity
import com.tm.rentedex.otherProduct.OtherProductFragment3
import com.tm.rentedex.search.SearchSuggestActivity
import com.tm.rentedex.user.UserPhonesActivity

// Text watcher shared by several screens; [type] selects the screen and [target] is its owner.
class MultiTextWatcher(
    private val type: Int,
    private val target: Any,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (type) {
            8 -> {
                val text = s?.toString() ?: ""
                val fragment = target as CardVerificationFragment
                // Each slot shows its own character or an asterisk, so typing "12" shows 1, 2 and
                // *.
                fragment.firstDigitView?.text = text.getOrNull(0)?.toString() ?: "*"
                fragment.secondDigitView?.text = text.getOrNull(1)?.toString() ?: "*"
                fragment.thirdDigitView?.text = text.getOrNull(2)?.toString() ?: "*"
            }
            else -> return
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (type) {
            0 -> (target as BusinessProfilesFragment).updateClearButton(s)
            1 -> {
                val activity = target as BusinessFollowsActivity
                // The clear control shows only for non-empty text, but every change, including an
                // empty one, is sent as a search query.
                activity.listPage.searchClear.visibility =
                    if (s?.isNotEmpty() == true) View.VISIBLE else View.GONE
                activity.viewModel.searchQuery(s?.toString().orEmpty())
            }
            2 -> {
                val binding = (target as CarProductListFragment).binding!!
                // INVISIBLE keeps the button's layout space, unlike the GONE used in type 1.
                binding.clearSearchButton.visibility =
                    if (s?.isNotEmpty() == true) View.VISIBLE else View.INVISIBLE
            }
            3 -> (target as CarBrandModelSelectFragment).viewModel.setBrandQuery(s?.toString().orEmpty())
            4 -> (target as CarBrandModelSelectFragment2).viewModel.onModeQueryChanged(s?.toString().orEmpty())
            5 -> {
                val activity = target as CarColorSelectActivity
                activity.search = s?.toString().orEmpty()
                activity.applySearchFilter()
            }
            6 -> {
                val binding = (target as CarProductPartFragment).binding!!
                binding.searchButton.visibility =
                    if (s?.isNotEmpty() == true) View.VISIBLE else View.INVISIBLE
            }
            7 -> (target as ChatActivity).updateSendButton()
            // Type 8 does its work in onTextChanged, so it needs nothing here.
            8 -> {}
            9 -> {
                val controller = target as ProductPhoneController
                // Edits are ignored while a code is being sent or before any request id exists.
                if (!controller.sending && controller.requestId != null) {
                    val binding = controller.binding
                    // Any shown confirmation error is hidden as soon as the user edits the code.
                    if (binding.productFormPhoneConfirmError.visibility == View.VISIBLE) {
                        binding.productFormPhoneConfirmError.visibility = View.GONE
                    }
                    // Non-digits are stripped before the length is compared, so with codeLength 4
                    // the input "12-34" triggers verifyCode.
                    val phone = s?.toString().orEmpty().filter { it.isDigit() }
                    // The isNotEmpty check stops a codeLength of 0 from verifying an empty input.
                    if (phone.isNotEmpty() && phone.length == controller.codeLength) {
                        controller.verifyCode()
                    }
                }
            }
            10 -> {
                val binding = (target as OtherProductFragment3).binding!!
                binding.searchButton.visibility =
                    if (s?.isNotEmpty() == true) View.VISIBLE else View.INVISIBLE
            }
            11 -> (target as SearchSuggestActivity).onQueryChanged()
            12 -> {
                val activity = target as UserPhonesActivity
                // suppressTextWatcher lets the activity set the text itself without this branch
                // reacting.
                if (activity.suppressTextWatcher) return
                if (activity.binding.titleView.visibility == View.VISIBLE) {
                    activity.binding.titleView.visibility = View.GONE
                }
                val text = s?.toString().orEmpty()
                // Unlike type 9, the length here counts every character, not only digits.
                if (text.isNotEmpty() && text.length == activity.codeLength) {
                    activity.submitCode()
                }
            }
            else -> {
                // Only empty or whitespace-only text resets the search, and any other edit does
                // nothing here.
                if (s.isNullOrBlank()) {
                    val activity = target as NewsSearchActivity
                    // Checking currentQuery means loadNews(null) is called only once per clear,
                    // not on every blank edit.
                    if (activity.currentQuery != null) {
                        activity.currentQuery = null
                        activity.newsFragment?.loadNews(null)
                    }
                }
            }
        }
    }
}
