/*
 * Rebinds every view of a recycled row on each call, so nothing from a previously shown account
 * remains. Optional texts show only when non-blank. The avatar either loads the logo or clears any
 * Glide request before showing a letter. Usernames go through RentedexUtil's helpers both for the
 * unread lookup and for matching the signed-in account.
 */
package com.tm.rentedex.user

import android.view.View
import com.bumptech.glide.Glide
import app.rentedex.support.RentedexUtil
import com.tm.rentedex.settings.SavedAccount

/**
 * Fills one saved account row of the accounts dialog (FormItemAdapter): the name, the business
 * name and type, the logo or the name's first letter, the unread dot when [unread] holds the
 * account, the premium end. A tap selects the account; the remove button, shown on every account
 * but the signed-in one ([selectedUsername]), asks to log it out.
 */
internal fun ItemViewHolder.bind(
    account: SavedAccount,
    unread: Set<String>,
    onSelect: AccountChangeHandler,
    onRemove: AccountChangeHandler,
    selectedUsername: String?,
) {
    // The unread set is searched with this normalized form, so its entries must be normalized the
    // same way.
    val key = RentedexUtil.normalizeIdentifier(account.username)
    // A null selectedUsername means no row counts as selected.
    val isSelected = selectedUsername != null && RentedexUtil.isSameIdentifier(account.username, selectedUsername)
    binding.usernameText.text = account.username
    val businessName = account.businessName?.takeIf { it.isNotBlank() }
    binding.businessNameText.visibility = if (businessName != null) View.VISIBLE else View.GONE
    binding.businessNameText.text = businessName.orEmpty()
    val type = account.accountType?.takeIf { it.isNotBlank() }
    binding.subtitleText.visibility = if (type != null) View.VISIBLE else View.GONE
    binding.subtitleText.text = type.orEmpty()
    // Shown only when hasPremium is true and the date is non-blank. With hasPremium false, even a
    // stored date stays hidden.
    val premiumEnd = account.premiumEndingDate?.takeIf { account.hasPremium && it.isNotBlank() }
    binding.premiumText.visibility = if (premiumEnd != null) View.VISIBLE else View.GONE
    binding.premiumText.text = premiumEnd.orEmpty()
    val logo = account.businessLogoUrl?.takeIf { it.isNotBlank() }
    if (logo != null) {
        binding.avatarIcon.visibility = View.VISIBLE
        binding.avatarLetter.visibility = View.GONE
        Glide.with(binding.avatarIcon).load(logo).circleCrop().into(binding.avatarIcon)
    } else {
        // Cancels any earlier logo load on this reused view, so a late image cannot replace the
        // letter.
        Glide.with(binding.avatarIcon).clear(binding.avatarIcon)
        binding.avatarIcon.visibility = View.GONE
        binding.avatarLetter.visibility = View.VISIBLE
        // Uses the business name when present, else the username. An empty username leaves the
        // letter empty.
        binding.avatarLetter.text = (businessName ?: account.username).take(1).uppercase()
    }
    binding.unreadDot.visibility = if (key in unread) View.VISIBLE else View.GONE
    // Marks the signed-in row. Both listeners are reset on every bind, so they always hold this
    // row's account.
    binding.root.isActivated = isSelected
    binding.root.setOnClickListener { onSelect(account) }
    // The signed-in account has no visible remove button, though its listener is still set.
    binding.removeButton.visibility = if (isSelected) View.GONE else View.VISIBLE
    binding.removeButton.setOnClickListener { onRemove(account) }
}
