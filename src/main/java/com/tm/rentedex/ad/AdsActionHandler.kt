/*
 * One callable that runs one of three actions, chosen by kind. Kind 0 binds a loaded banner
 * drawable, kind 1 forwards upload progress and kind 2 stores a city choice. The four constructor
 * values are untyped, and each branch casts them to what its kind needs. A mismatched combination
 * therefore throws ClassCastException only when invoke runs. The secondary constructor builds kind
 * 2 from typed arguments.
 */
package com.tm.rentedex.ad

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.ui.binding.CompactIconTextBinding
import com.tm.rentedex.search.CommonSearchCityCard
import com.tm.rentedex.common.city.CitySelection
import com.tm.rentedex.common.upload.PhotoUploader
import com.tm.rentedex.common.upload.ProgressFractionCoroutine
import com.tm.rentedex.common.upload.UploadCallbacks
import com.tm.rentedex.common.upload.UploadResults
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.launch

class AdsActionHandler(
    private val target: Any?,
    private val onFinished: Any?,
    private val payload: Any?,
    private val listener: Any?,
    private val kind: Int,
) : (Any?) -> Any? {
    /**
     * Every branch returns Unit. A kind other than 0, 1 or 2 does nothing.
     */
    override fun invoke(resource: Any?): Any? = when (kind) {
        // The roles here are an ImageView target, an onFinished loaded callback, a BannerSlide
        // payload and an optional viewed listener. This matches the success path of showSlide.
        0 -> {
            val drawable = resource as Drawable
                ; (target as ImageView).setImageDrawable(drawable)
            if (drawable is Animatable) drawable.start() // animated drawables (e.g. GIFs) start playing
            (onFinished as () -> Unit).invoke()
            val id = (payload as BannerSlide).advId
            if (id != null) (listener as ((Any?) -> Unit)?)?.invoke(id)
            Unit
        }

        1 -> {
            // The resource is a whole percent, for example 45, which is passed on as 0.45f.
            val pct = resource as Int
            (target as PhotoUploader).scope.launch(
                block = ProgressFractionCoroutine(target, onFinished as String, payload as UploadResults, pct.toFloat() / 100f, listener as UploadCallbacks)
            )
            Unit
        }

        2 -> {
            val selection = resource as CitySelection
            val activity = target as androidx.appcompat.app.AppCompatActivity
            // When the activity is finishing or destroyed, neither the settings nor the card
            // change, and no callback runs.
            if (!activity.isFinishing && !activity.isDestroyed) {
                val settingsStore = payload as SettingsStore
                // An empty city id means any city, so null is passed for all four keys.
                val isAnyCity = selection.isCityIdEmpty()
                settingsStore.setOrRemovePref("commonSearchCityId", if (isAnyCity) null else selection.cityId)
                settingsStore.setOrRemovePref("commonSearchCityName", if (isAnyCity) null else selection.cityName)
                settingsStore.setOrRemovePref("commonSearchSubCityIds", if (isAnyCity) null else selection.subCityIds)
                settingsStore.setOrRemovePref("commonSearchCityLabel", if (!isAnyCity) selection.cityLabel else null)
                val onCitySelected = onFinished as () -> Unit
                // The card is rebound only after the four settings are written. The same callback
                // is then invoked directly.
                CommonSearchCityCard.bind(activity, listener as CompactIconTextBinding, onCitySelected)
                onCitySelected.invoke()
            }
            Unit
        }

        else -> Unit
    }

    // Common search city picker: stores the chosen city and refreshes the city card.
    constructor(activity: androidx.appcompat.app.AppCompatActivity, settingsStore: SettingsStore, cityCard: CompactIconTextBinding, onPreCitySelected: () -> Unit) :
            this(activity, onPreCitySelected, settingsStore, cityCard, 2)
}
