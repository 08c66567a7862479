/*
 * Drives a RecyclerView in one of two modes fixed by the constructor: rows of ExtraPhotoItem or
 * rows of SavedAccount. The mode is stored in context. The four untyped fields hold whatever that
 * constructor received and are cast back on use, by onBindViewHolder for accounts and by
 * ItemClickListener for photos. onCreateViewHolder inflates the matching layout, checks every
 * required child view and builds a binding and holder. onBindViewHolder then fills it, and photo
 * rows can skip reloading their image when the change payload is "state".
 */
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
import com.tm.rentedex.R

class FormItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 0: extra photos, 1: saved accounts
    val context: Int

    /**
     * Rows to show, all SavedAccount or all ExtraPhotoItem depending on context; a row's position
     * indexes straight into this list.
     */
    val adapter: List<Any?>

    /**
     * In photo mode these hold the click callbacks: selectedPath for the action button, unread for
     * the secondary button and onSelect for the whole photo frame. In account mode they hold the
     * selected username, the unread set and the select handler.
     */
    val selectedPath: Any?
    val unread: Any?
    val onSelect: Any?

    val onRemove: Any?

    internal constructor(items: List<SavedAccount>, selectedPath: String?, unread: Set<String>, onSelect: AccountChangeHandler, onRemove: AccountChangeHandler) {
            // Account mode passes its arguments through unchanged so that onBindViewHolder can
            // hand them to ItemViewHolder.bind.
            this.context = 1
            this.adapter = items
            this.selectedPath = selectedPath
            this.unread = unread
            this.onSelect = onSelect
            this.onRemove = onRemove
        }
    constructor(items: ArrayList<ExtraPhotoItem>, selectedPath: (ExtraPhotoItem) -> Unit, unread: (ExtraPhotoItem) -> Unit, onSelect: (ExtraPhotoItem) -> Unit, onRemove: Function1<*, *>) {
            this.context = 0
            // Keeps a reference to the caller's list, not a copy.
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
        // Photo rows always reload their image on a full bind. Account rows cast the untyped
        // fields back to the types the account constructor stored, so a holder or field from the
        // other mode fails with ClassCastException.
        when (context) {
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
     * For photo rows, a "state" payload refreshes the overlays, progress text and listeners
     * without restarting the Glide load, so frequent progress updates stay cheap. Any other
     * payload, or none, falls back to a full bind. Account rows use RecyclerView's default, which
     * does a full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (context == 0) {
            if (payloads.contains("state")) {
                (holder as PhotoViewHolder).bind(adapter[position] as ExtraPhotoItem, false)
            } else {
                onBindViewHolder(holder, position)
            }
        } else super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * viewType is ignored, so the kind of holder follows context alone.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (context) {
            0 -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_form_photo, parent, false)
                // Each required child is looked up by id, and a missing one aborts with a
                // NullPointerException that names the resource, before any holder is built.
                val actionButton = ViewBindings.findChildViewById<ImageView>(view, R.id.form_photo_action)
                    ?: throw missingViewError(view, R.id.form_photo_action)
                val dragHandle = ViewBindings.findChildViewById<ImageView>(view, R.id.form_photo_drag)
                    ?: throw missingViewError(view, R.id.form_photo_drag)
                // The label is only checked for presence and is not passed to the binding.
                ViewBindings.findChildViewById<TextView>(view, R.id.form_photo_label)
                    ?: throw missingViewError(view, R.id.form_photo_label)
                val failedOverlay = ViewBindings.findChildViewById<FrameLayout>(view, R.id.form_photo_failed)
                    ?: throw missingViewError(view, R.id.form_photo_failed)
                val photo = ViewBindings.findChildViewById<ImageView>(view, R.id.form_photo_image)
                    ?: throw missingViewError(view, R.id.form_photo_image)
                val progressText = ViewBindings.findChildViewById<TextView>(view, R.id.form_photo_progress)
                    ?: throw missingViewError(view, R.id.form_photo_progress)
                val secondaryButton = ViewBindings.findChildViewById<ImageView>(view, R.id.form_photo_secondary)
                    ?: throw missingViewError(view, R.id.form_photo_secondary)
                val clickFrame = ViewBindings.findChildViewById<FrameLayout>(view, R.id.form_photo_click)
                    ?: throw missingViewError(view, R.id.form_photo_click)
                val photoFrame = ViewBindings.findChildViewById<FrameLayout>(view, R.id.form_photo_frame)
                    ?: throw missingViewError(view, R.id.form_photo_frame)
                val uploadingOverlay = ViewBindings.findChildViewById<FrameLayout>(view, R.id.form_photo_uploading)
                    ?: throw missingViewError(view, R.id.form_photo_uploading)
                // The holder keeps this adapter so that its click and touch listeners can reach
                // the stored callbacks.
                PhotoViewHolder(
                    this,
                    ItemFormPhotoBinding(
                        view as ConstraintLayout, actionButton, dragHandle, failedOverlay, photo,
                        progressText, secondaryButton, clickFrame, photoFrame, uploadingOverlay
                    )
                )
            }
            else ->{
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_saved_account, parent, false)
                val avatarFrame = ViewBindings.findChildViewById<FrameLayout>(view, R.id.saved_account_avatar_frame)
                    ?: throw missingViewError(view, R.id.saved_account_avatar_frame)
                val businessNameText = ViewBindings.findChildViewById<TextView>(view, R.id.saved_account_business_name)
                    ?: throw missingViewError(view, R.id.saved_account_business_name)
                val avatarIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.saved_account_avatar_icon)
                    ?: throw missingViewError(view, R.id.saved_account_avatar_icon)
                val avatarLetter = ViewBindings.findChildViewById<TextView>(view, R.id.saved_account_avatar_letter)
                    ?: throw missingViewError(view, R.id.saved_account_avatar_letter)
                val unreadDot = ViewBindings.findChildViewById<ImageView>(view, R.id.saved_account_unread)
                    ?: throw missingViewError(view, R.id.saved_account_unread)
                val premiumText = ViewBindings.findChildViewById<TextView>(view, R.id.saved_account_premium)
                    ?: throw missingViewError(view, R.id.saved_account_premium)
                val removeButton = ViewBindings.findChildViewById<ImageView>(view, R.id.saved_account_remove)
                    ?: throw missingViewError(view, R.id.saved_account_remove)
                val subtitleText = ViewBindings.findChildViewById<TextView>(view, R.id.saved_account_subtitle)
                    ?: throw missingViewError(view, R.id.saved_account_subtitle)
                val usernameText = ViewBindings.findChildViewById<TextView>(view, R.id.saved_account_username)
                    ?: throw missingViewError(view, R.id.saved_account_username)
                // Arguments must follow the order of the binding constructor's parameters.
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
        // getResourceName turns the id into a readable "package:type/name" for the message.
        val resourceName = view.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: " + resourceName)
    }
}
