package com.tm.rentedex.common.bankCard

import android.app.Dialog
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
import androidx.core.view.T0_2
import androidx.core.view.U0_2
import androidx.core.view.V0_2
import androidx.core.view.X0_2
import androidx.core.view.Y0_2
import androidx.core.view.Z
import androidx.fragment.app.H_2
import androidx.fragment.app.t_2
import androidx.lifecycle.a0_2
import com.google.android.gms.internal.mlkit_code_scanner.o4
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.trim.InsetsPaddingListener
import com.tm.rentedex.common.MaskedInputTextWatcher
import kotlinx.coroutines.E_2
import language.AppLanguage
import org.json.JSONArray

/**
 * Dialog form for card number, expiry date and holder name plus a bank choice; the bank list comes
 * from the cache first, then a forced refresh.
 */
class BankCardFragment : t_2() {

    var hostActivity: H_2? = null

    lateinit var initTvTitle: TextView
    lateinit var initTvSubtitle: TextView
    lateinit var initTvHint: TextView
    lateinit var tvNote: TextView
    lateinit var tvSelectBank: TextView

    lateinit var etCardNumber: EditText
    lateinit var etExpiryDate: EditText
    lateinit var etHolderName: EditText
    lateinit var btnContinue: Button
    var dataCache: com.bumptech.glide.load.engine.cache.n_2? = null

    var cardNumber = ""
    var expiryDate = ""
    var holderName = ""

    /**
     * These three lists are parallel: index i in each describes the same bank, so they are cleared
     * and appended only together.
     */
    val bankNames = ArrayList<String>()
    val bankClientIds = ArrayList<String>()
    val bankUris = ArrayList<String>()

    override fun C(context: H_2) {
        super.C(context)
        hostActivity = context
    }

    override fun D(savedInstanceState: Bundle?) {
        super.D(savedInstanceState)
        g0(0, 2132017871)
    }

    override fun E(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(2131558542, container, false)
    }

    override fun H() {
        super.H()
        // Cleared here so fetchBankList and loadBanksFromCache return early once this has run.
        hostActivity = null
    }

    override fun P(view: View, savedInstanceState: Bundle?) {
        Z.m(view, InsetsPaddingListener(14))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Stays null below API 23.
            dataCache = com.bumptech.glide.load.engine.cache.n_2(V(), 18)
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

        lateinit var btnBack: ImageButton
        btnBack = view.findViewById(R.id.btnBack)
        btnBack.setOnClickListener(CardFormClickListener(this, 0))

        // Mask watchers are added before the CardFieldWatchers, so each edit reaches the mask
        // first.
        etCardNumber.addTextChangedListener(MaskedInputTextWatcher(etCardNumber, 1))
        etExpiryDate.addTextChangedListener(MaskedInputTextWatcher(etExpiryDate, 2))

        etCardNumber.addTextChangedListener(CardFieldWatcher(this, 0))
        etExpiryDate.addTextChangedListener(CardFieldWatcher(this, 1))
        etHolderName.addTextChangedListener(CardFieldWatcher(this, 2))

        tvSelectBank.setOnClickListener(CardFormClickListener(this, 1))
        btnContinue.setOnClickListener(CardFormClickListener(this, 2))

        loadBanksFromCache()
    }

    override fun f0(savedInstanceState: Bundle?): Dialog {
        val dialog = super.f0(savedInstanceState)
        // Full-size, screenshot-protected window; system bar appearance follows night mode
        dialog.window?.apply {
            setLayout(-1, -1)
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

            val isDark = (r().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            val style = androidx.core.view.e_2(this.decorView, 5)

            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM -> Y0_2(this, style)
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> X0_2(this, style)
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> V0_2(this, style)
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> U0_2(this, style)
                else -> T0_2(this, style)
            }.d(!isDark)

            o4.b(this, false)
        }
        return dialog
    }

    fun fetchBankList(data: String?, force: Boolean) {
        val activity = hostActivity ?: return
        // No bank request is launched for an activity that is finishing.
        if (activity.isFinishing) return
        E_2.f(a0_2.e(u()), null, LoadBanksContinuation(activity, this, force, data, null), 3)
    }

    fun parseBankList(list: JSONArray) {
        bankNames.clear()
        bankClientIds.clear()
        bankUris.clear()

        val currentLang = V().getSharedPreferences("app_settings", 0)
            .getString("app_language", null)
        // A missing or other stored language shows the plain name.
        val isRussian = currentLang == AppLanguage.RUSSIAN.code

        for (i in 0 until list.length()) {
            val bank = list.getJSONObject(i)
            val displayName = if (isRussian) {
                // A missing or blank nameRu falls back to name.
                bank.optString("nameRu").takeIf { !it.isBlank() } ?: bank.optString("name")
            } else {
                bank.optString("name")
            }
            bankNames.add(displayName)
            // optString adds an entry even for a missing key, so every bank grows all three lists
            // by one and they stay the same length.
            bankClientIds.add(bank.optString("clientId"))
            bankUris.add(bank.optString("uri"))
        }
    }

    fun loadBanksFromCache() {
        val activity = hostActivity ?: return
        // The forced fetch sits in finally, so it runs whether the cache is absent, unreadable or
        // parsed; parse errors are dropped. Without a host activity neither step runs.
        try {
            SupportedBanksStore.readCachedBanks(activity)?.let { parseBankList(JSONArray(it)) }
        } catch (e: Exception) {} finally {
            fetchBankList(null, true)
        }
    }
}
