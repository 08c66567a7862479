/*
 * Shows a popup described by a JSON argument as a bottom sheet, with an optional image, title,
 * body, action button and a countdown. onCreate parses the JSON in Russian or Turkmen,
 * onCreateView binds the views into binding, and onViewCreated fills them, logs an analytics event
 * and starts a 5-second ValueAnimator that drives both countdown indicators. onResume applies the
 * cancelable flag to the sheet, which stays non-cancelable until then. handleAction turns the
 * popup's type into a custom tab, the chat screen or a detail intent, then hands the outcome to
 * PopupClosedAction. binding, popupData and countdownAnimator are shared across these callbacks,
 * and onDestroyView releases binding and countdownAnimator.
 */
package com.tm.rentedex.popup

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.browser.customtabs.CustomTabsIntent
import app.animation.AnimatorDispatchListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog as BaseBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseBottomSheetDialogFragment
import com.tm.rentedex.myProducts.other.detail.MyOtherProductDetailIntents
import com.tm.rentedex.myProducts.parts.detail.MyPartProductDetailIntents
import navigation.NewsDetailsIntents
import com.tm.rentedex.utils.WebUrlCheck
import com.tm.rentedex.myProducts.cars.detail.MyCarProductDetailIntents
import com.tm.rentedex.utils.RouteHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.firebase.analytics.FirebaseAnalytics
import com.tm.rentedex.R
import com.tm.rentedex.ad.AdViewActivity
import com.tm.rentedex.chat.ChatActivity
import com.tm.rentedex.notification.ClickDispatcher
import com.tm.rentedex.settings.SettingsStore
import com.tm.rentedex.databinding.DialogPopupBinding
import app.gallery.GalleryHelper
import kotlinx.coroutines.launch
import language.AppLanguage
import partdetail.PartDetailIntents
import androidx.viewbinding.ViewBindings
import java.util.Locale

class PopupDialogFragment : BaseBottomSheetDialogFragment() {
    @JvmField
    var binding: DialogPopupBinding? = null

    @JvmField
    var popupData: PopupAdv? = null

    @JvmField
    var cancelable = false

    @JvmField
    var countdownAnimator: ValueAnimator? = null

    @JvmField
    val lazyLoader = lazy { PopupSettingsManager(requireContext()) }

    override fun getTheme(): Int = R.style.PopupBottomSheetTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BaseBottomSheetDialog(requireContext(), R.style.PopupBottomSheetTheme)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Not cancelable until the bottom sheet is configured in onResume
        isCancelable = false
        // The dialog may not exist yet this early, hence the safe call; configureBottomSheet sets
        // both flags again later.
        dialog?.setCancelable(false)

        // Parse arguments
        val args = requireArguments()
        // A missing argument becomes an empty string, and the result of PopupJson.parse decides
        // whether onViewCreated shows anything.
        val popupJson = args.getString("popup_json") ?: ""

