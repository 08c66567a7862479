/*
 * Binds one saved account into the switcher row's views and wires its two click handlers. The
 * caller passes the unread usernames and the selected username, so the row shows them only as they
 * were when it was bound.
 */
package com.tm.rentedex.myProducts.common.form

import android.view.View
import com.tm.rentedex.settings.SavedAccount
import com.tm.rentedex.user.AccountChangeHandler
import com.tm.rentedex.user.ItemViewHolder

/**
 * Fills one saved-account row of the account switcher: the name, the business line, the premium
 * mark, the unread dot and the active account's selection; a tap picks the account and the
 * remove button asks to forget it.
 */
internal fun ItemViewHolder.bind(
    account: SavedAccount,
    unread: Set<String>,
    onSelect: AccountChangeHandler,
    onRemove: AccountChangeHandler,
    selectedUsername: String?,
) {
    // A blank business name counts as none, so its line is hidden and the avatar letter falls back
    // to the username.
    val business = account.businessName?.takeIf { it.isNotBlank() }
    binding.usernameText.text = account.username
    binding.businessNameText.text = business
    binding.businessNameText.visibility = if (business != null) View.VISIBLE else View.GONE
    binding.subtitleText.text = account.accountType
    binding.subtitleText.visibility = if (account.accountType.isNullOrBlank()) View.GONE else View.VISIBLE
    binding.premiumText.visibility = if (account.hasPremium) View.VISIBLE else View.GONE
    // Takes the first letter after trimming and upper-cases it, so the business name " shop" gives
    // "S"; an empty name leaves the avatar blank.
    binding.avatarLetter.text = (business ?: account.username).trim().take(1).uppercase()
    binding.unreadDot.visibility = if (account.username in unread) View.VISIBLE else View.GONE
    itemView.isSelected = account.username == selectedUsername
    itemView.setOnClickListener { onSelect(account) }
    binding.removeButton.setOnClickListener { onRemove(account) }
}
