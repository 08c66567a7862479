/*
 * Runs a two-page search screen for car product parts: a ViewPager2 whose first page is the search
 * form and whose other page drives the saved-search badge and tab styling. onCreate inflates the
 * binding, sizes the system bars, builds the pager from an optional draft in the launching Intent,
 * and wires the click and back handlers. Page changes flow through pageChangeCallback, and
 * selectTab restyles the two tab headers. Progress dialog state lives in progressDialog, shared by
 * showProgress, hideProgress and onDestroy. Permission requests park their handler in
 * selectionCallback before the launcher runs.
 */
package com.tm.rentedex.carProductPart.search

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.tm.rentedex.utils.ScreenBackCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import androidx.core.view.WindowCompat
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.ad.ActivityCallbackDispatcher
import com.tm.rentedex.carProduct.search.CarSavedSearch
import com.tm.rentedex.carProduct.search.SavedSearchesContract
import com.tm.rentedex.carProduct.search.SavedSearchRepository
import com.tm.rentedex.carProduct.search.SearchToggleHandler
import com.tm.rentedex.settings.SettingsStore
import android.Manifest
import android.content.pm.PackageManager
import com.tm.rentedex.carProduct.search.SearchPagerAdapter
import com.tm.rentedex.carProduct.trim.InsetsPaddingListener
import com.tm.rentedex.databinding.ActivityPartSearchBinding
import java.io.Serializable
import kotlinx.coroutines.launch
import app.pager.PageChangeRouter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBindings
import com.tm.rentedex.R

class CarProductPartSearchActivity : BaseLocalizedActivity(), SavedSearchesContract {
    /**
     * Set in onCreate before any other member touches views, so every method except onDestroy
     * assumes it is initialized.
     */
    lateinit var binding: ActivityPartSearchBinding
    /**
     * Holds the pending permission handler between requestNotificationPermission and the
     * permission result.
     */
    var selectionCallback: ((Boolean) -> Unit)? = null
    /**
     * Created on first access to value; the cast throws ClassCastException if the provider returns
     * another type.
     */
    val settings = lazy { CarProductPartSearchProvider(this, 0).invoke() as SettingsStore }
    val lazyTabTwo = lazy { CarProductPartSearchProvider(this, 1).invoke() as SavedSearchRepository }
    /**
     * Non-null only while a dialog built by showProgress has not yet been hidden.
     */
    private var progressDialog: AlertDialog? = null

    /**
     * Registered on the pager in onCreate and unregistered in onDestroy, so it must be the same
     * instance both times.
     */
    private val pageChangeCallback: PageChangeRouter = PageChangeRouter(12, this)

