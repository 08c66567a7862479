/*
 * Checks the name typed into the save search dialog and starts the save when it is not empty. The
 * text is trimmed first. An empty or blank name shows a short toast and does not close the dialog
 * here. Otherwise a SaveSearchNameContinuation receives the repository, search type, name, source,
 * activity, dialog, callback and binding, and it is launched in the activity's lifecycle scope.
 */
package com.tm.rentedex.carProduct.search;

import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.ui.binding.CheckboxFormBinding;

import kotlin.jvm.functions.Function2;
import com.tm.rentedex.R;

public final class SearchSubmitListener implements View.OnClickListener {
    public final FragmentActivity fragment;
    public final CheckboxFormBinding input;
    public final Function2 callback;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final SearchType dialogHost;
    public final String source;
    public final SavedSearchRepository viewModel;

    public SearchSubmitListener(CheckboxFormBinding checkboxFormBinding, FragmentActivity activity, SavedSearchRepository savedSearchRepository, SearchType searchType, String source, androidx.appcompat.app.AlertDialog alertDialog, Function2 function2) {
        this.input = checkboxFormBinding;
        this.fragment = activity;
        this.viewModel = savedSearchRepository;
        this.dialogHost = searchType;
        this.source = source;
        this.dialog = alertDialog;
        this.callback = function2;
    }

    @Override
    public final void onClick(View view) {
        String name;
        Editable text = this.input.inputField.getText();
        // A null Editable gives a null name, which becomes "" below. For example, "  my cars  "
        // becomes "my cars", while "   " becomes "" and triggers the toast.
        if (text == null || (name = text.toString()) == null) {
            name = null;
        } else {
            name = kotlin.text.StringsKt.trim((CharSequence) name).toString();
        }
        if (name == null) {
            name = "";
        }
        // Because the save runs in the activity's lifecycleScope, it is cancelled if the activity
        // is destroyed before it completes.
        if (name.length() == 0) {
            Toast.makeText(this.fragment, R.string.saved_search_name_empty, Toast.LENGTH_SHORT).show();
        } else {
            // The processed name is passed, not the raw Editable, along with every held value.
            SaveSearchNameContinuation task = new SaveSearchNameContinuation(this.viewModel, this.dialogHost, name, this.source, this.fragment, this.dialog, this.callback, this.input); kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.fragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> task.run(cont));
        }
    }
}
