/*
 * Renders the profile and settings screen: it switches sections between logged-in and guest
 * layouts, fills the header and stats from SettingsStore, and shows capped counters from
 * FeedsCache preferences. onCreate must run first, because it assigns binding, sets up
 * edge-to-edge insets and bar colours, wires numbered click actions and configures
 * pull-to-refresh. onResume and onComplete both call refreshProfile, the two badge updaters and
 * refreshFeeds, in that order. The shared refreshPending flag carries a force request from
 * onComplete into the next refreshProfile, which clears it before launching
 * profileUpdateCoroutine.
 */
package com.tm.rentedex.settings

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.GlideImageListener
import com.tm.rentedex.feeds.FeedsCache
import com.tm.rentedex.feeds.FeedsRepository
import com.tm.rentedex.user.ActionCallback
import com.tm.rentedex.user.UserProfileRepository
import app.ui.binding.RefreshableScreenBinding
import kotlinx.coroutines.launch
import language.AppLanguage
import com.tm.rentedex.R

class ProfileAndSettingsActivity : BaseLocalizedActivity(), ActionCallback {
    @JvmField
    val settingsLazy = lazy { SettingsStore(this) }
    /**
     * Read by both badge updaters for the unreadCount and eventsCount preferences.
     */
    @JvmField
    val feedStoreLazy = lazy { FeedsCache(this) }
    @JvmField
    val session = lazy { UserProfileRepository(this) }
    private val feedsLazy = lazy { FeedsRepository(this) }

    /**
     * Assigned only in onCreate; onResume and onComplete check isInitialized before touching any
     * view through it.
     */
    lateinit var binding: RefreshableScreenBinding


    val settings: SettingsStore
        get() = settingsLazy.value

    /**
     * Reapplies every login-dependent visibility, so it must run before bindProfileData, which
     * only overrides header fields. It also enables pull-to-refresh only for a logged-in user.
     */
    fun bindLoginState() {
        val isLogged = settings.isLoggedIn()
        binding.refreshLayout.isEnabled = isLogged

        // Needs both a login and the showPackageDetails preference, which defaults to false. For
        // example, a logged-in user without that key still gets likesLayout and the media block
        // hidden.
        val isShowOptions = isLogged && settings.prefs.getBoolean("showPackageDetails", false)
        binding.reportLayout.visibility = if (isLogged) View.VISIBLE else View.GONE
        binding.likesLayout.visibility = if (isShowOptions) View.VISIBLE else View.GONE
        binding.mediaBinding.root.visibility = if (isShowOptions) View.VISIBLE else View.GONE

        binding.emptyLayout.visibility = if (isLogged) View.VISIBLE else View.GONE
        binding.extraTitleView.visibility = if (isLogged) View.VISIBLE else View.GONE
        binding.extraLayout.visibility = if (isLogged) View.VISIBLE else View.GONE

        // These three views take the inverse of the rows above: they are shown only to guests.
        binding.ratingView.visibility = if (isLogged) View.GONE else View.VISIBLE
        binding.authorView.visibility = if (isLogged) View.GONE else View.VISIBLE
        binding.subtitleLayout.visibility = if (isLogged) View.GONE else View.VISIBLE

        // The header background and avatar tint are reset on every call, whichever branch follows.
        binding.overlayFrame.setBackgroundResource(R.drawable.profile_header_background)
        ImageViewCompat.setImageTintList(binding.profileSettingsAvatarIcon, ContextCompat.getColorStateList(this, R.color.reaction_active))

        // The numbers are action codes handed to ProfileActionClickListener. The same two views
        // get codes 10 and 17 when logged in and 18 and 19 for a guest.
        if (isLogged) {
            binding.errorLayout.isClickable = true
            binding.errorLayout.isFocusable = true
            binding.errorLayout.contentDescription = getString(R.string.profile_switch_account)
            binding.errorLayout.setOnClickListener(ProfileActionClickListener(this, 10))

            binding.iconView.setOnClickListener(ProfileActionClickListener(this, 17))
            binding.iconView.setImageResource(R.drawable.ic_profile_switch_account)
            binding.iconView.visibility = View.VISIBLE
        } else {
            binding.progressView.setText(R.string.profile_guest_title)
            binding.tagView.visibility = View.VISIBLE
            binding.tagView.setText(R.string.profile_guest_hint)
            binding.errorLayout.isClickable = true
            binding.errorLayout.isFocusable = true
            binding.errorLayout.contentDescription = getString(R.string.profile_sign_in)
            binding.errorLayout.setOnClickListener(ProfileActionClickListener(this, 18))

            binding.iconView.setImageResource(R.drawable.ic_profile_sign_in)
            binding.iconView.visibility = View.VISIBLE
            binding.iconView.setOnClickListener(ProfileActionClickListener(this, 19))

            // A guest gets the placeholder icon back, and the username and premium rows are
            // hidden.
            hideProfileDetails()
        }
    }

