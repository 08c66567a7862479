/*
 * Holds the views of a phone-confirmation row: buttons to send a code and change the phone, a code
 * block with its sent text, input and resend button, and an error text. inflate creates the row
 * without attaching and adds it to parent when asked. The constructor then looks up every view by
 * id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tm.rentedex.R;

/**
 * The views of item_product_phone: the row under a listing's unconfirmed phone number that sends
 * a confirmation code and takes it back.
 */
public final class ItemProductPhoneBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView sendCodeButton;
    public final TextView changePhoneButton;
    public final LinearLayout productFormPhoneConfirmCode;
    public final TextView codeSentText;
    public final EditText codeInput;
    public final TextView resendButton;
    public final TextView productFormPhoneConfirmError;

    private ItemProductPhoneBinding(View view) {
        // The root is cast to LinearLayout, so the layout's top view must be one.
        root = (LinearLayout) view;
        // These lookups do not check for null, so an id absent from the layout leaves its field
        // null instead of failing at inflation.
        sendCodeButton = view.findViewById(R.id.productPhoneSendCode);
        changePhoneButton = view.findViewById(R.id.productPhoneChange);
        productFormPhoneConfirmCode = view.findViewById(R.id.productFormPhoneConfirmCode);
        codeSentText = view.findViewById(R.id.productPhoneCodeSent);
        codeInput = view.findViewById(R.id.productPhoneCodeInput);
        resendButton = view.findViewById(R.id.productPhoneResend);
        productFormPhoneConfirmError = view.findViewById(R.id.productFormPhoneConfirmError);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ItemProductPhoneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_product_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemProductPhoneBinding(root);
    }
}
