/*
 * Hosts the app's sections in one fragment container and keeps the drawer, toolbar title,
 * new-content badges and account header in step with the section shown. onCreate inflates the
 * views, wires the drawer, back-stack and Back listeners, shows the dashboard on a fresh start,
 * acts on the launch intent and starts background coroutines. onResume refreshes the header,
 * badges, popup and update state. displayView maps a drawer id to a section and showFragment swaps
 * it in, after which the back-stack listener resets the title and the checked row. The static
 * instance and the binding both follow this activity's lifetime, so code reaching them must allow
 * null.
 */
package com.tm.rentedex;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;

import com.bumptech.glide.Glide;
import language.AppLocale;
import com.tm.rentedex.settings.DrawerAccountHeaderReader;
import com.tm.rentedex.utils.LinkHelper;
import com.google.android.material.navigation.NavigationView;
import com.tm.rentedex.businessAccount.BusinessAccountFragment;
import com.tm.rentedex.carProduct.CarProductFragment3;
import com.tm.rentedex.carProductPart.CarPartsFragment;
import com.tm.rentedex.dashboard.DashboardFragment;
import com.tm.rentedex.databinding.ActivityMainBinding;
import com.tm.rentedex.databinding.NavHeaderMainBinding;
import com.tm.rentedex.feeds.FeedsCache;
import com.tm.rentedex.feeds.FeedsRepository;
import com.tm.rentedex.myProducts.MyProductsFragment;
import com.tm.rentedex.news.NewsFragment;
import com.tm.rentedex.otherProduct.OtherProductFragment;
import com.tm.rentedex.popup.DelayedPopupPollContinuationKt;
import com.tm.rentedex.popup.PopupChecker;
import com.tm.rentedex.popup.PopupRefreshContinuationKt;
import com.tm.rentedex.settings.DrawerAccountHeader;
import com.tm.rentedex.settings.ProfileAndSettingsActivity;
import com.tm.rentedex.settings.SettingsActivity;
import com.tm.rentedex.settings.SettingsStore;
import com.tm.rentedex.user.UserDevicesActivity;
import com.tm.rentedex.user.UserProfileRepository;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The app's shell: a drawer with the sections, the "My products" sub-menu and the theme switch,
 * a toolbar whose title follows the shown section, and the container the sections are shown in.
 * Other screens reach it through {@link #instance}; the launcher opens it once startup is done.
 */
public class MainActivity extends BaseLocalizedActivity implements NavigationView.OnNavigationItemSelectedListener {

    /** The running main screen, or null while there is none. */
    public static MainActivity instance;

    /** Null until onCreate has inflated the layout. */
    public ActivityMainBinding binding;

    /** Whether the "My products" sub-menu of the drawer is open. */
    public boolean isMyProductsVisible;

    /** Set by the first Back at the root; a second Back within six seconds closes the app. */
    public boolean hasPendingNav;

    private Toolbar toolbar;

    /**
     * Each lazy asks ServiceFactory for its kind on first use and casts the result, so a kind
     * paired with the wrong type throws ClassCastException only then, not at construction.
     */
    private final Lazy<FeedsCache> feedPreferences =
            LazyKt.lazy(() -> (FeedsCache) new ServiceFactory(this, 0).invoke());

    private final Lazy<FeedsRepository> feedStateHolder =
            LazyKt.lazy(() -> (FeedsRepository) new ServiceFactory(this, 1).invoke());

    private final Lazy<UserProfileRepository> userProfileRepository =
            LazyKt.lazy(() -> (UserProfileRepository) new ServiceFactory(this, 3).invoke());

    /** Shows the server's announcement popups over the main screen. */
    private final Lazy<PopupChecker> popupChecker =
            LazyKt.lazy(() -> (PopupChecker) new ServiceFactory(this, 4).invoke());

    /** Offers a newer version through Play, where Play is there. */
    private final InAppUpdateController updateController = new InAppUpdateController(this);

    /** The drawer item of the section shown, for the title and the checked item. */
    private int currentSectionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so anything started during the rest of onCreate can already reach this screen
        // through instance.
        instance = this;
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toggle turns the toolbar's navigation icon into the drawer button, and syncState
        // then draws it to match whether the drawer is open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, binding.drawerLayout, toolbar, R.string.nav_open, R.string.nav_close);
        binding.drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        binding.drawerLayout.addDrawerListener(new MainDrawerListener(this));
        binding.navView.setNavigationItemSelectedListener(this);
        // A tap anywhere on the drawer header opens the profile and settings screen, whether or
        // not anyone is signed in.
        binding.navView.getHeaderView(0).setOnClickListener(
                v -> startActivity(new Intent(this, ProfileAndSettingsActivity.class)));
        getSupportFragmentManager().addOnBackStackChangedListener(new BackStackCallback(this));
        // An enabled callback tied to this activity's lifecycle takes over Back while the activity
        // is started, so every Back goes through onBack.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBack();
            }
        });
        // The drawer's contents are filled before any section is shown.
        setUpThemeSwitch();
        updateHeader();
        updateBadges();
        // After a recreation the fragment manager restores the shown section itself, and showing
        // the dashboard again would replace it.
        if (savedInstanceState == null) {
            displayView(R.id.dashboard);
        }
        // Runs after the dashboard is requested, and transactions run in commit order, so a
        // section the intent asks for ends up shown over the dashboard.
        handleMainIntent(getIntent());
        // The profile and the new-content counts are brought up to date, and the collected ad and
        // business statistics sent, while the main screen is shown.
        launch((scope, continuation) -> MainActivityStartupCoroutineKt.mainActivityStartupCoroutine(this, (kotlin.coroutines.Continuation) continuation));
        launch((scope, continuation) -> FeedsLoadCoroutineKt.feedsLoadCoroutine(this, (kotlin.coroutines.Continuation) continuation));
        launch((scope, continuation) -> MainActivityInitCoroutineKt.mainActivityInitCoroutine(this, (kotlin.coroutines.Continuation) continuation));
        // The server's popup settings are brought up to date, and asked again a little later.
        launch((scope, continuation) -> PopupRefreshContinuationKt.refreshPopupSettings(popupChecker.getValue(), (kotlin.coroutines.Continuation) continuation));
        launch((scope, continuation) -> DelayedPopupPollContinuationKt.pollPopupAfterDelay(popupChecker.getValue(), (kotlin.coroutines.Continuation) continuation));
        // Started last; the controller was built as a field with this activity, so its result
        // launcher is already registered.
        updateController.checkForUpdate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An activity that is being closed skips the refresh and the popup and update checks.
        if (isFinishing()) {
            return;
        }
        updateHeader();
        updateBadges();
        // checkAdvPopup runs on every resume, not only the first.
        popupChecker.getValue().checkAdvPopup();
        updateController.resumeUpdate();
    }

    /**
     * The coroutines run in the lifecycle scope, so they are cancelled when this activity is
     * destroyed; each block ignores its scope argument and calls one suspend function with the
     * continuation.
     */
    private void launch(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object> block) {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    @Override
    protected void onNewIntent(@NonNull Intent intent) {
        super.onNewIntent(intent);
        // An intent delivered to the screen that is already running gets the same handling as the
        // launch intent.
        handleMainIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still points here: when a newer MainActivity has already set
        // instance, destroying the old one leaves the new reference alone.
        if (instance == this) {
            instance = null;
        }
        // Stops following the download, so the controller's listener is not left registered after
        // this activity is gone.
        updateController.stopFollowing();
        // A null binding makes later header, badge and drawer calls return early instead of
        // touching destroyed views.
        binding = null;
        super.onDestroy();
    }

    /**
     * Opens what the intent asks for: the "My products" section of the profile screen's row, and
     * what a push hands on (the sessions screen, a web link).
     */
    private void handleMainIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // Each extra is removed once acted on, so passing the same Intent object through here
        // again does not repeat the action.
        if ("USER_SESSIONS".equals(intent.getStringExtra("target"))) {
            intent.removeExtra("target");
            startActivity(new Intent(this, UserDevicesActivity.class));
        }
        String url = intent.getStringExtra("url");
        // Any non-null url extra is opened, so an empty string still goes to LinkHelper.
        if (url != null) {
            intent.removeExtra("url");
            LinkHelper.openWebPage(this, url);
        }
        // The sub-menu is unfolded before page 0 of My products is shown; null is passed because
        // there is no chevron view to rotate here.
        if (intent.getBooleanExtra("myProductsFromProfile", false)) {
            intent.removeExtra("myProductsFromProfile");
            isMyProductsVisible = true;
            updateChevron(null);
            displayView(R.id.my_car_products);
        }
    }

    private void setUpThemeSwitch() {
        MenuItem item = binding.navView.getMenu().findItem(R.id.dark_mode);
        // The switch is the menu item's action view; without the item, or without a SwitchCompat
        // there, no listener is set.
        View switchView = item == null ? null : item.getActionView();
        if (switchView instanceof androidx.appcompat.widget.SwitchCompat) {
            androidx.appcompat.widget.SwitchCompat themeSwitch = (androidx.appcompat.widget.SwitchCompat) switchView;
            // A stored "dark" checks the switch, while "light", any other text or nothing stored
            // leaves it unchecked.
            String stored = getSharedPreferences("app_settings", MODE_PRIVATE).getString("theme_mode", null);
            themeSwitch.setChecked(app.ui.ThemeMode.DARK.value().equals(stored));
            // This is a click listener, not a change listener, so the setChecked call above does
            // not trigger a theme change.
            themeSwitch.setOnClickListener(new MainActivityClickListener(this, 0));
        }
    }

    private void onBack() {
        // Back closes an open drawer first, then pops a section off the back stack, and only at
        // the root counts toward leaving the app.
        if (binding != null && binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            hideDrawer();
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
            return;
        }
        // At the root, the first Back arms hasPendingNav and shows the toast; a second Back before
        // the flag is cleared finishes the activity.
        if (hasPendingNav) {
            finish();
            return;
        }
        hasPendingNav = true;
        Toast.makeText(this, R.string.press_back_again_to_exit, Toast.LENGTH_SHORT).show();
        // The reset coroutine clears the flag later, so a Back after that only arms it again.
        launch((scope, continuation) -> ResetFlagCoroutineKt.resetFlagCoroutine(this, (kotlin.coroutines.Continuation) continuation));
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The My products row only folds or unfolds its sub-menu: its action view goes to
        // ClickDispatcher, and returning false keeps the row unchecked and the drawer open.
        if (item.getItemId() == R.id.my_products) {
            new ClickDispatcher(this, 0, item.getActionView()).onClick(binding.navView);
            // The drawer's list takes no menu change while it handles a tap: it is rebuilt after it.
            binding.navView.post(() -> ((MenuBuilder) binding.navView.getMenu()).onItemsChanged(true));
            return false;
        }
        // Other rows close the drawer, even when the id matches no section.
        displayView(item.getItemId());
        hideDrawer();
        // Settings and the theme row return false, so they are never shown as the checked row;
        // sections return true and are checked.
        return item.getItemId() != R.id.settings && item.getItemId() != R.id.dark_mode;
    }

    /**
     * Shows the screen of a drawer item; ads and the old home page name the sections by these
     * ids. An id of no section does nothing.
     */
    public void displayView(int viewId) {
        // Section screens are created fresh on every call, so picking the same id twice makes a
        // new instance and another back-stack entry.
        Fragment section = null;
        if (viewId == R.id.dashboard) {
            section = new DashboardFragment();
        } else if (viewId == R.id.car_products) {
            section = new CarProductFragment3();
        } else if (viewId == R.id.car_enjams) {
            section = new CarPartsFragment();
        } else if (viewId == R.id.other_products) {
            section = new OtherProductFragment();
        } else if (viewId == R.id.news) {
            section = new NewsFragment();
        } else if (viewId == R.id.busines_account) {
            section = new BusinessAccountFragment();
        } else if (viewId == R.id.my_car_products) {
            // The page numbers 0, 1 and 2 are the ones sectionIdOf reads back to pick the checked
            // row.
            section = MyProductsFragment.newInstance(0);
        } else if (viewId == R.id.my_part_products) {
            section = MyProductsFragment.newInstance(1);
        } else if (viewId == R.id.my_other_products) {
            section = MyProductsFragment.newInstance(2);
        } else if (viewId == R.id.settings) {
            // Settings opens its own activity and the theme row runs the switch's click handler;
            // neither changes the section shown.
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (viewId == R.id.dark_mode) {
            new MainActivityClickListener(this, 0).onClick(binding.navView);
        }
        if (section != null) {
            showFragment(section);
        }
    }

    /** The drawer item of a section screen, or 0 for a screen that is no section. */
    private static int sectionIdOf(Fragment fragment) {
        if (fragment instanceof DashboardFragment) {
            return R.id.dashboard;
        } else if (fragment instanceof CarProductFragment3) {
            return R.id.car_products;
        } else if (fragment instanceof CarPartsFragment) {
            return R.id.car_enjams;
        } else if (fragment instanceof OtherProductFragment) {
            return R.id.other_products;
        } else if (fragment instanceof NewsFragment) {
            return R.id.news;
        } else if (fragment instanceof BusinessAccountFragment) {
            return R.id.busines_account;
        } else if (fragment instanceof MyProductsFragment) {
            // Missing arguments, a missing page key or any page other than 1 and 2 all map to the
            // car products row; page 2 maps to other products.
            Bundle args = fragment.getArguments();
            int page = args == null ? 0 : args.getInt(MyProductsFragment.KEY_PAGE, 0);
            return page == 1 ? R.id.my_part_products : page == 2 ? R.id.my_other_products : R.id.my_car_products;
        }
        // Any screen not listed gives 0, and onNavigationChanged then keeps the current title.
        return 0;
    }

    /** Shows a section in the content area; Back returns to the one shown before. */
    public void showFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        // The first section is not put on the back stack, so Back from it reaches the exit
        // handling instead of leaving an empty container.
        boolean first = manager.findFragmentById(R.id.content_main) == null;
        androidx.fragment.app.FragmentTransaction transaction =
                manager.beginTransaction().replace(R.id.content_main, fragment);
        if (!first) {
            transaction.addToBackStack(null);
        }
        // commit runs the replace later on the main thread, not within this call.
        transaction.commit();
        hideDrawer();
        // Posted to the drawer's view, so MainActivityTask kind 0 runs on a later pass of the main
        // thread rather than inside this call.
        binding.drawerLayout.post(new MainActivityTask(this, 0));
    }

    /** Called when the back stack changes: the title and the checked drawer item follow it. */
    public void onNavigationChanged() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.content_main);
        if (current == null || binding == null) {
            return;
        }
        // Any back-stack change disarms the pending exit, so both Backs must happen at the same
        // root.
        hasPendingNav = false;
        int sectionId = sectionIdOf(current);
        // Moving from the dashboard to news checks the news row and sets its title; a screen that
        // maps to 0, or the same section again, leaves both as they were.
        if (sectionId != 0 && sectionId != currentSectionId) {
            currentSectionId = sectionId;
            MenuItem item = binding.navView.getMenu().findItem(sectionId);
            if (item != null) {
                binding.navView.setCheckedItem(sectionId);
                // The title is the drawer row's own title, so the toolbar matches the menu text.
                setTitleCustom(String.valueOf(item.getTitle()));
            }
        }
    }

    public void setTitleCustom(String title) {
        // Does nothing before onCreate has found the toolbar.
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    /** The feeds fetch that counts new content for the badges. */
    public Lazy<FeedsRepository> getFeedStateHolder() {
        // Hands out the Lazy itself, so the caller decides when the repository is created.
        return feedStateHolder;
    }

    public UserProfileRepository getUserProfileRepository() {
        return userProfileRepository.getValue();
    }

    public FeedsCache getFeedPreferences() {
        return feedPreferences.getValue();
    }

    /** The binding, under the name the Kotlin sections read; null before onCreate and after onDestroy. */
    public ActivityMainBinding get_binding() {
        return binding;
    }

    public void setCarProductsFeedsAsRead() {
        markFeedRead("carProductsReadDate", "carProductsCount");
    }

    public void setPartsFeedsAsRead() {
        // Each read key pairs with the count key that updateBadges reads for that row; parts use
        // carEnjamsCount, which shows on the car_enjams row.
        markFeedRead("partsReadDate", "carEnjamsCount");
    }

    public void setOtherProductsFeedsAsRead() {
        markFeedRead("productsReadDate", "productsCount");
    }

    public void setNewsFeedsAsRead() {
        markFeedRead("newsReadDate", "newsCount");
    }

    private void markFeedRead(String dateKey, String countKey) {
        FeedsCache cache = getFeedPreferences();
        cache.markReadDate(dateKey, cache.getDisplayFormat(), countKey);
        // Badges are refreshed at once so the row shows the new stored count; with no binding the
        // change shows at the next updateBadges.
        if (binding != null) {
            updateBadges();
        }
    }

    /** Shows the new-content counts that the feeds fetch stored beside the sections. */
    public void updateBadges() {
        if (binding == null) {
            return;
        }
        FeedsCache cache = getFeedPreferences();
        Menu menu = binding.navView.getMenu();
        // A missing count key reads as 0, which shows no number.
        setBadge(menu, R.id.car_products, cache.getPrefs().getLong("carProductsCount", 0L));
        setBadge(menu, R.id.car_enjams, cache.getPrefs().getLong("carEnjamsCount", 0L));
        setBadge(menu, R.id.other_products, cache.getPrefs().getLong("productsCount", 0L));
        setBadge(menu, R.id.news, cache.getPrefs().getLong("newsCount", 0L));
    }

    private static void setBadge(Menu menu, int itemId, long count) {
        MenuItem item = menu.findItem(itemId);
        View view = item == null ? null : item.getActionView();
        // Only a TextView action view shows a count: 12 shows "12", while 0 or a negative count
        // clears the text.
        if (view instanceof TextView) {
            ((TextView) view).setText(count > 0 ? String.valueOf(count) : "");
        }
    }

    /**
     * Fills the drawer header with the signed-in account: a business's name, logo and account
     * type, and the paid period; the app's name while nobody is signed in.
     */
    public void updateHeader() {
        if (binding == null) {
            return;
        }
        // The header view is bound on each call, because it lives in the navigation view's header
        // and not in the main binding.
        NavHeaderMainBinding header = NavHeaderMainBinding.bind(binding.navView.getHeaderView(0));
        DrawerAccountHeader account = DrawerAccountHeaderReader.read(new SettingsStore(this), AppLocale.storedLanguage(this));
        // A null result from the reader selects the app name and the default logo.
        if (account == null) {
            header.appName.setText(R.string.app_name);
            header.businessDataText.setVisibility(View.GONE);
            header.businessDateText.setVisibility(View.GONE);
            // Clearing first cancels any logo load still running, so a late result cannot replace
            // the default logo.
            Glide.with(header.imageView).clear(header.imageView);
            header.imageView.setImageResource(R.mipmap.logo);
            return;
        }
        header.appName.setText(account.getTitle());
        String type = account.getAccountType();
        // A null account type or paid period hides its line instead of showing empty text.
        header.businessDataText.setVisibility(type == null ? View.GONE : View.VISIBLE);
        header.businessDataText.setText(type);
        String premium = account.getPremiumRange();
        header.businessDateText.setVisibility(premium == null ? View.GONE : View.VISIBLE);
        header.businessDateText.setText(premium);
        if (account.getImageUrl() != null) {
            Glide.with(header.imageView).load(account.getImageUrl()).placeholder(R.mipmap.logo).into(header.imageView);
        } else {
            Glide.with(header.imageView).clear(header.imageView);
            header.imageView.setImageResource(R.mipmap.logo);
        }
    }

    /** Refreshes what depends on the signed-in account after a sign-in or sign-out. */
    public void updateUI() {
        updateHeader();
        updateBadges();
        // invalidateOptionsMenu rebuilds the toolbar menu for the account now signed in.
        invalidateOptionsMenu();
    }

    /** Shows the shown section again, so that it reloads for the account now signed in. */
    public void restoreCurrentFragment() {
        FragmentManager manager = getSupportFragmentManager();
        Fragment current = manager.findFragmentById(R.id.content_main);
        // Skipped once the state is saved, because commitNow then throws IllegalStateException;
        // with no section shown there is nothing to reload.
        if (current != null && !manager.isStateSaved()) {
            // Detaching and then attaching tears down and recreates the section's view without
            // making a new fragment; commitNow runs both at once and in this order.
            manager.beginTransaction().detach(current).commitNow();
            manager.beginTransaction().attach(current).commitNow();
        }
    }

    /** After a sign-in asked for by "My products", the section is shown again for the account. */
    public void restoreMyProductsFragment() {
        restoreCurrentFragment();
    }

    public void toggleDrawer() {
        if (binding == null) {
            return;
        }
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            binding.drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    /**
     * The sections' menu buttons call this: it opens the drawer, or closes it when it is open.
     */
    public void closeDrawer() {
        toggleDrawer();
    }

    private void hideDrawer() {
        if (binding != null) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    /** Opens or closes the "My products" sub-menu, as isMyProductsVisible says. */
    public void updateChevron(View chevron) {
        if (chevron != null) {
            // At 180 degrees the chevron points the other way while the sub-menu is open, and it
            // returns to 0 when the sub-menu is folded.
            chevron.setRotation(isMyProductsVisible ? 180f : 0f);
        }
        if (binding != null) {
            // Every row in my_products_group is shown or hidden together.
            binding.navView.getMenu().setGroupVisible(R.id.my_products_group, isMyProductsVisible);
        }
    }

    /** The open drawer is light: the status bar icons turn dark. */
    public void applyDayBars() {
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(true);
    }

    /** Back on the toolbar's colour, the status bar icons turn light again. */
    public void applyNightBars() {
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(false);
    }
}
