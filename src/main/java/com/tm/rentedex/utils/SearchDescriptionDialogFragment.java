/*
 * Untitled dialog showing a fixed search-description layout. It closes when its OK button is
 * tapped, when it pauses, or when it is recreated from saved state.
 */
package com.tm.rentedex.utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.tm.rentedex.R;

public class SearchDescriptionDialogFragment extends DialogFragment {

    public SearchDescriptionDialogFragment() {
        // Setting the style in the constructor makes it apply before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppDialogTheme);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A non-null saved state means the fragment was restored after recreation, so it closes
        // instead of showing again.
        if(savedInstanceState!=null){
            dismiss();
        }
        
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_search_description, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button okBtn = view.findViewById(R.id.ok_button);
        okBtn.setOnClickListener(v-> SearchDescriptionDialogFragment.this.dismiss());

    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen, even briefly, closes the dialog, so it never stays open past a
        // pause.
        dismiss();
    }
}
