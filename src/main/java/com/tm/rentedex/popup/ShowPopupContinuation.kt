/*
 * Shows the popup advert for the raw JSON string held in adConfig.popupAdv. It parses the popup in
 * the saved language and preloads any image with Glide. It then checks that the host can still
 * show a dialog and shows PopupDialogFragment under the "popup_adv" tag. Finally it calls
 * popupRepository.clearPopup with the popup id.
 */
package com.tm.rentedex.popup

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import language.AppLanguage

internal suspend fun PopupChecker.showPopup(raw: String) {
        val isRussian = fragment.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            .getString("app_language", null)
            .let { savedLanguage ->
                if (savedLanguage == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN
            } == AppLanguage.RUSSIAN

        val adv = PopupJson.parse(raw, isRussian)
        // A popup that fails to parse, or an image popup with no URL, is dropped. The stored code
        // is cleared only if it is still this same string, so a newer popup survives.
        if (adv == null || adv.mediaType == MediaType.IMAGE && adv.imageUrl == null) {
            if (adConfig.popupAdv == raw) {
                adConfig.setAdCode(null)
            }
            return
        }

        val imageUrl = adv.imageUrl
        if (imageUrl != null && adv.mediaType != MediaType.TEXT) {
            // Wait until the image has been loaded before the dialog is shown
            val loaded = suspendCancellableCoroutine<Boolean> { continuation ->
                val target = Glide.with(popupRepository.context)
                    .load(imageUrl)
                    .listener(GlideLoadListener(continuation))
                    .preload()
                // Cancelling the wait clears the pending Glide request.
                continuation.invokeOnCancellation { Glide.with(popupRepository.context).clear(target) }
            }
            // A failed load skips the dialog but leaves the stored code in place.
            if (!loaded) return
        }

        if (fragment.isFinishing ||
            fragment.isDestroyed ||
            !fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) ||
            fragment.supportFragmentManager.isStateSaved
        ) {
            return
        }
        // The image wait can outlast this popup; if adConfig now holds another string, this one is
        // stale.
        if (adConfig.popupAdv != raw) return
        if (fragment.supportFragmentManager.findFragmentByTag("popup_adv") != null) return

        // The code is cleared before showing and put back if a popup already exists or state is
        // saved, so it is not lost.
        adConfig.setAdCode(null)
        val manager = fragment.supportFragmentManager
        if (manager.findFragmentByTag("popup_adv") != null || manager.isStateSaved) {
            adConfig.setAdCode(raw)
            return
        }

        PopupDialogFragment().apply {
            arguments = Bundle().apply {
                putString("popup_json", raw)
            }
        }.show(manager, "popup_adv")

        if (adv.id.isNotBlank()) {
            withContext(Dispatchers.IO) {
                popupRepository.clearPopup(adv.id)
            }
        }
    }
