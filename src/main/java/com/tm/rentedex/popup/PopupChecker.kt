package com.tm.rentedex.popup

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PopupChecker(
    val fragment: FragmentActivity
) {
    val popupRepository: PopupSettingsManager = PopupSettingsManager(fragment)
    val adConfig = popupRepository

    private var popupJob: Job? = null
    private var historyJob: Job? = null
    private var advPopupJob: Job? = null
    private var lastAdCode: String? = null

    fun checkAdvPopup() {
        // Проверка текущего кода
        val adPopupCode = adConfig.popupAdv ?: return

        // Проверка: не открыт ли уже диалог
        val alreadyDisplayed = fragment.supportFragmentManager
            .findFragmentByTag("popup_adv") != null
        if (alreadyDisplayed) return

        // Если корутина ещё активна и код не изменился — не запускаем заново
        if (advPopupJob?.isActive == true && lastAdCode == adPopupCode) return

        // Отменяем старую и запускаем новую корутину
        advPopupJob?.cancel()
        lastAdCode = adPopupCode
        // lifecycleScope cancels this job when the fragment is destroyed. A later call with the
        // same code while the job runs returns early. A new code cancels and replaces the job.
        advPopupJob = fragment.lifecycleScope.launch {
            showPopup(adPopupCode)
        }
    }
}
