package com.tm.rentedex.myProducts.common.form

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import com.tm.rentedex.databinding.ItemFormPhotoBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.tm.rentedex.settings.SavedAccount
import com.tm.rentedex.user.AccountChangeHandler
import com.tm.rentedex.user.ItemViewHolder
import com.tm.rentedex.user.bind

/**
 * One adapter serves two lists, chosen by constructor: extra photos (context 0) or saved accounts
 * (context 1). Fields are typed Any? because each mode stores different types, and every read
 * casts them back according to context.
 */
class FormItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 0: extra photos, 1: saved accounts
    val context: Int

    val adapter: List<Any?>

    val selectedPath: Any?
    val unread: Any?
    val onSelect: Any?

    val onRemove: Any?

    internal constructor(items: List<SavedAccount>, selectedPath: String?, unread: Set<String>, onSelect: AccountChangeHandler, onRemove: AccountChangeHandler) {
            // Account mode: selectedPath holds the selected username and unread the set passed to
            // each account row.
            this.context = 1
            this.adapter = items
            this.selectedPath = selectedPath
            this.unread = unread
            this.onSelect = onSelect
            this.onRemove = onRemove
        }
    constructor(items: ArrayList<ExtraPhotoItem>, selectedPath: (ExtraPhotoItem) -> Unit, unread: (ExtraPhotoItem) -> Unit, onSelect: (ExtraPhotoItem) -> Unit, onRemove: Function1<*, *>) {
            // Photo mode: ItemClickListener invokes selectedPath, unread and onSelect for codes 0,
            // 1 and 2.
            this.context = 0
            this.adapter = items
            this.selectedPath = selectedPath
            this.unread = unread
            this.onSelect = onSelect
            this.onRemove = onRemove
        }
    override fun getItemCount(): Int {
        return when (context) {
            0 -> adapter.size
            else -> adapter.size
        }
    }
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (context) {
            // The full bind always starts an image load.
            0 -> (holder as PhotoViewHolder).bind(adapter[position] as ExtraPhotoItem, true)
            else -> {
                val holder = holder as ItemViewHolder
                holder.bind(
                    account = adapter[position] as SavedAccount,
                    unread = unread as Set<String>,
                    onSelect = onSelect as AccountChangeHandler,
                    onRemove = onRemove as AccountChangeHandler,
                    selectedUsername = selectedPath as String?
                )
            }
        }
    }

    /**
     * Photo rows treat a "state" payload as a partial bind that skips the image request. Any other
     * payload, or none, gets a full bind. Account rows go to super, which does a full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (context == 0) {
            // If "state" appears among other payloads, the partial bind still wins.
            if (payloads.contains("state")) {
                (holder as PhotoViewHolder).bind(adapter[position] as ExtraPhotoItem, false)
            } else {
                onBindViewHolder(holder, position)
            }
        } else super.onBindViewHolder(holder, position, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (context) {
            0 -> {
                // Each lookup throws when a child is missing, so a layout mismatch fails when the
                // holder is created rather than later during bind.
                val view: View = LayoutInflater.from(parent.context).inflate(2131558619, parent, false)
                val actionButton = ViewBindings.findChildViewById<ImageView>(view, 2131362822)
                    ?: throw missingViewError(view, 2131362822)
                val dragHandle = ViewBindings.findChildViewById<ImageView>(view, 2131362823)
                    ?: throw missingViewError(view, 2131362823)
                ViewBindings.findChildViewById<TextView>(view, 2131362824)
                    ?: throw missingViewError(view, 2131362824)
                val failedOverlay = ViewBindings.findChildViewById<FrameLayout>(view, 2131362825)
                    ?: throw missingViewError(view, 2131362825)
                val photo = ViewBindings.findChildViewById<ImageView>(view, 2131362826)
                    ?: throw missingViewError(view, 2131362826)
                val progressText = ViewBindings.findChildViewById<TextView>(view, 2131362827)
                    ?: throw missingViewError(view, 2131362827)
                val secondaryButton = ViewBindings.findChildViewById<ImageView>(view, 2131362828)
                    ?: throw missingViewError(view, 2131362828)
                val clickFrame = ViewBindings.findChildViewById<FrameLayout>(view, 2131362829)
                    ?: throw missingViewError(view, 2131362829)
                val photoFrame = ViewBindings.findChildViewById<FrameLayout>(view, 2131362830)
                    ?: throw missingViewError(view, 2131362830)
                val uploadingOverlay = ViewBindings.findChildViewById<FrameLayout>(view, 2131362831)
                    ?: throw missingViewError(view, 2131362831)
                // The argument order must match the binding constructor's parameter order.
                PhotoViewHolder(
                    this,
                    ItemFormPhotoBinding(
                        view as ConstraintLayout, actionButton, dragHandle, failedOverlay, photo,
                        progressText, secondaryButton, clickFrame, photoFrame, uploadingOverlay
                    )
                )
            }
            else ->{
                val view: View = LayoutInflater.from(parent.context).inflate(2131558681, parent, false)
                val avatarFrame = ViewBindings.findChildViewById<FrameLayout>(view, 2131364245)
                    ?: throw missingViewError(view, 2131364245)
                val businessNameText = ViewBindings.findChildViewById<TextView>(view, 2131364246)
                    ?: throw missingViewError(view, 2131364246)
                val avatarIcon = ViewBindings.findChildViewById<ImageView>(view, 2131364247)
                    ?: throw missingViewError(view, 2131364247)
                val avatarLetter = ViewBindings.findChildViewById<TextView>(view, 2131364248)
                    ?: throw missingViewError(view, 2131364248)
                val unreadDot = ViewBindings.findChildViewById<ImageView>(view, 2131364249)
                    ?: throw missingViewError(view, 2131364249)
                val premiumText = ViewBindings.findChildViewById<TextView>(view, 2131364250)
                    ?: throw missingViewError(view, 2131364250)
                val removeButton = ViewBindings.findChildViewById<ImageView>(view, 2131364251)
                    ?: throw missingViewError(view, 2131364251)
                val subtitleText = ViewBindings.findChildViewById<TextView>(view, 2131364252)
                    ?: throw missingViewError(view, 2131364252)
                val usernameText = ViewBindings.findChildViewById<TextView>(view, 2131364253)
                    ?: throw missingViewError(view, 2131364253)
                // The argument order must match the binding constructor's parameter order, with
                // the root first.
                val binding = com.tm.rentedex.databinding.ItemSavedAccountBinding(
                    view as LinearLayout, avatarFrame, businessNameText, avatarIcon, avatarLetter,
                    unreadDot, premiumText, removeButton, subtitleText, usernameText
                )
                return ItemViewHolder(binding)
            }
        }
    }

    // Error for a child view that the inflated layout does not contain
    private fun missingViewError(view: View, id: Int): NullPointerException {
        // getResourceName throws Resources.NotFoundException if the id does not exist.
        val resourceName = view.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: " + resourceName)
    }
}
