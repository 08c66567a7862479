/*
 * Sessions screen. onCreate leaves at once for a signed-out user. Otherwise it builds the
 * hand-written binding, wires the four header buttons through indexed click listeners, turns
 * loading on and starts loadAndShowDevices in the lifecycle scope. The loading flag disables scan
 * and logout-all, and scanStarted stops a second scanner from opening. renderDevices rebuilds the
 * rows from devices. The settings store and the repository come from UserDevicesInvoker factories
 * and are built on first read.
 */
package com.tm.rentedex.user

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.codescanner.GmsBarcodeScannerOptions
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.R
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.launch

/**
 * The signed-in account's sessions (profile row 9): this device and the others, each of which can
 * be signed out; signing out everywhere; removing the account (from the menu, behind the device
 * lock); and scanning another device's QR code to approve its sign-in.
 */
class UserDevicesActivity : BaseLocalizedActivity() {

    lateinit var binding: UserDevicesBinding
    /**
     * Guards view code such as setLoading that can run before onCreate has set binding.
     */
    val hasBinding: Boolean get() = ::binding.isInitialized

    val firstLazy = lazy(UserDevicesInvoker(this, 0))
    /**
     * Reads the first factory's value, so settings and firstLazy share one store instance.
     */
    val settingsLazy: Lazy<SettingsStore> = lazy { firstLazy.value as SettingsStore }
    val settings: SettingsStore get() = settingsLazy.value
    private val repositoryLazy = lazy(UserDevicesInvoker(this, 2))
    /**
     * Built on first read by factory index 2.
     */
    internal val devicesRepository: SessionRepository get() = repositoryLazy.value as SessionRepository

    /** The other sessions shown under this device. */
    var devices: List<UserSession> = emptyList()

    /** Set while a request runs; clicks are ignored then. */
    @JvmField
    var loading = false
    val isLoading: Boolean get() = loading

    /** Set while the code scanner is open. */
    var scanStarted = false
    val isScanning: Boolean get() = scanStarted

    /** Opens the approval screen for a scanned code; a finished approval reloads the sessions. */
    val permissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            UserDevicesListener(this, 0).onActivityResult(it)
        }
    /**
     * Both launchers are field initializers because registerForActivityResult must be called
     * before the activity is started.
     */
    val cameraPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            UserDevicesListener(this, 2).onActivityResult(it)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Checked before inflating, so a signed-out finish leaves binding unset and hasBinding
        // false.
        if (!settings.isLoggedIn) {
            finish()
            return
        }
        // Content draws under the system bars. The root's insets listener deals with the padding.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = UserDevicesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, UserDevicesListener(this, 0))
        binding.backButton.setOnClickListener(UserDevicesClickListener(this, 0))
        binding.scanButton.setOnClickListener(UserDevicesClickListener(this, 1))
        binding.logoutAllButton.setOnClickListener(UserDevicesClickListener(this, 2))
        binding.menuButton.setOnClickListener(UserDevicesClickListener(this, 3))
        // Set before the load starts, so scan and logout-all are disabled from the first frame.
        // Whatever ends the load must turn it off again.
        setLoading(true)
        lifecycleScope.launch { loadAndShowDevices() }
    }

    fun getLoading(): Boolean = loading

    fun getStore(): SettingsStore = settings

    fun setLoading(isLoading: Boolean) {
        // The flag is recorded even before the binding exists. Views are updated only once it
        // does.
        loading = isLoading
        if (!hasBinding) return
        binding.progress.visibility = if (isLoading) View.VISIBLE else View.GONE
        // Only these two buttons are disabled. Back and the menu stay usable while loading.
        binding.logoutAllButton.isEnabled = !isLoading
        binding.scanButton.isEnabled = !isLoading
    }

    fun showLoading(isLoading: Boolean) = setLoading(isLoading)

    /** Fills one session row; [removable] shows its sign-out button. */
    fun bindDevice(item: DeviceItemBinding, session: UserSession, removable: Boolean) {
        // A missing or blank device name shows the unknown-device string.
        item.deviceName.text = session.device?.takeIf { it.isNotBlank() } ?: getString(R.string.session_unknown_device)
        // Nulls and blanks are dropped before joining. For example, appType "app", a null version
        // and osVersion "14" give "app · 14".
        item.deviceApp.text = listOfNotNull(session.appType, session.appVersion, session.osVersion)
            .filter { it.isNotBlank() }
            .joinToString(" · ")
        // With no last-active value the text is empty, rather than a template with a blank slot.
        item.lastActive.text = session.lastActive?.let { getString(R.string.session_last_active, it) }.orEmpty()
        item.removeButton.visibility = if (removable) View.VISIBLE else View.GONE
        // The listener is set even when the button is hidden. ClickRouter kind 2 gets the session
        // and the removable flag.
        item.removeButton.setOnClickListener(ClickRouter(2, this, session, removable))
    }

    /** Shows [devices] under this device. */
    fun renderDevices() {
        val container = binding.devicesContainer
        // Old rows are removed first, so each call rebuilds the list from devices alone.
        container.removeAllViews()
        for (session in devices) {
            // Inflated unattached and added below, so the binding's root is the row, not the
            // container.
            val item = DeviceItemBinding.inflate(layoutInflater, container, false)
            // Every session in this list gets a visible sign-out button.
            bindDevice(item, session, true)
            container.addView(item.root)
        }
        // The empty-state text shows only when devices has no entries.
        binding.noDevicesText.visibility = if (devices.isEmpty()) View.VISIBLE else View.GONE
    }

    /** Opens the served code scanner for another device's sign-in code. */
    fun startScanner() {
        // Ignores repeat taps while a scan is open. The code that ends a scan must reset
        // scanStarted.
        if (scanStarted) return
        scanStarted = true
        // Limits the scanner to QR codes.
        val options = GmsBarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
        val listener = UserDevicesListener(this, 0)
        // A scanned code goes to the result handler. Cancel and failure share one listener
        // instance.
        GmsBarcodeScanning.getClient(this, options).startScan()
            .addOnSuccessListener { UserDevicesResultHandler(this, 0).invoke(it) }
            .addOnCanceledListener(listener)
            .addOnFailureListener(listener)
    }

    fun startCodeScanner() = startScanner()

    companion object {
        // Read by other classes only for their class-initialization side effect.
        @JvmField
        val initMarker = 0

    }
}
