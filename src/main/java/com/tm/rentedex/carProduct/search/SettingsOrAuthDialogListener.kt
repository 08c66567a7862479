/*
 * Handles a dialog button with one of two actions picked by kind. onClick ignores both the dialog
 * and which. For kind 0 it builds a notification-settings intent that depends on the API level.
 * For any other kind it chooses between the saved-accounts list and sign-in, both with
 * AccountOrigin.StayOnScreen.
 */
package com.tm.rentedex.carProduct.search

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.fragment.app.FragmentActivity
import app.rentedex.support.RentedexUtil
import com.tm.rentedex.settings.SettingsStore
import com.tm.rentedex.user.AccountOrigin
import app.util.AppHelpers

/**
 * Обработчик кнопки диалога: при kind == 0 открывает настройки уведомлений приложения,
 * иначе — список сохранённых аккаунтов или экран входа.
 */
class SettingsOrAuthDialogListener(
	val context: Context,
	val kind: Int
) : DialogInterface.OnClickListener {
	override fun onClick(dialog: DialogInterface, which: Int) {
		val context = this.context

		when (kind) {
			0 -> {
				val intent =
					if (Build.VERSION.SDK_INT >= 26) {
						Intent("android.settings.APP_NOTIFICATION_SETTINGS")
							.putExtra("android.provider.extra.APP_PACKAGE",
								context.packageName
							)
					} else {
						Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
							Uri.fromParts("package", context.packageName, null))
					}

				context.startActivity(intent)
			}
			else -> {
				val accountOrigin = AccountOrigin.StayOnScreen

				// The saved-accounts list needs a FragmentActivity; if the context is not one, or
				// no accounts are saved, sign-in starts from the plain context.
				val activity = context as? FragmentActivity
				val settings = SettingsStore(context)

				if (activity != null && settings.getSavedAccounts().isNotEmpty()) {
					AppHelpers.showSavedAccounts(activity, accountOrigin, null)
				} else {
					RentedexUtil.startUserAuth(context, accountOrigin, null)
				}
			}
		}
	}
}
