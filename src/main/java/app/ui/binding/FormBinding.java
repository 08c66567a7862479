/*
 * Gathers the views of a form: a title and subtitle, six text inputs, a progress bar and two
 * message texts. It never looks views up itself; the caller passes them in ready-made.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class FormBinding implements androidx.viewbinding.ViewBinding {
    public final TextView titleView;
    public final TextView subtitleView;
    public final EditText nameInput;
    public final EditText emailInput;
    public final EditText phoneInput;
    public final EditText addressInput;
    public final EditText noteInput;
    public final EditText codeInput;
    public final ProgressBar progressBar;
    public final TextView messageView, statusView;

    public FormBinding(TextView titleView, TextView subtitleView, EditText nameInput, EditText emailInput, EditText phoneInput, EditText addressInput, EditText noteInput, EditText codeInput, ProgressBar progressBar, TextView messageView, TextView statusView) {
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
        this.noteInput = noteInput;
        this.codeInput = codeInput;
        this.progressBar = progressBar;
        this.messageView = messageView;
        this.statusView = statusView;
    }

    @Override
    public android.view.View getRoot() {
        // No root is stored. The root is taken as titleView's current parent on every call, so
        // titleView must have a parent View and must remain a direct child of the form's root.
        return (android.view.View) titleView.getParent();
    }
}