    /**
     * Caps the label at "99+". For example, 0 gives null and both views GONE, 42 gives "42", and
     * 150 gives "99+".
     */
    fun updateUnreadBadge() {
        val unread = feedStoreLazy.value.prefs.getLong("unreadCount", 0L)
        val label = when {
            unread <= 0L -> null
            unread > 99L -> "99+"
            else -> unread.toString()
        }
        listOf(binding.titleView, binding.subtitleView).forEach { badge ->
            badge.visibility = if (unread > 0) View.VISIBLE else View.GONE
            // When the label is null the old text stays, but the views are already hidden.
            label?.let { badge.text = it }
        }
    }

    /**
     * Same 99+ cap as the unread badge, but it reads an Int preference and writes text only when
     * the count is positive.
     */
    fun updateEventsBadge() {
        val count = feedStoreLazy.value.prefs.getInt("eventsCount", 0)
        binding.footerView.visibility = if (count > 0) View.VISIBLE else View.GONE
        if (count > 0) {
            binding.footerView.text = if (count > 99) "99+" else count.toString()
        }
    }

    /**
     * Reached only from refreshProfile after its login check.
     */
    fun bindProfileData() {
        val stats = settings.getStats()
        binding.summaryView.text = stats.listings.toString()
        binding.dateView.text = stats.favorites.toString()
        binding.countView.text = stats.comments.toString()

        // Followers are appended only when business data exists. For example, following 5 and
        // followers 12 gives "5 · 12", otherwise just "5".
        val followingText = if (settings.hasBusinessData()) {
            "${stats.following} · ${stats.followers}"
        } else {
            "${stats.following}"
        }
        binding.reportView.text = followingText

        // Only a stored value equal to the Russian code selects Russian; a missing key or any
        // other value falls back to Turkmen.
        val appLanguage = getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            .getString("app_language", null)
            ?.let { if (it == AppLanguage.RUSSIAN.code) AppLanguage.RUSSIAN else AppLanguage.TURKMEN }
            ?: AppLanguage.TURKMEN

        val business = DrawerAccountHeaderReader.read(settings, appLanguage)
        // The business layout is used only for a non-null header with isBusiness set; a null or
        // non-business result takes the personal branch.
        if (business != null && business.isBusiness) {
            binding.progressView.text = business.title
            val tag = business.accountType
            binding.tagView.visibility = if (tag.isNullOrBlank()) View.GONE else View.VISIBLE
            binding.tagView.text = tag.orEmpty()
            binding.profileSettingsUsername.text = business.profileValue
            binding.profileSettingsPremium.visibility = if (business.premiumRange != null) View.VISIBLE else View.GONE
            binding.retryView.text = business.premiumRange.orEmpty()

            val avatarView = binding.profileSettingsAvatarImage
            val imageUrl = business.imageUrl
            // A non-blank URL swaps the placeholder icon for the Glide-loaded image; a blank or
            // null one restores the icon through clearAvatar.
            if (!imageUrl.isNullOrBlank()) {
                avatarView.visibility = View.VISIBLE
                binding.profileSettingsAvatarIcon.visibility = View.GONE
                Glide.with(avatarView).load(imageUrl).centerCrop().listener(
                    GlideImageListener(
                        avatarView,
                        4,
                        this
                    )
                ).into(
                    avatarView
                )
            } else {
                clearAvatar()
            }
        } else {
            // hideProfileDetails runs first and sets the premium row GONE. The lines below may
            // then show it again when a non-business header still has a premium range.
            hideProfileDetails()
            binding.progressView.text = settings.getUsername().orEmpty()
            val nick = settings.getUserNick()
            binding.tagView.visibility = if (nick.isNullOrBlank()) View.GONE else View.VISIBLE
            // The nick goes through the profile_nick_format string only when non-blank; otherwise
            // the old text stays but tagView is hidden.
            if (!nick.isNullOrBlank()) {
                binding.tagView.text = getString(R.string.profile_nick_format, nick)
            }
            binding.profileSettingsPremium.visibility = if (business?.premiumRange != null) View.VISIBLE else View.GONE
            binding.retryView.text = business?.premiumRange.orEmpty()
        }
    }

    /**
     * Clearing through Glide cancels any pending load for this view, so a request that finishes
     * late cannot repaint an avatar that was just removed.
     */
    fun clearAvatar() {
        val avatar = binding.profileSettingsAvatarImage
        Glide.with(avatar)
            .clear(avatar)
        avatar.setImageDrawable(null)
        avatar.visibility = View.GONE
        binding.profileSettingsAvatarIcon.visibility = View.VISIBLE
    }

    fun hideProfileDetails() {
        clearAvatar()
        binding.profileSettingsUsername.visibility = View.GONE
        binding.profileSettingsPremium.visibility = View.GONE
    }

