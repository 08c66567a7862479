/*
 * Looks up the views of the phone-verification panel by id once, in the constructor, so callers
 * reach them as fields. bind wraps a view that is already inflated, and inflate inflates the
 * layout and attaches it on request. Both paths go through the same private constructor.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tm.rentedex.R;

/**
 * The views of item_phone_verify: the panel under a listing form's phone field that confirms a new
 * number (send a code, type it, submit or resend it). The code field and the error text are also
 * read as editText and errorView.
 */
public final class FormBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView confirmButton;
    public final TextView hintView;
    public final LinearLayout codeLayout;
    public final EditText codeInput;
    public final EditText editText;
    public final TextView submitButton;
    public final TextView resendButton;
    public final TextView errorText;
    public final TextView errorView;

    private FormBinding(View view) {
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        root = (LinearLayout) view;
        confirmButton = view.findViewById(R.id.phoneVerifyConfirm);
        hintView = view.findViewById(R.id.phoneVerifyHint);
        codeLayout = view.findViewById(R.id.phoneVerifyCodeLayout);
        codeInput = view.findViewById(R.id.phoneVerifyCode);
        // editText and codeInput hold the same EditText instance, as errorView and errorText hold
        // the same TextView, so a change made through one name shows through the other.
        editText = codeInput;
        submitButton = view.findViewById(R.id.phoneVerifySubmit);
        resendButton = view.findViewById(R.id.phoneVerifyResend);
        errorText = view.findViewById(R.id.phoneVerifyError);
        errorView = errorText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FormBinding bind(View view) {
        return new FormBinding(view);
    }

    public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the view afterwards returns the panel's
        // own root rather than the parent, so the cast in the constructor holds either way.
        View root = inflater.inflate(R.layout.item_phone_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FormBinding(root);
    }
}