        val sharedPref = requireContext().getSharedPreferences(
            "app_settings",
            Context.MODE_PRIVATE
        )
        val languageCode = sharedPref.getString("app_language", null)
        // Only an exact match with the Russian code picks Russian; a null or any other stored
        // value falls back to Turkmen.
        val currentLanguage = if ((languageCode == AppLanguage.RUSSIAN.code)) {
            AppLanguage.RUSSIAN
        } else {
            AppLanguage.TURKMEN
        }
        popupData = PopupJson.parse(popupJson, currentLanguage == AppLanguage.RUSSIAN)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_popup, container, false)
        // Holds the ID looked up last, so when a lookup fails the exception below can name the
        // view that was missing.
        var missingId = R.id.popup_action
        run bind@{
            // Each lookup casts to a nullable type, so a missing view leaves the run block early
            // and reaches the throw.
            val actionButton = ViewBindings.findChildViewById<View>(view, missingId) as AppCompatButton? ?: return@bind
            missingId = R.id.popup_body
            val bodyText = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@bind
            missingId = R.id.popup_content
            val contentLayout = ViewBindings.findChildViewById<View>(view, missingId) as LinearLayout? ?: return@bind
            missingId = R.id.popup_image
            val imageView = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@bind
            missingId = R.id.popup_close
            val errorIcon = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@bind
            missingId = R.id.popup_countdown
            val countdownContainer = ViewBindings.findChildViewById<View>(view, missingId) as FrameLayout? ?: return@bind
            missingId = R.id.popup_countdown_indicator
            val countdownIndicator =
                ViewBindings.findChildViewById<View>(view, missingId) as CircularProgressIndicator? ?: return@bind
            missingId = R.id.popup_countdown_text
            val countdownText = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@bind
            missingId = R.id.popup_image_frame
            val loadingContainer = ViewBindings.findChildViewById<View>(view, missingId) as FrameLayout? ?: return@bind
            missingId = R.id.popup_text_close
            val retryButton = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@bind
            missingId = R.id.popup_text_frame
            val errorContainer = ViewBindings.findChildViewById<View>(view, missingId) as FrameLayout? ?: return@bind
            missingId = R.id.popup_text_countdown
            val secondCountdownContainer =
                ViewBindings.findChildViewById<View>(view, missingId) as FrameLayout? ?: return@bind
            missingId = R.id.popup_text_countdown_indicator
            val secondCountdownIndicator =
                ViewBindings.findChildViewById<View>(view, missingId) as CircularProgressIndicator? ?: return@bind
            missingId = R.id.popup_text_countdown_text
            val secondCountdownText = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@bind
            missingId = R.id.popup_title
            val footerText = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@bind
            // The layout root must be a NestedScrollView; any other root fails this cast.
            val newBinding = DialogPopupBinding(
                view as NestedScrollView,
                actionButton, bodyText, contentLayout, imageView, errorIcon,
                countdownContainer, countdownIndicator, countdownText, loadingContainer, retryButton,
                errorContainer, secondCountdownContainer, secondCountdownIndicator, secondCountdownText, footerText
            )
            binding = newBinding
            return newBinding.root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        // Listeners are removed before cancel because cancel would otherwise notify them of the
        // cancel and end events after the view is gone.
        countdownAnimator?.run {
            removeAllListeners()
            removeAllUpdateListeners()
            cancel()
        }
        countdownAnimator = null
        // Clearing the Glide request stops a pending load from writing into an image view that is
        // being released.
        binding!!.imageView.let { target ->
            Glide.with(target.context.applicationContext).clear(target)
        }
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val dialog = dialog as? BaseBottomSheetDialog
        // configureBottomSheet runs only if the standard sheet container is found; the background
        // is made transparent so the popup's own backgrounds show.
        dialog?.findViewById<View>(R.id.design_bottom_sheet)?.let { bottomSheet ->
            bottomSheet.setBackgroundColor(Color.TRANSPARENT)
            configureBottomSheet()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val popup = popupData ?: run {
            dismiss()
            return
        }

        val imageUrl = popup.imageUrl
        val hasImage = imageUrl != null
        // With an image URL the image frame is shown and the text frame hidden, and without one
        // the reverse; each frame has its own countdown and close button.
        binding!!.loadingContainer.visibility = if (hasImage) View.VISIBLE else View.GONE
        binding!!.errorContainer.visibility = if (hasImage) View.GONE else View.VISIBLE

        val bg = if (hasImage) R.drawable.bg_popup_with_image else R.drawable.bg_popup_plain
        binding!!.contentLayout.setBackgroundResource(bg)

        if (hasImage) {
            binding!!.loadingContainer.apply {
                clipToOutline = true
                // Clipping to the background outline makes the image follow the frame's background
                // shape.
                outlineProvider = ViewOutlineProvider.BACKGROUND
            }
            val imageView = binding!!.imageView
            Glide.with(imageView).load(imageUrl).into(binding!!.imageView)
            binding!!.imageView.setOnClickListener(PopupButtonClickListener(popup, this, 0))
            // Heights are known only after layout, so adjustImageHeight waits for the first layout
            // pass of the root.
            binding!!.root.doOnLayout {
                adjustImageHeight(this)
            }
        }

        // Populate title/body from the popup data
        val title = popup.title
        binding!!.footerText.text = title
        binding!!.footerText.visibility = if (!title.isBlank()) View.VISIBLE else View.GONE
        val body = popup.body
        binding!!.bodyText.text = body
        // The body is hidden for IMAGE popups even when it has text, and for any popup whose body
        // is blank.
        binding!!.bodyText.visibility =
            if (popup.mediaType != MediaType.IMAGE && !body.isBlank()) View.VISIBLE else View.GONE

        // Button label depends on whether the popup has a target
        val hasTarget = popup.productId != null || popup.openUrl != null
        binding!!.actionButton.text = if (hasTarget)
            popup.buttonText ?: getString(R.string.popup_button_default)
        else getString(R.string.ok)
        binding!!.actionButton.setOnClickListener(PopupButtonClickListener(popup, this, 1))

        // Margins
        val textContainerVisible = binding!!.errorContainer.visibility == View.VISIBLE
        var prev = applyTopMargin(binding!!.footerText, textContainerVisible)
        prev = applyTopMargin(binding!!.bodyText, prev)
        applyTopMargin(binding!!.actionButton, prev)

        // Log that the popup was shown, with its title
        val context = requireContext()
        // Any media type name other than these three gives null, and then no event is logged.
        val event = when (popup.mediaType.name) {
            "TEXT" -> "TEXT_DIALOG_SHOWN"
            "IMAGE" -> "IMAGE_DIALOG_SHOWN"
            "TEXT_WITH_IMAGE" -> "TEXT_WITH_IMAGE_DIALOG_SHOWN"
            else -> null
        }
        event?.let {
            FirebaseAnalytics.getInstance(context.applicationContext)
                .logEvent(
                    it,
                    Bundle().apply {
                        // The title is cut to its first 100 characters before being attached to
                        // the event.
                        putString("title", title.take(100))
                    }
                )
        }

        // Close buttons
        val closeListener = ClickDispatcher(2, this)
        binding!!.errorIcon.setOnClickListener(closeListener)
        binding!!.retryButton.setOnClickListener(closeListener)

        ViewCompat.setOnApplyWindowInsetsListener(binding!!.contentLayout) { view, insets ->
            // The content keeps 14 dp above the navigation bar.
            val bottom = dpToPx(14) + insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            // Only the bottom padding changes. For example, at density 2.0 with a 48 px navigation
            // bar it becomes 28 + 48 = 76 px.
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
            insets
        }

        // Start countdown timer with animation
        updateCountdownText(POPUP_COUNTDOWN_MS)

        // Cancel any existing animator
        countdownAnimator?.cancel()

        // Animate from progress max to 0 over 5 seconds.
        countdownAnimator = ValueAnimator.ofInt(POPUP_COUNTDOWN_MS, 0).apply {
            // The duration equals the start value, so the animated value falls by about one per
            // millisecond, from 5000 to 0.
            duration = POPUP_COUNTDOWN_MS.toLong()
            interpolator = LinearInterpolator()
            // Each frame refreshes both countdown texts and indicators with the remaining
            // milliseconds.
            addUpdateListener { animator ->
                val remainingMs = animator.animatedValue as Int
                updateCountdownText(remainingMs)
            }
            addListener(AnimatorDispatchListener(9, this@PopupDialogFragment))
            start()
        }
    }

    /**
     * Applies the cancelable flag to the fragment, the dialog and the sheet behaviour. The sheet
     * always opens expanded, and skipCollapsed skips the collapsed state when it hides.
     */
    fun configureBottomSheet() {
        // Set cancelable based on the flag
        isCancelable = cancelable
        dialog?.setCancelable(cancelable)

        (dialog as? BaseBottomSheetDialog)?.apply {
            setCanceledOnTouchOutside(cancelable)

            findViewById<View>(R.id.design_bottom_sheet)?.let { bottomSheet ->
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
                behavior.isDraggable = cancelable
                behavior.isHideable = cancelable
            }
        }
    }

    // Returns whether this view or any view before it is visible
    fun applyTopMargin(view: View, margin: Boolean): Boolean {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        // A visible view gets 20 dp only if some view above it was visible; hidden views and the
        // first visible view get 0.
        params.topMargin = if (margin && view.visibility == View.VISIBLE) {
            dpToPx(20)
        } else {
            0
        }
        view.layoutParams = params
        // The flag passes down the chain and stays true once any view has been visible.
        return margin || view.visibility == View.VISIBLE
    }

    /** Closes the popup once its action ran; a popup whose state is saved closes without it. */
    fun dismissPopup() {
        // Skipped when the fragment is no longer added, so late calls after detach do nothing.
        if (isAdded) dismissAllowingStateLoss()
    }

    fun dpToPx(dp: Int): Int =
        (dp * resources.displayMetrics.density).toInt()

    /**
     * Opens the popup's target and then always runs PopupClosedAction, passing whether anything
     * was opened. It also runs with false when the type is null, unknown, lacks its ID or URL, or
     * an exception is thrown.
     */
    fun handleAction() {
        val popup = popupData ?: return
        val context = getContext() ?: return
        var opened = false

        val type = popup.type
        if (type != null) {
            // Locale.ROOT keeps case mapping the same on any device locale, so matching the type
            // is case-insensitive without depending on the language.
            val displayMode = type.uppercase(Locale.ROOT)
            val isLoggedIn = SettingsStore(context).isLoggedIn()
            val popupTitle = popup.title
            val openUrl = popup.openUrl
            val productId = popup.productId

            opened = try {
                when (displayMode) {
                    "WEB_LINK" -> if (WebUrlCheck.isWebUrl(openUrl)) {
                        val builder = CustomTabsIntent.Builder()
                        builder.setShowTitle(true)
                        builder.build().launchUrl(context, Uri.parse(openUrl))
                        true
                    } else false

                    "CHAT_OPEN" -> {
                        context.startActivity(Intent(context, ChatActivity::class.java))
                        true
                    }

                    else -> {
                        val intent = when (displayMode) {
                            "MY_CAR_DETAIL" -> if (productId != null) if (isLoggedIn) {
                                MyCarProductDetailIntents.newIntent(context, productId)
                            } else {
                                RouteHelper.carDetailIntent(context, productId, true, 0)
                            } else null

                            "BUSINESS_PROFILE" -> productId?.let {
                                GalleryHelper.buildBusinessProfileIntentWithDefaults(
                                    context,
                                    it,
                                    popupTitle,
                                    "",
                                    null,
                                    112
                                )
                            }

                            "ARTICLE_DETAIL" -> productId?.let {
                                NewsDetailsIntents.create(context, it)
                            }

                            "MY_PART_DETAIL" -> if (productId != null) if (isLoggedIn) {
                                MyPartProductDetailIntents.newIntent(context, productId)
                            } else {
                                PartDetailIntents.newIntent(context, productId, true, 0)
                            } else null

                            "CAR_DETAIL" -> productId?.let {
                                RouteHelper.carDetailIntent(context, it, true, 0)
                            }

                            "PRODUCT_DETAIL" -> productId?.let {
                                RouteHelper.otherProductDetailIntent(context, it, true, 0)
                            }

                            "MY_PRODUCT_DETAIL" -> if (productId != null) if (isLoggedIn) {
                                MyOtherProductDetailIntents.newIntent(context, productId)
                            } else {
                                RouteHelper.otherProductDetailIntent(context, productId, true, 0)
                            } else null

                            "WEBVIEW_DETAIL" -> if (openUrl != null) {
                                val validUrl = if (WebUrlCheck.isWebUrl(openUrl)) openUrl else null
                                if (validUrl != null) {
                                    Intent(context, AdViewActivity::class.java)
                                        .putExtra("url", validUrl)
                                        .putExtra("title", popupTitle)
                                } else null
                            } else null

                            "PART_DETAIL" -> productId?.let {
                                PartDetailIntents.newIntent(context, it, true, 0)
                            }

                            else -> null
                        }
                        if (intent != null) {
                            context.startActivity(intent)
                            true
                        } else false
                    }
                }
            } catch (e: Exception) {
                // A failing launch counts as nothing opened, so PopupClosedAction still runs.
                false
            }
        }
        // Runs in the fragment's lifecycle scope, so the coroutine is cancelled if the fragment is
        // destroyed first.
        lifecycleScope.launch { PopupClosedAction(opened, this@PopupDialogFragment, popup).run() }
    }

    fun updateCountdownText(remainingMs: Int) {
        val binding = binding ?: return
        // Rounds up to whole seconds: 4001 ms shows 5, 4000 ms shows 4, and 0 ms shows 0.
        val text = getString(R.string.popup_close_countdown, (remainingMs + 999) / 1000)
        binding.countdownText.text = text
        // Max matches the animator's range, so both indicators shrink from full to empty together.
        binding.countdownIndicator.setMax(POPUP_COUNTDOWN_MS)
        binding.countdownIndicator.progress = remainingMs
        binding.secondCountdownText.text = text
        binding.secondCountdownIndicator.setMax(POPUP_COUNTDOWN_MS)
        binding.secondCountdownIndicator.progress = remainingMs
    }

    companion object {
        /**
         * Used both as the animator's start value and duration and as the indicators' maximum.
         */
        private const val POPUP_COUNTDOWN_MS = 5_000

        // Limits the image height so the popup fits in the window
        @JvmStatic
        fun adjustImageHeight(fragment: PopupDialogFragment) {
            val binding = fragment.binding ?: return
            val window = fragment.dialog?.window ?: return
            val decorView = window.decorView
            val topInset = ViewCompat.getRootWindowInsets(decorView)?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0
            val padding = 2 * 20
            // For example, a decor height of 2000 px, a top inset of 80 px, content of 900 px and
            // density 2.0 (40 dp = 80 px) leave 940 px.
            val availableHeight =
                decorView.height - topInset - binding.contentLayout.height - fragment.dpToPx(padding)
            // The limit never goes below 200 dp, so on a short window the image keeps that height
            // even if the popup then needs to scroll.
            val maxHeight = maxOf(availableHeight, fragment.dpToPx(200))
            val imageView = binding.imageView
            // Writing only when the value changes avoids asking for another layout pass when
            // nothing differs.
            if (imageView.maxHeight != maxHeight) {
                imageView.maxHeight = maxHeight
            }
        }
    }
}
