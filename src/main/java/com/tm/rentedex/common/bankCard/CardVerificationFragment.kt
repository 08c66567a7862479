/*
 * Shows a full-screen, screenshot-blocked dialog that previews the card held in the
 * BankCardManager.instance session and asks for its CVC. onViewCreated binds the views, masks the
 * card number and colours the card by bank name. It also hooks the CVC field to a
 * MultiTextWatcher, hooks the confirm button to a PartClickListener, and posts a CardFlipRunnable
 * after 700 ms. flipCard turns the front face through two chained 350 ms halves. Closing the
 * dialog drops the session unless the OTP step has taken over, which SubmitCardCoroutine signals
 * through verificationShown.
 */
package com.tm.rentedex.common.bankCard

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat.Type
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment

import com.tm.rentedex.R
import com.tm.rentedex.businessAccount.MultiTextWatcher
import com.tm.rentedex.carProductPart.PartClickListener

import java.util.Locale

class CardVerificationFragment : DialogFragment() {


    /** UI refs */
    @JvmField var frontCardView: View? = null
    @JvmField var backCardView: View? = null
    @JvmField var cardFlipContainer: View? = null
    var expiryText: TextView? = null
    var ownerNameText: TextView? = null
    var cvcText: TextView? = null
    var cvcInput: EditText? = null

    /** The three CVC places on the card's back, filled as the code is typed. */
    var firstDigitView: TextView? = null
    var secondDigitView: TextView? = null
    var thirdDigitView: TextView? = null
    var confirmButton: Button? = null


    /** Handlers */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Held so that onDestroyView can remove it from mainHandler.
     */
    var flipRunnable: CardFlipRunnable? = null


    /** OTP */
    var verificationShown = false

    /**
     * The helper is created on first read; onDestroyView reads value, so a helper is built there
     * just to be cancelled if nothing used it earlier.
     */
    val viewModelLazy: Lazy<BankCardDialogHelper> = lazy { BankCardDialogHelper(this) }


    /* ---------- lifecycle ---------- */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This style, together with the MATCH_PARENT layout set in onCreateDialog, makes the
        // dialog fill the screen.
        setStyle(STYLE_NORMAL, R.style.FullscreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_card_verification, container, false)

    override fun onDestroyView() {
        flipRunnable?.let { mainHandler.removeCallbacks(it) }
        // Both are stopped here, while the views still exist and before the superclass tears them
        // down.
        viewModelLazy.value.cancel()
        super.onDestroyView()
    }



