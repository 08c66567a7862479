/*
 * Routes one click to an action chosen by kind, casting target and payload to the types that
 * branch expects, so a mismatched pairing throws ClassCastException only when clicked. Kinds 0 and
 * 1 pass the saved account to an AccountChangeHandler when flag is false. Any other kind with flag
 * true asks the user to confirm ending a device session on UserDevicesActivity; with flag false it
 * only reads a static field of that activity.
 */
package com.tm.rentedex.user;

import android.view.View;

import com.tm.rentedex.carProduct.DialogActionListener;
import com.tm.rentedex.settings.SavedAccount;
import dialogs.AlertDialogBuilder;
import kotlin.text.StringsKt;
import com.tm.rentedex.R;

public final class ClickRouter implements View.OnClickListener {

    /**
     * Selects the branch in onClick; 0 and 1 behave the same, and every other value shares the
     * default branch.
     */
    public final int kind;
    /**
     * Inverts meaning by branch: kinds 0 and 1 act only when it is false, the default branch
     * builds its dialog only when it is true.
     */
    public final boolean flag;
    public final Object target;
    public final Object payload;

    public ClickRouter(int kind, Object target, Object payload, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                if (!flag) {
                    ((AccountChangeHandler) target).invoke((SavedAccount) payload);
                }
                break;
            case 1:
                if (!flag) {
                    ((AccountChangeHandler) target).invoke((SavedAccount) payload);
                }
                break;
            default:
                if (flag) {
                    UserDevicesActivity activity = (UserDevicesActivity) target;
                    // While the activity reports loading, the click is dropped and no dialog is
                    // built.
                    if (activity.loading) {
                        break;
                    }
                    UserSession session = (UserSession) payload;
                    String id = session.getId();
                    // A null or blank id shows no dialog.
                    if (id == null || StringsKt.isBlank(id)) {
                        break;
                    }
                    AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                    builder.setTitle(R.string.are_you_sure);
                    String device = session.getDevice();
                    // A missing device name is replaced by an empty string so the formatted logout
                    // question still gets its argument.
                    if (device == null) {
                        device = "";
                    }
                    builder.params.setMessage(activity.getString(R.string.session_logout_question, device));
                    // Confirming hands the session to DialogActionListener with code 14; cancel
                    // has no listener, so it only closes the dialog.
                    builder.setPositiveButton(R.string.delete, new DialogActionListener(activity, 14, session))
                            .setNegativeButton(R.string.cancel, null)
                            .show();
                } else {
                    // read only for its class-initialization side effect
                    int marker = UserDevicesActivity.initMarker;
                }
                break;
        }
    }
}
