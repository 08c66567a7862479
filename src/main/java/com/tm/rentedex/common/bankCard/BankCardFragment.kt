/*
 * A full-screen dialog that collects a card number, expiry date and holder name, and keeps a list
 * of banks in three parallel lists. onAttach stores the host activity, and onDestroyView clears
 * it. onViewCreated binds the views, attaches the masking and field watchers and the click
 * listeners, then calls loadBanksFromCache. That method fills the lists from the stored JSON and
 * then always starts a refresh through fetchBankList. The refresh runs LoadBanksContinuation on
 * the view's lifecycle scope.
 */
package com.tm.rentedex.common.bankCard

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.trim.InsetsPaddingListener
import com.tm.rentedex.common.MaskedInputTextWatcher
import kotlinx.coroutines.launch
import language.AppLanguage
import org.json.JSONArray

class BankCardFragment : DialogFragment() {

    /**
     * Non-null only between onAttach and onDestroyView, and only when the context is a
     * FragmentActivity; while it is null, fetchBankList and loadBanksFromCache return without
     * doing anything.
     */
    var hostActivity: FragmentActivity? = null

    lateinit var initTvTitle: TextView
    lateinit var initTvSubtitle: TextView
    lateinit var initTvHint: TextView
    lateinit var tvNote: TextView
    lateinit var tvSelectBank: TextView

    /** The card preview above the form, filled in as the fields are typed. */
    lateinit var tvPreviewNumber: TextView
    lateinit var tvPreviewExpiry: TextView
    lateinit var tvPreviewHolder: TextView
    lateinit var tvBankName: TextView
    var rootView: View? = null

    lateinit var etCardNumber: EditText
    lateinit var etExpiryDate: EditText
    lateinit var etHolderName: EditText
    lateinit var btnContinue: Button
    var dataCache: com.tm.rentedex.utils.PrefsListStore? = null

    var cardNumber = ""
    var expiryDate = ""
    var holderName = ""

    /**
     * Index i in bankNames, bankClientIds and bankUris belongs to element i of the parsed JSON
     * array, and parseBankList clears and refills all three together.
     */
    val bankNames = ArrayList<String>()
    val bankClientIds = ArrayList<String>()
    val bankUris = ArrayList<String>()

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        hostActivity = context as? FragmentActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullscreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_bank_card_form, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hostActivity = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewCompat.setOnApplyWindowInsetsListener(view, InsetsPaddingListener(14))
        // Below API 23 dataCache stays null, so any use of it must handle null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dataCache = com.tm.rentedex.utils.PrefsListStore(requireContext(), 18)
        }

        initTvTitle = view.findViewById(R.id.bankCardTitle)
        initTvSubtitle = view.findViewById(R.id.bankCardSubtitle)
        initTvHint = view.findViewById(R.id.bankCardHint)
        tvNote = view.findViewById(R.id.bankCardNote)
        tvSelectBank = view.findViewById(R.id.bankCardSelectBank)
        etCardNumber = view.findViewById(R.id.etCardNumber)
        etExpiryDate = view.findViewById(R.id.etExpiryDate)
        etHolderName = view.findViewById(R.id.etHolderName)
        btnContinue = view.findViewById(R.id.btnContinue)
        tvPreviewNumber = view.findViewById(R.id.bankCardPreviewNumber)
        tvPreviewExpiry = view.findViewById(R.id.bankCardPreviewExpiry)
        tvPreviewHolder = view.findViewById(R.id.bankCardPreviewHolder)
        tvBankName = view.findViewById(R.id.bankCardPreviewBank)
        rootView = view

        lateinit var btnBack: ImageButton
        btnBack = view.findViewById(R.id.btnBack)
        // The integer passed to the shared listener class selects the action: 0 for the back
        // button, 1 for bank selection and 2 for continue.
        btnBack.setOnClickListener(CardFormClickListener(this, 0))

        // These masking watchers are added before the CardFieldWatcher instances on the same
        // fields, so each edit reaches them first.
        etCardNumber.addTextChangedListener(MaskedInputTextWatcher(etCardNumber, 1))
        etExpiryDate.addTextChangedListener(MaskedInputTextWatcher(etExpiryDate, 2))

        // The integer tells CardFieldWatcher which field it watches: 0 is the card number, 1 the
        // expiry date and 2 the holder name.
        etCardNumber.addTextChangedListener(CardFieldWatcher(this, 0))
        etExpiryDate.addTextChangedListener(CardFieldWatcher(this, 1))
        etHolderName.addTextChangedListener(CardFieldWatcher(this, 2))

        tvSelectBank.setOnClickListener(CardFormClickListener(this, 1))
        btnContinue.setOnClickListener(CardFormClickListener(this, 2))

        // Runs after every view is bound, so the bank list is loaded only once the form exists.
        loadBanksFromCache()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Full-size, screenshot-protected window; system bar appearance follows night mode
        dialog.window?.apply {
            // -1 is MATCH_PARENT for both width and height.
            setLayout(-1, -1)
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

            val isDark = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            // In day mode the status bar icons are drawn dark so they show on a light background;
            // in night mode they stay light.
            WindowInsetsControllerCompat(this, this.decorView).isAppearanceLightStatusBars = !isDark

            // With this set to false, content draws behind the system bars, so the insets listener
            // set on the root view in onViewCreated receives the bar sizes.
            WindowCompat.setDecorFitsSystemWindows(this, false)
        }
        return dialog
    }

    /**
     * Must be called while the view exists, because viewLifecycleOwner throws otherwise. The
     * coroutine is cancelled when the view is destroyed. A null data value is passed on as an
     * empty string.
     */
    fun fetchBankList(data: String?, force: Boolean) {
        val activity = hostActivity ?: return
        if (activity.isFinishing) return
        viewLifecycleOwner.lifecycleScope.launch { LoadBanksContinuation(activity, this@BankCardFragment, force, data.orEmpty()).run() }
    }

    /**
     * Language rule: a bank uses nameRu only when the stored app_language equals the Russian code
     * and nameRu is not blank. For example, {"name":"A","nameRu":""} with Russian selected shows
     * "A". A missing preference counts as not Russian. Missing keys give "" through optString.
     */
    fun parseBankList(list: JSONArray) {
        bankNames.clear()
        bankClientIds.clear()
        bankUris.clear()

        val currentLang = requireContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE)
            .getString("app_language", null)
        val isRussian = currentLang == AppLanguage.RUSSIAN.code

        // getJSONObject throws if an element is not an object, and the lists then keep the entries
        // added so far.
        for (i in 0 until list.length()) {
            val bank = list.getJSONObject(i)
            val displayName = if (isRussian) {
                bank.optString("nameRu").takeIf { !it.isBlank() } ?: bank.optString("name")
            } else {
                bank.optString("name")
            }
            bankNames.add(displayName)
            bankClientIds.add(bank.optString("clientId"))
            bankUris.add(bank.optString("uri"))
        }
    }

    /**
     * Errors from reading or parsing the cache are ignored, and the finally block always requests
     * a forced refresh. This holds for a cache hit, a missing cache and bad JSON alike. The
     * refresh is skipped only when hostActivity is null.
     */
    fun loadBanksFromCache() {
        val activity = hostActivity ?: return
        try {
            SupportedBanksStore.readCachedBanks(activity)?.let { parseBankList(JSONArray(it)) }
        } catch (e: Exception) {} finally {
            fetchBankList(null, true)
        }
    }
}
