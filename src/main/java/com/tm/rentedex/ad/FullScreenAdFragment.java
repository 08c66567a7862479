/*
 * Shows a dialog fragment that inflates a full-screen ad layout, removes the dialog's title bar
 * and hides the host activity's status bar once its view exists. onCreateDialog shapes the window,
 * onCreateView supplies the content, and onViewCreated hides the status bar before handing on to
 * the base class.
 */
package com.tm.rentedex.ad;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.tm.rentedex.R;

public class FullScreenAdFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.full_screen_view_ad, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        hideStatusBar();
        super.onViewCreated(view, savedInstanceState);
    }

    private void hideStatusBar() {
        // View.INVISIBLE has the value 4, the same bit as SYSTEM_UI_FLAG_FULLSCREEN, so this call
        // hides the status bar; it acts on the host activity's window, not the dialog's.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.INVISIBLE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestWindowFeature must run before any content is set on the dialog, so it is called
        // here before the dialog is returned.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // this removes the title bar
        return dialog;
    }

}