    /**
     * Registered as a field initializer because AndroidX only allows registerForActivityResult
     * before the activity reaches STARTED.
     */
    private val draftResultLauncher: ActivityResultLauncher<String>? = registerForActivityResult(ActivityResultContracts.RequestPermission(), ActivityCallbackDispatcher(5, this) as ActivityResultCallback<Boolean>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Draws content behind the system bars, which is why the insets listeners below add
        // padding back.
        WindowCompat.setDecorFitsSystemWindows(this.getWindow(), false)

        // The binding must exist before setContentView and before any view access further down.
        binding = inflateActivityBinding()
        setContentView(binding.getRoot())

        // True only when the night bit of uiMode is set, for example under a dark system theme.
        val isDark: Boolean = (getResources().getConfiguration().uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar))
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.status_bar))
        val controller: WindowInsetsControllerCompat = WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView())
        // Light bar appearance means dark icons, so they stay readable when the theme is not dark.
        controller.setAppearanceLightStatusBars(!isDark)
        controller.setAppearanceLightNavigationBars(!isDark)

        ViewCompat.setOnApplyWindowInsetsListener(binding.buttonLayout, InsetsPaddingListener(4))
        ViewCompat.setOnApplyWindowInsetsListener(binding.dividerView, InsetsPaddingListener(5))

        // Null when there is no Intent, no extra, or an extra of another type; the adapter
        // receives it as is.
        val draft: CarProductPartSearchDraft? = extractDraftFromIntent(getIntent())
        binding.pager.setAdapter(SearchPagerAdapter(this, draft))
        // Keeps one page on each side alive, so switching tabs does not recreate the neighbouring
        // fragment.
        binding.pager.setOffscreenPageLimit(1)
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)
        // Applies the header styling for the starting page, because the callback registered above
        // only fires on later changes.
        selectTab(binding.pager.getCurrentItem())

        binding.closeButton.setOnClickListener(CarProductPartClickListener(this, 0))
        binding.carProductPartSearchClear.setOnClickListener(CarProductPartClickListener(this, 1))
        binding.rightHint.setOnClickListener(CarProductPartClickListener(this, 2))
        binding.footerLayout.setOnClickListener(CarProductPartClickListener(this, 3))
        binding.leftText.setOnClickListener(CarProductPartClickListener(this, 4))
        binding.titleText.setOnClickListener(CarProductPartClickListener(this, 5))

        // Tied to this activity's lifecycle, so the dispatcher drops the callback once the
        // activity is destroyed.
        this.onBackPressedDispatcher.addCallback(this, ScreenBackCallback(6, this))
    }

    override fun onDestroy() {
        // Guards against onCreate having thrown before the binding was assigned, for example on a
        // missing view in inflateActivityBinding.
        if (this::binding.isInitialized) {
            binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
        }
        // Dismisses any open dialog before the window goes away, so it is not left attached to a
        // destroyed activity.
        hideProgress()
        super.onDestroy()
    }

    override fun isRefreshing(): Boolean = true
    override fun onPageChanged(position: Int) {
        // The badge shows only positive values. For example, 3 shows the badge with text "3",
        // while 0 hides it.
        binding.carProductPartSearchSavedBadge.setVisibility(if (position > 0) View.VISIBLE else View.GONE)
        binding.carProductPartSearchSavedBadge.setText(position.toString())
    }

    fun getPartFragment(): PartSearchFragment? {
        // "f0" matches the tag a FragmentStateAdapter gives the fragment with item id 0. The
        // lookup returns null until the pager has created that page.
        val fragment: Fragment? = getSupportFragmentManager().findFragmentByTag("f0")
        return if (fragment is PartSearchFragment) fragment else null
    }

    /**
     * Index 0 selects the search form. Any other index is treated as the other tab.
     */
    fun selectTab(index: Int) {
        val isFirstTab: Boolean = index == 0

        // The bottom bar belongs to the search form, so it is hidden on every other page.
        binding.carProductPartSearchBottomBar.setVisibility(if (isFirstTab) View.VISIBLE else View.GONE)

        val activeColor: Int = ContextCompat.getColor(this, R.color.selected_text)
        val mutedColor: Int = ContextCompat.getColor(this, R.color.hint_unselected)

        // A background resource of 0 clears the selected background. The two headers swap
        // highlight and text colour in opposite directions.
        binding.rightHint.setBackgroundResource(if (isFirstTab) R.drawable.bg_tab_selected else 0)
        binding.rightHint.setTextColor(if (isFirstTab) activeColor else mutedColor)
        binding.footerLayout.setBackgroundResource(if (isFirstTab) 0 else R.drawable.bg_tab_selected)
        binding.leftHint.setTextColor(if (isFirstTab) mutedColor else activeColor)

        // On the first tab the form fragment decides the button state. If it does not exist yet,
        // nothing changes until it calls back.
        if (isFirstTab) {
            val partFragment: PartSearchFragment? = getPartFragment()
            if (partFragment != null) {
                partFragment.updateActivityButtons()
                return
            }
            return
        }
        // Reached only for non-first tabs, where the clear button never applies.
        binding.carProductPartSearchClear.setVisibility(View.GONE)
    }

    override fun showProgress() {
        val dialog: AlertDialog? = progressDialog
        // Returns early so repeated calls do not stack a second dialog over a visible one.
        if (dialog != null && dialog.isShowing()) {
            return
        }
        val builder = AlertDialog.Builder(this)
        // A non-cancelable dialog cannot be dismissed by back or outside taps; it closes only
        // through hideProgress.
        builder.setCancelable(false)
        builder.setTitle(R.string.error_title)
        builder.setMessage(R.string.loading_please_wait)
        builder.setView(ProgressBar(this))
        // The reference is stored before show so that hideProgress can dismiss it even while it is
        // appearing.
        progressDialog = builder.create()
        progressDialog?.show()
    }

    override fun hideProgress() {
        progressDialog?.dismiss()
        // Clearing the field lets the next showProgress build a fresh dialog, not reuse a
        // dismissed one.
        progressDialog = null
    }

    override fun onItemSelected(item: CarSavedSearch) {
        // lifecycleScope cancels this coroutine when the activity is destroyed.
        lifecycleScope.launch { savedSearchResult(item) }
    }

    private fun extractDraftFromIntent(intent: Intent?): CarProductPartSearchDraft? {
        if (intent == null) {
            return null
        }
        // API 33+ offers a type-safe lookup of serializable extras
        if (Build.VERSION.SDK_INT >= 33) {
            return intent.getSerializableExtra("car_product_part_search_initial_draft", CarProductPartSearchDraft::class.java)
        }
        val extra: Serializable? = intent.getSerializableExtra("car_product_part_search_initial_draft")
        // The safe cast turns an extra of any other type into null rather than throwing.
        return extra as? CarProductPartSearchDraft
    }

    private fun inflateActivityBinding(): ActivityPartSearchBinding {
        // Inflated with a null parent and no attach; the caller sets the root as content view.
        val view: View = getLayoutInflater().inflate(R.layout.activity_part_search, null, false)
        // Every required child is looked up by id, and a missing one throws NullPointerException
        // naming its resource.
        val id0: View? = ViewBindings.findChildViewById<View>(view, R.id.part_search_saved_badge)
        if (id0 == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.part_search_saved_badge)))
        }
        val id1: View? = ViewBindings.findChildViewById<View>(view, R.id.part_search_close)
        if (id1 == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.part_search_close)))
        }
        val id2: View? = ViewBindings.findChildViewById<View>(view, R.id.part_search_bottom_bar)
        if (id2 == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.part_search_bottom_bar)))
        }
        val id3: View? = ViewBindings.findChildViewById<View>(view, R.id.part_search_clear)
        if (id3 == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.part_search_clear)))
        }
        val id4: View? = ViewBindings.findChildViewById<View>(view, R.id.part_search_pager)
        if (id4 == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.part_search_pager)))
        }
        val id5: View? = ViewBindings.findChildViewById<View>(view, R.id.part_search_saved_tab_text)
        if (id5 == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.part_search_saved_tab_text)))
        }
        val id6: View? = ViewBindings.findChildViewById<View>(view, R.id.part_search_save)
        if (id6 == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.part_search_save)))
        }
        val id7: View? = ViewBindings.findChildViewById<View>(view, R.id.part_search_saved_tab)
        if (id7 == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.part_search_saved_tab)))
        }
        val id8: View? = ViewBindings.findChildViewById<View>(view, R.id.part_search_search_tab)
        if (id8 == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.part_search_search_tab)))
        }
        val id9: View? = ViewBindings.findChildViewById<View>(view, R.id.part_search_show_results)
        if (id9 == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.part_search_show_results)))
        }
        // Required by the layout but not kept in the binding
        val id10: View? = ViewBindings.findChildViewById<View>(view, R.id.part_search_tabs)
        if (id10 == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.part_search_tabs)))
        }
        // The layout root must be a LinearLayout, otherwise this cast throws ClassCastException.
        val root: LinearLayout = view as LinearLayout
        val id11: View? = ViewBindings.findChildViewById<View>(view, R.id.status_bar_space)
        if (id11 == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.status_bar_space)))
        }
        // Argument order sets which binding field gets which view. Root is passed twice, as the
        // root and as a later field.
        return ActivityPartSearchBinding(
            root,
            id0 as TextView,
            id1 as ImageButton,
            id2 as LinearLayout,
            id3 as TextView,
            id4 as ViewPager2,
            id5 as TextView,
            id6 as TextView,
            id7 as LinearLayout,
            id8 as TextView,
            id9 as TextView,
            root,
            id11
        )
    }

    /** The search form's fragment, once the pager has made it. */
    val partFragment: PartSearchFragment? @JvmName("currentPartFragment") get() = getPartFragment()

    /** Asks for the notification permission (API 33 on) and tells [handler] whether it is granted. */
    fun requestNotificationPermission(handler: SearchToggleHandler) {
        // Below API 33 notifications need no runtime permission, so the handler gets true without
        // a prompt.
        if (Build.VERSION.SDK_INT < 33 ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        ) {
            handler(true)
            return
        }
        // Kept until the launcher's result callback can deliver the user's answer.
        selectionCallback = { granted -> handler(granted) }
        // With a null launcher nothing is requested and the handler is never called.
        draftResultLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** Saves the form's search under [name] on the server (the save dialog's submit). */
    fun saveSearch(name: String, notify: Boolean, params: Map<String, String>) {
        // Runs in lifecycleScope, so a save still in flight is cancelled if the activity is
        // destroyed.
        lifecycleScope.launch { searchRequest(name, notify, params) }
    }

    companion object {
        const val DEFAULT_TAB_INDEX: Int = 0
    }
}