    fun refreshFeeds() {
        val repo = FeedsRepository(this)
        // Skips the refresh when the feeds were last fetched for this same session, so repeated
        // resumes launch no coroutine.
        if (FeedsRepository.cachedFeedsDate == repo.sessionKey) return

        // Launched in lifecycleScope, so the refresh is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch {
            profileFeedRefreshCoroutine(repo, this@ProfileAndSettingsActivity)
        }
    }

    /**
     * The pending flag is read and reset before the login check, so a guest call also consumes it.
     * For example, after onComplete the next call passes true and the one after passes false.
     */
    fun refreshProfile() {
        bindLoginState()
        val forceRefresh = refreshPending
        refreshPending = false

        if (!settings.isLoggedIn()) return
        bindProfileData()

        lifecycleScope.launch {
            profileUpdateCoroutine(forceRefresh, this@ProfileAndSettingsActivity)
        }
    }

    /**
     * The flag is set even when binding is not yet initialized, so the next refreshProfile, from
     * onResume, still receives the force request.
     */
    override fun onComplete() {
        if (!isDestroyed) {
            refreshPending = true
            if (this::binding.isInitialized) {
                refreshProfile()
                updateEventsBadge()
                updateUnreadBadge()
                refreshFeeds()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is drawn behind the system bars; the insets listener pads listLayout, and
        // requestApplyInsets dispatches insets right away instead of waiting for the next layout
        // pass.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val binding0 = RefreshableScreenBinding.inflate(layoutInflater)
        binding = binding0

        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.listLayout, ProfileSwipeInsetsListener(this))
        ViewCompat.requestApplyInsets(binding.listLayout)

        val nightModeFlags = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val isDarkNow = nightModeFlags == Configuration.UI_MODE_NIGHT_YES

        window.statusBarColor = ContextCompat.getColor(this, R.color.status_bar)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.screen_background)

        val controller = WindowCompat.getInsetsController(window, window.decorView)
        // Dark bar icons are used only outside night mode, to contrast with the bar colours set
        // above.
        val isLightBars = !isDarkNow
        controller.isAppearanceLightStatusBars = isLightBars
        controller.isAppearanceLightNavigationBars = isLightBars

        // Each number is an action code read by ProfileActionClickListener. This method uses 0 to
        // 9 and 11 to 16; bindLoginState assigns 10 and 17 to 19.
        binding.menuButton.setOnClickListener(ProfileActionClickListener(this, 0))
        binding.detailsLayout.setOnClickListener(ProfileActionClickListener(this, 1))
        binding.subtitleLayout.setOnClickListener(ProfileActionClickListener(this, 7))
        binding.authorView.setOnClickListener(ProfileActionClickListener(this, 8))
        binding.actionView.setOnClickListener(ProfileActionClickListener(this, 9))
        binding.footerLayout.setOnClickListener(ProfileActionClickListener(this, 11))
        binding.bodyLayout.setOnClickListener(ProfileActionClickListener(this, 12))
        binding.progressLayout.setOnClickListener(ProfileActionClickListener(this, 13))
        binding.sectionLayout.setOnClickListener(ProfileActionClickListener(this, 14))
        binding.commentsLayout.setOnClickListener(ProfileActionClickListener(this, 15))
        binding.infoLayout.setOnClickListener(ProfileActionClickListener(this, 16))
        binding.saveLayout.setOnClickListener(ProfileActionClickListener(this, 2))
        binding.likesLayout.setOnClickListener(ProfileActionClickListener(this, 3))
        binding.shareLayout.setOnClickListener(ProfileActionClickListener(this, 4))
        binding.tagsLayout.setOnClickListener(ProfileActionClickListener(this, 5))
        binding.contentLayout.setOnClickListener(ProfileActionClickListener(this, 6))


        val refreshLayout: SwipeRefreshLayout = binding.refreshLayout
        val density = resources.displayMetrics.density
        // Distances are converted from dp to pixels. At density 2.0 the trigger distance is 320 px
        // and the slingshot distance 280 px.
        refreshLayout.setDistanceToTriggerSync((160 * density).toInt())
        refreshLayout.setSlingshotDistance((140 * density).toInt())
        refreshLayout.setColorSchemeResources(R.color.muted_accent)
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.status_bar)
        // Initial state only; bindLoginState updates it on every refreshProfile.
        refreshLayout.isEnabled = settings.isLoggedIn()
        // The same listener class passed to the insets setup also handles the refresh gesture.
        refreshLayout.setOnRefreshListener(ProfileSwipeInsetsListener(this))
    }

    /**
     * Runs the same sequence as onComplete, and does nothing if onCreate never assigned binding.
     */
    override fun onResume() {
        super.onResume()
        if (!this::binding.isInitialized) return
        refreshProfile()
        updateEventsBadge()
        updateUnreadBadge()
        refreshFeeds()
    }

    /**
     * Because the flag lives in the companion, a pending request set by one instance of this
     * activity is seen by every other instance.
     */
    companion object {
        // Set by onComplete and consumed by the next refreshProfile call
        @JvmField
        var refreshPending = false
    }


}
