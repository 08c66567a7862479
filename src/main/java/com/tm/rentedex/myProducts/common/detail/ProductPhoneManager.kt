package com.tm.rentedex.myProducts.common.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.LifecycleCoroutineScope
import com.tm.rentedex.common.PhoneInputFormatter
import com.tm.rentedex.user.UserPhoneRepository
import databinding.ItemProductPhoneBinding

/**
 * Управляет показом и состоянием подтверждения телефонов в форме объявления.
 *
 * @param context Контекст приложения или вью.
 */
class ProductPhoneManager(context: Context) {
    val repository: UserPhoneRepository = UserPhoneRepository(context.applicationContext)
    val controllers: ArrayList<ProductPhoneController> = ArrayList()
    /**
     * Holds normalized phones. clearControllers never empties it, so a phone added here stays
     * hidden for the life of this manager.
     */
    val shownPhones: LinkedHashSet<String> = LinkedHashSet()
    var lastState: Pair<List<String>?, Set<String>>? = null

    /**
     * Добавляет строку телефона для подтверждения в контейнер формы.
     *
     * @param container Контейнер, куда добавляется вью.
     * @param phone Телефон без кода страны.
     * @param statuses Телефоны из объявления, требующие подтверждения.
     * @param lifecycleOwner Scope для корутин контроллера.
     */
    fun addPhoneView(
        container: LinearLayout,
        phone: String,
        statuses: List<String>,
        lifecycleOwner: LifecycleCoroutineScope,
    ) {
        val normalizedPhone = PhoneInputFormatter.normalizePhone(phone)
        // The same phone never gets a second row.
        if (shownPhones.contains(normalizedPhone)) {
            return
        }
        // statuses must use the same normalized format as PhoneInputFormatter, or no row is shown.
        val isUnconfirmed = statuses.toSet().contains(normalizedPhone)
        if (!isUnconfirmed) {
            return
        }
        val binding = ItemProductPhoneBinding.inflate(
            LayoutInflater.from(container.context),
            container,
            false,
        )
        container.addView(binding.root)
        val controller = ProductPhoneController(
            phone = normalizedPhone,
            binding = binding,
            lifecycleOwner = lifecycleOwner,
            repository = repository,
            onConfirmed = { confirmedPhone ->
                shownPhones.add(confirmedPhone)
            },
        )
        binding.root.visibility = View.VISIBLE
        binding.sendCodeButton.visibility = View.VISIBLE
        binding.productFormPhoneConfirmCode.visibility = View.GONE
        binding.sendCodeButton.setOnClickListener { controller.requestCode() }
        binding.changePhoneButton.setOnClickListener { controller.resetState() }
        binding.resendButton.setOnClickListener {
            // This repeats the button's enabled state, so a click that is already queued cannot
            // start a second request.
            if (controller.resendReady && !controller.sending) {
                controller.requestCode()
            }
        }
        binding.codeInput.addTextChangedListener { text ->
            // Код, введённый полностью, отправляется сразу
            if (!controller.suppressTextWatcher && text?.count { it.isDigit() } == controller.codeLength) {
                controller.verifyCode()
            }
        }
        binding.root.addOnAttachStateChangeListener(
            object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                }

                override fun onViewDetachedFromWindow(v: View) {
                    // Stops ticking while detached. Nothing restarts it on attach, so the
                    // countdown resumes only when updateCountdown next runs.
                    controller.handler.removeCallbacks(controller.tickRunnable)
                }
            },
        )
        controllers.add(controller)
    }

    /**
     * Обновляет список телефонов формы и сбрасывает состояние, если список изменился.
     *
     * @param phones Текущие телефоны формы.
     * @param statuses Телефоны из объявления, требующие подтверждения.
     * @return true, если список был изменен и контроллеры сброшены.
     */
    fun updatePhones(phones: List<String>?, statuses: List<String>): Boolean {
        // statuses are compared as a set, so order and duplicates do not count. phones are
        // compared as a list, so reordering counts as a change.
        val currentState = Pair(phones, statuses.toSet())
        if (currentState == lastState) {
            return false
        }
        clearControllers()
        // Must follow clearControllers, which resets lastState to null.
        lastState = currentState
        return true
    }

    /**
     * Останавливает и очищает контроллеры и сбрасывает последнее состояние.
     */
    /** The name the detail tabs call [clearControllers] by when their view goes. */
    fun release() = clearControllers()

    fun clearControllers() {
        for (controller in controllers) {
            // disposed is set first, so coroutines still running and queued ticks return without
            // touching these views.
            controller.disposed = true
            controller.handler.removeCallbacks(controller.tickRunnable)
            controller.pendingCall?.cancel()
            controller.pendingCall = null
            controller.pendingCode = null
        }
        controllers.clear()
        lastState = null
    }
}
