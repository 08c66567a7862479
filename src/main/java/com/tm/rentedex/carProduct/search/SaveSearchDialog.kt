/*
 * Inflates the dialog layout, fills the name and notify box from the arguments, and wires three
 * listeners: the box, the rules link and the Save button. The box listener and the Save listener
 * are separate objects built on the same binding, so both see the same name field and box. The
 * Save button is wired only after show(), because the dialog creates its buttons there.
 */
package com.tm.rentedex.carProduct.search

import android.content.DialogInterface
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.ui.binding.CheckboxFormBinding
import com.google.android.material.checkbox.MaterialCheckBox
import com.tm.rentedex.R
import com.tm.rentedex.carProduct.search.SavedSearchRepository
import com.tm.rentedex.carProduct.search.SearchCheckedListener
import com.tm.rentedex.carProduct.search.SearchSubmitListener
import com.tm.rentedex.carProduct.search.SearchToggleHandler
import com.tm.rentedex.carProduct.search.SearchType
import com.tm.rentedex.settings.SettingsStore
import kotlin.jvm.internal.Ref

/** The dialog that saves a search, or renames an already saved one. */
object SaveSearchDialog {

    /**
     * Asks for the name of the search of [type] with [params] (filled with [name]) and whether it
     * notifies ([notify]). Ticking the box first asks for the notification permission
     * ([requestPermission]) and then checks the notification rules. Save hands the name and the
     * box to [onSubmit] once no other saved search ([repository], [searchId] being the search
     * edited, if any) has that name.
     */
    @JvmStatic
    fun show(
        activity: FragmentActivity,
        name: String,
        notify: Boolean,
        type: SearchType,
        params: Map<String, String>,
        searchId: String?,
        repository: SavedSearchRepository,
        requestPermission: (SearchToggleHandler) -> Unit,
        onSubmit: (String, Boolean) -> Unit,
    ) {
        val root = LayoutInflater.from(activity).inflate(R.layout.save_search_dialog, null, false) as LinearLayout
        val rules = root.findViewById<TextView>(R.id.save_search_rules)
        val binding = CheckboxFormBinding(
            root,
            root.findViewById(R.id.save_search_title),
            root.findViewById<EditText>(R.id.save_search_name),
            root.findViewById<MaterialCheckBox>(R.id.save_search_notify),
            rules,
        )
        binding.inputField.setText(name)
        // Puts the cursor after the prefilled name so typing appends to it.
        binding.inputField.setSelection(name.length)
        binding.checkBox.isChecked = notify
        // One settings store serves both the box listener and the rules link.
        val settings = SettingsStore(activity)
        binding.checkBox.setOnCheckedChangeListener(
            SearchCheckedListener(Ref.BooleanRef(), requestPermission, binding, activity, type, params, settings)
        )
        rules.setOnClickListener {
            // The rule stored for this type in the app's language wins. The built-in string is
            // shown only when nothing is stored.
            val text = SavedSearchRuleTexts.localizedRuleText(settings, type) ?: activity.getString(R.string.saved_search_notify_rule)
            AlertDialog.Builder(activity).setMessage(text).setPositiveButton(android.R.string.ok, null).show()
        }
        // Save gets a null listener here so its real handler can be attached to the button itself
        // below. A handler set through the builder would close the dialog on every tap, even when
        // the name is taken.
        val dialog = AlertDialog.Builder(activity)
            .setView(root)
            .setPositiveButton(R.string.save_search_save, null)
            .setNegativeButton(R.string.save_search_cancel, null)
            .create()
        dialog.show()
        // A new search has no id, so null becomes an empty string here.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
            SearchSubmitListener(binding, activity, repository, type, searchId.orEmpty(), dialog, onSubmit)
        )
    }
}
