/*
 * Shows the signed-in user's package. A signed-out user closes the screen at once. Otherwise
 * onCreate builds the hand-written binding, wires the insets, list, back and retry, then calls
 * loadProfile. loadProfile shows the progress bar and runs PackageDetailsLoader in the lifecycle
 * scope. Settings and the adapter come from indexed LazyDependencyProvider factories and are
 * created on first read.
 */
package com.tm.rentedex.user

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.ad.ActivityCallbackDispatcher
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.launch

/** The signed-in user's package (profile row 3): its period, its status and what it includes. */
class PackageDetailsActivity : BaseLocalizedActivity() {

    lateinit var binding: PackageDetailsBinding
    /**
     * Lets callers skip view work when onCreate returned early for a signed-out user and never set
     * binding.
     */
    val isBindingInitialized: Boolean get() = ::binding.isInitialized

    internal val loader by lazy { PackageLoader(this) }
    private val settingsLazy = lazy(LazyDependencyProvider(this, 0))
    private val adapterLazy = lazy(LazyDependencyProvider(this, 1))
    val settings: SettingsStore get() = settingsLazy.value as SettingsStore
    val adapter: DeviceListAdapter get() = adapterLazy.value as DeviceListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Checked before any view exists, so a signed-out screen finishes without inflating and
        // binding stays uninitialized.
        if (!settings.isLoggedIn()) {
            finish()
            return
        }
        // Content draws under the system bars. The insets listener set on the root below deals
        // with them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = PackageDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ActivityCallbackDispatcher(28, this))
        binding.recycler.layoutManager = LinearLayoutManager(this)
        // The adapter is created here on first read, through factory index 1.
        binding.recycler.adapter = adapter
        binding.backButton.setOnClickListener(PackageDetailsClickListener(this, 0))
        binding.stateHolder.retryButton.setOnClickListener(PackageDetailsClickListener(this, 1))
        loadProfile()
    }

    /** Loads the package again; the progress shows until the answer is in. */
    fun loadProfile() {
        binding.progressBar.visibility = View.VISIBLE
        // lifecycleScope cancels a pending load when the activity is destroyed, so no result
        // reaches a dead screen.
        lifecycleScope.launch { PackageDetailsLoader(this@PackageDetailsActivity)() }
    }

    companion object {
        // Read by other classes only for their class-initialization side effect.
        @JvmField
        val initMarker = 0
    }
}
