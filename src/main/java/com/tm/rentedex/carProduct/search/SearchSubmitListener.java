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

    /**
     * The second argument is the activity and becomes the field named fragment; argument order
     * differs from field order.
     */
    public SearchSubmitListener(CheckboxFormBinding checkboxFormBinding, FragmentActivity activity, SavedSearchRepository savedSearchRepository, SearchType searchType, String str, androidx.appcompat.app.AlertDialog alertDialog, Function2 function2) {
        this.input = checkboxFormBinding;
        this.fragment = activity;
        this.viewModel = savedSearchRepository;
        this.dialogHost = searchType;
        this.source = str;
        this.dialog = alertDialog;
        this.callback = function2;
    }

    @Override
    public final void onClick(View view) {
        String str;
        Editable text = this.input.inputField.getText();
        if (text == null || (str = text.toString()) == null) {
            str = null;
        } else {
            str = kotlin.text.StringsKt.trim((CharSequence) str).toString();
        }
        // A missing Editable or text becomes an empty string, so it takes the empty-name branch.
        if (str == null) {
            str = "";
        }
        // An empty name only shows a toast; nothing is launched and the dialog is left untouched.
        if (str.length() == 0) {
            Toast.makeText(this.fragment, R.string.saved_search_name_empty, 0).show();
        } else {
            // The processed name str is passed, not the raw Editable, along with every held value.
            SaveSearchNameContinuation task = new SaveSearchNameContinuation(this.viewModel, this.dialogHost, str, this.source, this.fragment, this.dialog, this.callback, this.input); kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.fragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> task.run(cont));
        }
    }
}
