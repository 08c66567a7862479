/*
 * Wraps the dialog_progress_result layout, whose root must be a NestedScrollView, and exposes that
 * root with five child views. inflate is the only entry point: it inflates the layout without a
 * parent and hands it to the private constructor, so an existing view cannot be wrapped.
 */
package com.tm.rentedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.tm.rentedex.R;

/**
 * The app's progress-and-result dialog (dialog_progress_result): a spinner while a listing action
 * runs, then its title, message and an OK button.
 */
public final class DialogProgressResultBinding implements ViewBinding {
    public final NestedScrollView root;
    /**
     * The same object as root, not a separate view.
     */
    public final NestedScrollView container;
    public final ImageButton closeButton;
    public final CircularProgressIndicator progressIndicator;
    public final TextView titleText;
    public final TextView messageText;
    public final TextView doneButton;

    private DialogProgressResultBinding(View view) {
        // The cast throws ClassCastException if the layout's root is not a NestedScrollView.
        root = (NestedScrollView) view;
        container = root;
        // Plain findViewById with no check: a field stays null when the tree has no view with that
        // id, and nothing is thrown here.
        closeButton = view.findViewById(R.id.progressResultClose);
        progressIndicator = view.findViewById(R.id.progressResultIndicator);
        titleText = view.findViewById(R.id.progressResultTitle);
        messageText = view.findViewById(R.id.progressResultMessage);
        doneButton = view.findViewById(R.id.progressResultDone);
    }

    @Override
    public NestedScrollView getRoot() {
        return root;
    }

    public static DialogProgressResultBinding inflate(LayoutInflater inflater) {
        return new DialogProgressResultBinding(inflater.inflate(R.layout.dialog_progress_result, null, false));
    }
}
