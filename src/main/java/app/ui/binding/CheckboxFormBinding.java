/*
 * Holds the views of a form row with a text field and a Material checkbox. The caller passes in
 * views it has already found, and getRoot hands back the LinearLayout root so the row can be
 * attached.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;

public final class CheckboxFormBinding implements androidx.viewbinding.ViewBinding {
    // The layout root, which getRoot returns: the first constructor argument.
    private final android.view.View root;

    public final EditText inputField;
    public final MaterialCheckBox checkBox;
    /**
     * Arguments are stored by position rather than by parameter name: the third argument (the
     * EditText) becomes inputField and the fourth (the MaterialCheckBox) becomes checkBox.
     */
    public CheckboxFormBinding(LinearLayout checkBox, TextView inputField, EditText checkBox2, MaterialCheckBox inputField2, TextView checkBox3) {
        this.root = checkBox;
        this.inputField = checkBox2;
        this.checkBox = inputField2;
    }

    @Override
    public android.view.View getRoot() {
        return root;
    }
}
