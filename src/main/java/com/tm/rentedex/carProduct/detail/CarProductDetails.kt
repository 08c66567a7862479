/*
 * Activity that shows one car product by hosting CarProductDetailFragment. newIntent puts the
 * product id, the showSimilars flag and the similar depth into the intent as extras. The activity
 * reads them back lazily through CarProductIntentReader, selected by small integer keys, and casts
 * each result to its type. onCreate first lets TaskRootGuard relaunch the screen if it needs to,
 * closes itself when the id is blank, and adds the fragment only on a fresh start, passing the
 * same values plus embedded=false.
 */
package com.tm.rentedex.carProduct.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.tm.rentedex.notification.TaskRootGuard
import com.tm.rentedex.BaseLocalizedActivity
import com.tm.rentedex.R

/** Детальный экран товара: хост для [CarProductDetailFragment]. */
class CarProductDetails: BaseLocalizedActivity() {

    /**
     * KEY_* are selectors passed to CarProductIntentReader, not the names of the extras.
     */
    companion object{
        private const val ZERO = 0
        private const val KEY_PRODUCT_ID = 0
        private const val KEY_SHOW_SIMILARS = 1
        private const val KEY_SIMILAR_DEPTH = 2

        /** Opens the detail of car [productId]; [similarDepth] counts how deep similar cars are nested. */
        @JvmStatic
        fun newIntent(context: Context, productId: String, showSimilars: Boolean, similarDepth: Int): Intent =
            Intent(context, CarProductDetails::class.java)
                .putExtra("car_product_id", productId)
                .putExtra("showSimilars", showSimilars)
                .putExtra("similarDepth", similarDepth)

        /**
         * Same intent as newIntent, under a second name.
         */
        @JvmStatic
        fun generateCarIntent(context: Context, productId: String, showSimilars: Boolean, similarDepth: Int): Intent =
            newIntent(context, productId, showSimilars, similarDepth)
    }

    /**
     * The hard cast means the reader must return a String for KEY_PRODUCT_ID; the read happens on
     * first access in onCreate.
     */
    private val productId: String by lazy {
        CarProductIntentReader(this, KEY_PRODUCT_ID)() as String
    }
    private val showSimilars: Boolean by lazy {
        CarProductIntentReader(this, KEY_SHOW_SIMILARS)() as Boolean
    }
    private val similarDepth: Int by lazy {
        CarProductIntentReader(this, KEY_SIMILAR_DEPTH)() as Int
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the guard reports a relaunch, onCreate stops before the layout is set.
        if (TaskRootGuard.relaunchAboveMain(this)) return
        // This is the first access to productId, so the lazy intent read happens here.
        if (productId.isBlank()) {
            // Без id товара открывать Activity нет смысла → сразу закрываемся.
            finish(); return
        }
        setContentView(R.layout.activity_car_product_details)
        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would create a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.fragment_container, CarProductDetailFragment().apply {
                    arguments = bundleOf(
                        "car_product_id" to this@CarProductDetails.productId,
                        "showSimilars" to this@CarProductDetails.showSimilars,
                        "embedded" to false,
                        "similarDepth" to this@CarProductDetails.similarDepth
                    )
                })
            }.commit()
        }
    }
}
