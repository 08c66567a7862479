/*
 * Shows a bottom sheet with a song's title, artists and cover image, taken from string arguments
 * the caller puts in the fragment's bundle. onCreateView inflates the layout, checks that each
 * expected child exists and stores the needed ones in a binding field. onViewCreated then fills
 * those views and wires the buttons. onDestroyView clears the binding. Sharing opens the song URL
 * in a Custom Tab and falls back to a toast when the URL is missing or cannot be launched.
 */
package com.tm.rentedex.story

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.tm.rentedex.databinding.BottomSheetStoryMusicBinding
import androidx.browser.customtabs.CustomTabsIntent
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.tm.rentedex.R
import com.google.android.material.bottomsheet.BottomSheetDialog as BaseBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseBottomSheetDialogFragment

class StoryMusicInfoDialog : BaseBottomSheetDialogFragment() {

    /**
     * Set by onCreateView and cleared in onDestroyView. onViewCreated asserts it is non-null,
     * relying on onCreateView having run first.
     */
    var binding: BottomSheetStoryMusicBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.bottom_sheet_story_music, container, false)
        val artistText = view.requireChild<TextView>(R.id.artistText)
        val closeButton = view.requireChild<ImageView>(R.id.closeButton)
        val coverImage = view.requireChild<ShapeableImageView>(R.id.coverImage)
        val moreButton = view.requireChild<TextView>(R.id.moreButton)
        val shareButton = view.requireChild<ImageButton>(R.id.shareButton)
        // These children are only checked for presence, so a layout without them fails here even
        // though the binding never uses them.
        view.requireChild<TextView>(R.id.musicNoteButton)
        // The layout root must be a LinearLayout, otherwise this cast throws ClassCastException.
        val root = view as LinearLayout
        val titleText = view.requireChild<TextView>(R.id.titleText)
        view.requireChild<TextView>(R.id.loadingText)
        view.requireChild<LinearLayout>(R.id.loadingRow)
        val b = BottomSheetStoryMusicBinding(root, closeButton, coverImage, titleText, artistText, moreButton, shareButton)
        binding = b
        return root
    }

    // Looks up a required child view and fails the same way generated view bindings do.
    private fun <T : View> View.requireChild(id: Int): T =
        findViewById(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = binding!!
        val args = requireArguments()
        // A missing name or artist shows as empty text rather than failing. requireArguments
        // throws if no bundle was set at all.
        val name = args.getString(ARG_NAME).orEmpty()
        val artistNames = args.getString(ARG_ARTIST_NAMES).orEmpty()
        b.titleText.text = name
        b.artistText.text = artistNames
        val coverImage = b.coverImage
        // A null or failing image URL shows the default music drawable instead.
        Glide.with(coverImage)
            .load(args.getString(ARG_IMG))
            .centerCrop()
            .placeholder(R.drawable.default_musique)
            .error(R.drawable.default_musique)
            .into(coverImage)
        b.closeButton.setOnClickListener { dismiss() }
        b.shareButton.setOnClickListener { shareSong() }
        b.moreButton.setOnClickListener {
            // The more button only shows a toast.
            Toast.makeText(requireContext(), R.string.voir_plus, Toast.LENGTH_SHORT).show()
        }
    }

    override fun getTheme(): Int = R.style.CustomBottomSheetDialog

    /**
     * The dialog is built directly with the same style that getTheme returns.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BaseBottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialog)

    fun shareSong() {
        // Blank values and the literal text null, in any letter case, count as missing. For
        // example, "NULL" shows the not-found toast.
        val shareUrl = requireArguments().getString(ARG_SHARE_URL)?.takeIf { it.isNotBlank() && !it.equals("null", true) }
        if (shareUrl == null) {
            Toast.makeText(requireContext(), R.string.shareurl_not_found, Toast.LENGTH_SHORT).show()
            return
        }
        // Any exception while building or launching the Custom Tab is reported with the same
        // not-found toast rather than propagating.
        try {
            val builder = CustomTabsIntent.Builder().setShowTitle(true)
            builder.build().launchUrl(requireContext(), Uri.parse(shareUrl))
        } catch (e: Exception) {
            Toast.makeText(requireContext(), R.string.shareurl_not_found, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Bundle keys, matching those that StoryActionClickListener writes when it opens this sheet.
     */
    companion object {
        private const val ARG_NAME = "name"
        private const val ARG_ARTIST_NAMES = "artistNames"
        private const val ARG_IMG = "img"
        private const val ARG_SHARE_URL = "shareUrl"
    }
}