    /* ---------- view-setup ---------- */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onCreateDialog turns off decor fitting, so the root is padded by the system bar insets
        // to keep content from sitting under the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(view) { root, insets ->
            val bars = insets.getInsets(Type.systemBars())
            root.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            insets
        }

        val session = BankCardManager.instance
        // Without a session there is nothing to show; returning early leaves every view field
        // null, which flipCard's null guards tolerate.
        if (session == null) {
            dismiss()
            return
        }
        val options = session.options

        /* bind views */
        frontCardView = view.findViewById(R.id.cardFront)
        backCardView = view.findViewById(R.id.cardBack)
        cardFlipContainer = view.findViewById(R.id.flipperContainer)
        expiryText = view.findViewById(R.id.tv_expiry)
        ownerNameText = view.findViewById(R.id.tv_owner_name)
        cvcText = view.findViewById(R.id.tv_cvc)
        cvcInput = view.findViewById(R.id.et_cvc)
        firstDigitView = view.findViewById(R.id.cvcDigit1)
        secondDigitView = view.findViewById(R.id.cvcDigit2)
        thirdDigitView = view.findViewById(R.id.cvcDigit3)
        confirmButton = view.findViewById(R.id.btnConfirm)
        view.findViewById<ImageButton>(R.id.btnClose).setOnClickListener { dismiss() }
        val bankNameTv = view.findViewById<TextView>(R.id.tv_bank_name).apply {
            text = options.bankName.uppercase(Locale.ROOT)
        }
        val cardNumberTv = view.findViewById<TextView>(R.id.tv_card_number).apply {
            // Numbers of 16 or more characters show only positions 1–4 and 13–16, so
            // "1234567812345678" becomes "1234 **** **** 5678"; shorter numbers are shown whole.
            val masked = options.cardNumber.takeIf { it.length >= 16 }?.let { digits ->
                val first = digits.substring(0, 4)
                val last = digits.substring(12, 16)
                "$first **** **** $last"
            } ?: options.cardNumber
            text = masked
        }
        val holderNameTv = view.findViewById<TextView>(R.id.tv_card_holder).apply {
            text = options.holderName.uppercase(Locale.ROOT)
        }
        val expiryDateTv = view.findViewById<TextView>(R.id.tv_expiry_date).apply {
            text = options.expiryDate
        }
        // Both the back face and the flip container get the bank's colours.
        BankCardColors.paint(view.findViewById(R.id.cardBack), options.bankName)
        BankCardColors.paint(view.findViewById(R.id.flipperContainer), options.bankName)

        cvcInput?.addTextChangedListener(MultiTextWatcher(8, this))
        confirmButton?.setOnClickListener(PartClickListener(this, 13, session))
        flipRunnable = CardFlipRunnable(this, 0)
        // This runnable is posted on the front view's own queue rather than on mainHandler.
        frontCardView?.postDelayed(CardFlipRunnable(this, 1), 700L)
    }


    /* ---------- بقیه کد UI ---------- */
    override fun onCreateDialog(savedInstanceState: Bundle?) = super.onCreateDialog(savedInstanceState).apply {
        window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // FLAG_SECURE keeps the card details out of screenshots and out of display on
            // non-secure screens.
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
            // In day mode the status bar gets dark icons, and in night mode light ones.
            val isNight = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            WindowInsetsControllerCompat(this, decorView).apply {
                isAppearanceLightStatusBars = !isNight
            }
            WindowCompat.setDecorFitsSystemWindows(this, false)
        }
    }


    /*فلیپ کارت با انیمیشن چرخش سه‌بعدی */
    fun flipCard() {
        val front = frontCardView ?: return
        val back = backCardView ?: return
        val container = cardFlipContainer ?: return
        // resources needs an attached fragment, so a delayed flip that fires after detach stops
        // here.
        if (!isAdded) return
        val scale = resources.displayMetrics.density
        // A camera distance of 8000 dp, converted to pixels by the display density, keeps the
        // Y-axis rotation from looking stretched as it nears 90°.
        front.cameraDistance = 8000 * scale

        val firstHalf = ObjectAnimator.ofFloat(front, View.ROTATION_Y, 0f, 90f).apply {
            duration = 350
            interpolator = AccelerateDecelerateInterpolator()
        }
        val secondHalf = ObjectAnimator.ofFloat(front, View.ROTATION_Y, 90f, 180f).apply {
            duration = 350
            interpolator = AccelerateDecelerateInterpolator()
        }
        // Only the first half is started here; the second half is handed to the first half's
        // FlipAnimationListener along with the back face and container, and CardAnimationListener
        // listens to the second half.
        firstHalf.addListener(FlipAnimationListener(back, container, secondHalf, 1))
        secondHalf.addListener(CardAnimationListener(this, 1))
        firstHalf.start()
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        // نشست کارت فقط وقتی پاک شود که مرحله OTP شروع نشده باشد
        val otpActive = parentFragmentManager.findFragmentByTag("sms_code_verification_fragment") != null
        // SubmitCardCoroutine sets verificationShown and shows the OTP dialog under the tag
        // checked above, so either sign keeps BankCardManager.instance alive for the OTP step.
        if (!verificationShown && !otpActive) {
            BankCardManager.instance = null
        }
    }

    companion object {
        /* ---------- pulse animation ---------- */
        fun createPulseAnimator(target: View): AnimatorSet {
            // Scales both axes from 1 to 2.5 and back over 700 ms, and the overshoot interpolator
            // can push the peak past 2.5. The returned set is not started, so the caller must
            // start it.
            val scaleX = ObjectAnimator.ofPropertyValuesHolder(
                target,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 2.5f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 2.5f, 1f)
            ).apply {
                duration = 700
                interpolator = OvershootInterpolator()
            }
            return AnimatorSet().apply { play(scaleX) }
        }
    }
}
