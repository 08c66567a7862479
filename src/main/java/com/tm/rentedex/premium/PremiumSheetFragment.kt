/*
 * Shows a full-height bottom sheet that lists premium plans and features, lets the user pick one
 * plan, and shows whether premium is active and until when. On view creation it first fills the
 * lists from a cached catalog string. It then launches LoadPremiumPlans on the view's lifecycle
 * scope, telling it whether cached content is already on screen. Every catalog goes through
 * updatePremiumState, which stores it, settles the selection, rebuilds the plan and feature rows,
 * and refreshes the header and action button. All view access uses binding!!, so these methods
 * must only run between onCreateView and onDestroyView.
 */
package com.tm.rentedex.premium

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog as BaseBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tm.rentedex.R
import com.tm.rentedex.otherProduct.OtherProductHelper
import com.tm.rentedex.settings.SettingsStore
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Locale

class PremiumSheetFragment : BaseBottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; any method that reads it outside that
     * window throws.
     */
    var binding: PremiumSheetBinding? = null
    /**
     * Id of the chosen plan; while null, the action button is disabled and drawn at half opacity.
     */
    @JvmField var selectedId: String? = null
    /**
     * Dismissed and cleared in onDestroyView, so the dialog is not left showing over a destroyed
     * view.
     */
    @JvmField var alertDialog: AlertDialog? = null

    /**
     * Lazy, so requireContext runs only on first use, once the fragment is attached.
     */
    @JvmField val settingsLazy = lazy { SettingsStore(requireContext()) }

    val prefsLazy = lazy { PremiumRepository(requireContext()) }

    /**
     * Starts empty, so hasCachedContent stays false until a catalog has actually been applied.
     */
    private var premiumState = PremiumCatalog(emptyList(), emptyList())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return PremiumSheetBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        alertDialog?.dismiss()
        alertDialog = null
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        (dialog as? BaseBottomSheetDialog)?.apply {
            findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.apply {
                // A MATCH_PARENT height, together with isFitToContents false, lets the sheet
                // expand to the full screen.
                layoutParams = layoutParams.also { it.height = ViewGroup.LayoutParams.MATCH_PARENT }
                BottomSheetBehavior.from(this).apply {
                    isFitToContents = false
                    isHideable = true
                    // Skipping the collapsed state means a downward swipe hides the sheet instead
                    // of stopping at a peek height.
                    skipCollapsed = true
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.dialogClose.setOnClickListener {
            dismiss()
        }

        binding!!.dialogCancel.setOnClickListener(PremiumClickListener(this, 1))

        // Runs before any catalog is loaded; if there is no selection yet, the button starts
        // disabled.
        updateEndingDate()

        // Show the cached catalog right away, if there is one
        prefsLazy.value.settings.prefs.getString("premiumTypes", null)?.takeIf { it.isNotBlank() }?.let {
            // If parsing returns null, the cached string is ignored and the state stays empty.
            prefsLazy.value.parsePremiumTypes(it)?.let { savedCatalog ->
                updatePremiumState(savedCatalog)
            }
        }

        // Computed after the cache is applied, so it is true only when the cache yielded at least
        // one feature or plan.
        val hasCachedContent = premiumState.features.isNotEmpty() || premiumState.plans.isNotEmpty()
        binding!!.premiumLoading.visibility = if (hasCachedContent) View.GONE else View.VISIBLE

        // The error dialog appears only when nothing was cached. With cached content shown, a
        // failed fetch leaves it in place silently; the spinner is hidden either way.
        viewLifecycleOwner.lifecycleScope.launch {
            LoadPremiumPlans(this@PremiumSheetFragment, hasCachedContent).run()
        }
    }

    override fun getTheme(): Int = R.style.ModalDialog_BottomSheet

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BaseBottomSheetDialog(requireContext(), theme)
    }

    private fun createDivider(): View {
        return View(requireContext()).apply {
            // Gives one dp rounded down, with a floor of 1px: a density of 2.625 gives 2px, and
            // 0.75 gives 1px.
            val heightInPx = resources.displayMetrics.density.toInt().coerceAtLeast(1)
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                heightInPx
            )
            setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.divider_dim))
        }
    }

    /**
     * Sets the title, the ending-date line and the button label from the stored premium data. It
     * finishes by enabling the button according to selectedId, so it must run after the selection
     * changes.
     */
    private fun updateEndingDate() {
        val premiumDate = settingsLazy.value.getPremiumData()
        if (premiumDate == null) {
            binding!!.dialogTitle.setText(R.string.menu_title_premium_inactive)
            binding!!.premiumEndingDate.visibility = View.GONE
            binding!!.dialogCancel.setText(R.string.btn_premium_activate)
        } else {
            binding!!.dialogTitle.setText(R.string.premiumActive)
            // optString returns an empty string for a missing key and the text "null" for a JSON
            // null. The filter below drops both, which hides the date line.
            val dateString: String? = try {
                JSONObject(premiumDate).optString("endingDate")
            } catch (_: Throwable) {
                null
            }
            // Reformat the date when it parses, otherwise show the raw value
            val displayDate = dateString?.trim()?.takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }?.let { raw ->
                val date = DATE_FORMATS.firstNotNullOfOrNull { format ->
                    runCatching {
                        // Formats are tried in DATE_FORMATS order and the first that parses wins.
                        // Non-lenient parsing makes an impossible day fail instead of rolling over
                        // into the next month.
                        SimpleDateFormat(format, Locale.ENGLISH).apply { isLenient = false }.parse(raw)
                    }.getOrNull()
                }
                if (date != null) {
                    // The parsed date is rewritten as a yyyy-MM-dd key for OtherProductHelper. If
                    // that call throws or returns null, the raw string is shown instead.
                    val storageFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                    val formattedKey = storageFormatter.format(date)
                    runCatching {
                        OtherProductHelper.formatDate(requireContext(), formattedKey)
                    }.getOrNull() ?: raw
                } else {
                    raw
                }
            }

            binding!!.premiumEndingDate.visibility = if (displayDate != null) View.VISIBLE else View.GONE
            displayDate?.let {
                binding!!.premiumEndingDate.text = getString(R.string.premiumUntil, it)
            }
            binding!!.dialogCancel.setText(R.string.premiumExtend)
        }
        binding!!.dialogCancel.isEnabled = selectedId != null
        binding!!.dialogCancel.alpha = if (selectedId != null) 1.0f else 0.5f
    }

    /**
     * Rebuilds every plan row from premiumState. The only thing a row click does is update
     * selectedId and rerun this method, so the icons always match the selection.
     */
    private fun populateProducts() {
        binding!!.premiumPlans.removeAllViews()
        binding!!.premiumPlans.visibility = if (premiumState.plans.isNotEmpty()) View.VISIBLE else View.GONE

        premiumState.plans.forEachIndexed { index, product ->
            if (index > 0) {
                binding!!.premiumPlans.addView(createDivider())
            }

            val itemView = layoutInflater.inflate(R.layout.premium_plan_item, binding!!.premiumPlans, false)
            val selectionImage = itemView.findViewById<ImageView>(R.id.premiumPlanSelection)
            val headerText = itemView.findViewById<TextView>(R.id.premiumPlanHeader)
            val subtitleText = itemView.findViewById<TextView>(R.id.premiumPlanSubtitle)

            // Falls back to the plan name when typeName is blank.
            headerText.text = product.typeName.ifBlank { product.name }
            subtitleText.text = product.price
            selectionImage.setImageResource(
                when (selectedId) {
                    product.id -> R.drawable.ic_done_circle
                    else -> R.drawable.ic_checkbox_circle_line
                }
            )

            itemView.setOnClickListener {
                selectedId = product.id
                populateProducts()
                // Enabled directly, because the rebuild above does not touch the button.
                binding!!.dialogCancel.isEnabled = true
                binding!!.dialogCancel.alpha = 1.0f
            }

            binding!!.premiumPlans.addView(itemView)
        }
    }

    /**
     * Replaces the whole catalog and redraws both lists, so repeated calls with a cached and then
     * a fetched catalog do not duplicate rows.
     */
    fun updatePremiumState(catalog: PremiumCatalog) {
        premiumState = catalog

        // Keep the current selection if it still exists, else take the default or the first plan
        if (selectedId == null || catalog.plans.none { it.id == selectedId }) {
            // With plans A and B, where B is the default, and a previous selection no longer in
            // the list, this picks B. With no default it picks A. With no plans it gives null,
            // which disables the button.
            selectedId = catalog.plans.firstOrNull { it.isDefault }?.id ?: catalog.plans.firstOrNull()?.id
        }

        populateProducts()

        binding!!.premiumFeatures.removeAllViews()
        binding!!.premiumFeatures.visibility = if (catalog.features.isNotEmpty()) View.VISIBLE else View.GONE

        catalog.features.forEachIndexed { index, featureText ->
            if (index > 0) {
                binding!!.premiumFeatures.addView(createDivider())
            }

            val featureView = layoutInflater.inflate(R.layout.premium_plan_feature, binding!!.premiumFeatures, false)
            val iconView = featureView.findViewById<ImageView>(R.id.icon)
            val textView = featureView.findViewById<TextView>(R.id.feature)
            textView.text = featureText

            // Features beyond the seven icons reuse the last one; for example, index 8 gets the
            // last icon.
            val iconRes = LEVEL_ICONS.getOrElse(index) { LEVEL_ICONS.last() }
            iconView.setImageResource(iconRes)
            binding!!.premiumFeatures.addView(featureView)
        }
        // Refreshes the button, because the selection may have changed above.
        updateEndingDate()
    }

    companion object {
        @JvmField
        val DATE_FORMATS = listOf("dd.MM.yyyy", "yyyy-MM-dd")

        private val LEVEL_ICONS = intArrayOf(
            R.drawable.ic_premium_level_1,
            R.drawable.ic_premium_level_5,
            R.drawable.ic_premium_level_6,
            R.drawable.ic_premium_level_3,
            R.drawable.ic_premium_level_a,
            R.drawable.ic_premium_level_4,
            R.drawable.ic_premium_level_b
        )

        /**
         * Returns without showing anything when the fragment is not added, because requireContext
         * would throw then.
         */
        fun showErrorDialog(context: PremiumSheetFragment, message: String) {
            if (!context.isAdded) return

            val dialogBuilder = androidx.appcompat.app.AlertDialog.Builder(context.requireContext())
            dialogBuilder.setMessage(message)
            dialogBuilder.setPositiveButton(R.string.ok, null).show()
        }
    }
}
