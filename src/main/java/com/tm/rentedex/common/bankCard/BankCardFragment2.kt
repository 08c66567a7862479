/*
 * A full-screen, secure dialog fragment that lists the saved bank cards behind a biometric or
 * device-credential check. On every resume, checkAuthentication reads the last authentication time
 * from the default shared preferences. It then either calls showCards directly or goes through
 * authenticate, which opens a BiometricPrompt unless the device reports no enrolment or no
 * hardware. showCards reloads the cards from the PrefsListStore into the list the adapter renders,
 * and it launches a one-time sync when any card lacks a client URI. applyClientUris stores fetched
 * URIs and fills them into cards that have none. onStop empties the list and hides it, so cards
 * only reappear after the next check.
 */
package com.tm.rentedex.common.bankCard

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN
import android.view.WindowManager.LayoutParams.FLAG_SECURE
import android.widget.Button
import android.widget.ImageButton

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tm.rentedex.utils.PrefsListStore
import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.TopSpacingDecoration
import com.tm.rentedex.carProduct.trim.InsetsPaddingListener
import kotlinx.coroutines.launch

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BankCardFragment2() :
    DialogFragment() {
    var hostActivity: FragmentActivity? = null
    var redirectUrl: String? = null

    /**
     * The URL travels in the arguments because the system recreates fragments through the
     * no-argument constructor; onCreate reads it back.
     */
    constructor(redirectUrl: String) : this() {
        arguments = bundleOf("redirectUrl" to redirectUrl)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This stays null when the host is not a FragmentActivity. In that case onViewCreated,
        // checkAuthentication and authenticate return early.
        hostActivity = context as? FragmentActivity
    }

    override fun onStop() {
        super.onStop()
        // Card data is dropped while the fragment is stopped; showCards refills the list after the
        // resume check.
        cards.clear()

        if (view != null) {
            btnAddCard.visibility = View.GONE
            rvCards.visibility = View.INVISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        redirectUrl = arguments?.getString("redirectUrl")
        setStyle(STYLE_NORMAL, R.style.FullscreenDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window ?: return dialog

        window.setLayout(
            MATCH_PARENT,
            MATCH_PARENT
        )
        window.clearFlags(FLAG_FULLSCREEN)
        // FLAG_SECURE keeps the card list out of screenshots and screen recordings.
        window.setFlags(
            FLAG_SECURE,
            FLAG_SECURE
        )

        val isDarkMode = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES

        // Light system-bar appearance follows the night mode.
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = !isDarkMode

        // Content now draws behind the system bars, so the view has to apply the insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_bank_card, container, false)

    lateinit var btnBack: ImageButton
    lateinit var btnAddCard: Button
    lateinit var llEmptyState: View
    lateinit var rvCards: RecyclerView
    lateinit var adapter: MultiTypeAdapter
    /**
     * This is only created on API 23 and above. When it is null, showCards finds no cards and
     * applyClientUris saves nothing.
     */
    @JvmField var cardRepository: PrefsListStore? = null
    val cards = ArrayList<BankCard>()
    /**
     * Set when the sync is launched, so at most one sync runs per fragment instance, whatever its
     * outcome.
     */
    var cardUrisFetched = false

    override fun onDestroyView() {
        super.onDestroyView()

        hostActivity = null
    }

    override fun onResume() {
        super.onResume()

        checkAuthentication()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a FragmentActivity host, the views and the adapter are left unbound.
        val activity = hostActivity ?: return

        ViewCompat.setOnApplyWindowInsetsListener(view, InsetsPaddingListener(15))

        btnAddCard = view.findViewById<Button>(R.id.addCard)
        btnBack = view.findViewById(R.id.back_btn)
        llEmptyState = view.findViewById(R.id.emptyState)
        rvCards = view.findViewById(R.id.cardsRecyclerView)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cardRepository = PrefsListStore(activity, 18)
        }

        btnBack.setOnClickListener { dismiss() }

        rvCards.setLayoutManager(LinearLayoutManager(activity))

        // The adapter is given the same cards list that showCards refills in place.
        adapter = MultiTypeAdapter(cards, this, activity)
        rvCards.setAdapter(adapter)
        rvCards.addItemDecoration(TopSpacingDecoration(3, this))

        btnAddCard.setOnClickListener(BankCardButtonListener(this, 1))
    }

    /**
     * An empty map returns before anything is saved. A card keeps any URI it already has. For
     * example, a card with bankClientId "a" and a blank URI takes items["a"] only if that value is
     * not blank. The adapter is not notified here.
     */
    fun applyClientUris(items: Map<String, String>) {
        if (items.isEmpty()) return

        cardRepository?.saveClientUris(items)
        cards.forEach { card ->
            if (card.bankClientUri.isBlank()) {
                val uri = items[card.bankClientId].orEmpty()
                if (!uri.isBlank()) {
                    card.bankClientUri = uri
                }
            }
        }
    }

    fun authenticate() {
        val activity = hostActivity ?: return

        val biometricManager = BiometricManager.from(activity)

        // Only the no-enrolment and no-hardware results skip the prompt and show the cards
        // straight away. Every other result, including other errors, opens the prompt.
        when (biometricManager.canAuthenticate(BIOMETRIC_STRONG or DEVICE_CREDENTIAL)) {
            BIOMETRIC_ERROR_NONE_ENROLLED,
            BIOMETRIC_ERROR_NO_HARDWARE -> {
                showCards()
            }

            else -> {
                // The main executor delivers the prompt's callbacks on the UI thread, where the
                // views can be touched.
                val executor = ContextCompat.getMainExecutor(requireContext())

                BiometricPrompt(
                    this@BankCardFragment2,
                    executor,
                    BiometricAuthCallback(this@BankCardFragment2),
                ).authenticate(
                    BiometricPrompt.PromptInfo.Builder()
                        .setTitle(getString(R.string.biometricLogin))
                        .setSubtitle(getString(R.string.biometricLoginSubtitle))
                        .setAllowedAuthenticators(
                            BIOMETRIC_WEAK
                                    or DEVICE_CREDENTIAL,
                        )
                        .build(),
                )
            }
        }
    }

    // Asks for authentication again when the last one is older than 10 minutes.
    fun checkAuthentication() {
        hostActivity ?: return


        val lastAuthentication =
            preferences.getString(
                "lastAuthenticatedDate",
                null
            )

        // With no stored time, the user is prompted.
        if (lastAuthentication == null) {
            authenticate()
        } else {
            // An English locale lets the day and month names parse regardless of the device
            // language.
            val date = SimpleDateFormat("EEE MMM d HH:mm:ss zz yyyy", Locale.ENGLISH)

            try {
                val parsedDate = date.parse(lastAuthentication)

                val currentDate = Date()

                // A null parse result counts as time 0. That gives a very large difference, so the
                // user is prompted.
                val diffInMillis = currentDate.time -
                        (parsedDate?.time ?: 0L)

                // Integer division truncates. For example, 10 minutes 59 seconds gives 10, which
                // is not above 10, so the cards show; 11 minutes prompts.
                val diffInMinutes = diffInMillis / (1000 * 60)

                if (diffInMinutes > 10) {
                    authenticate()
                } else {
                    showCards()
                }
            } catch (e: Exception) {
                // An unparsable stored value prompts rather than showing the cards.
                authenticate()
            }
        }
    }

    fun showCards() {
        cards.clear()
        // The list is cleared first, so repeated resumes do not duplicate entries.
        cardRepository?.let { cards.addAll(it.loadCards()) }

        if (cards.isEmpty()) {
            llEmptyState.visibility = View.VISIBLE
            rvCards.visibility = View.INVISIBLE
        } else {
            llEmptyState.visibility = View.GONE
            rvCards.visibility = View.VISIBLE
        }

        // The adapter holds this same list instance, so a full refresh shows the reload.
        adapter.notifyDataSetChanged()

        btnAddCard.visibility = View.VISIBLE

        // Client URIs are fetched once, for cards that have none yet.
        if (!cardUrisFetched && cards.isNotEmpty() && cards.any { it.bankClientUri.isBlank() }) {
            // The flag is set before launching, so a quick second showCards cannot start another
            // sync. It also stays set if hostActivity is null and nothing is launched.
            cardUrisFetched = true
            val activity = hostActivity ?: return
            // The coroutine is tied to the view lifecycle, so it is cancelled when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                syncBankCards(activity)
            }
        }
    }

    /**
     * This is resolved on every access and uses the package's default preferences file name.
     * requireContext throws if the fragment is detached.
     */
    val preferences: SharedPreferences
        get() {
            val context = requireContext()
            return context.getSharedPreferences(
                "${context.getPackageName()}_preferences",
                Context.MODE_PRIVATE,
            )
        }
}
