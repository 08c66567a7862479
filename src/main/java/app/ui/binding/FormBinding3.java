/*
 * Holds references to the views of a form screen, so callers reach its views through fields rather
 * than repeated lookups. The screen has a back button, an input field and header, title, hint,
 * error and counter texts. Two constructors fill the same fields from differently typed view sets:
 * one from plain widgets only, and one that also takes a ListStateBinding, a NestedScrollView and
 * a ProgressBar. Several fields are typed View or Object so that either set fits. getRoot returns
 * the first argument of whichever constructor ran.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import com.tm.rentedex.databinding.ListStateBinding;

public final class FormBinding3 implements androidx.viewbinding.ViewBinding {
    // The layout root, which getRoot returns: the first constructor argument.
    private final android.view.View root;

    /**
     * Typed Object because the first constructor stores an ImageView here and the second a
     * ListStateBinding, so a reader must check which one it holds before casting.
     */
    public final Object stateHolder;
    public final View dividerTop;
    public final LinearLayout inputLayout;
    public final ImageButton backButton;
    public final EditText inputField;
    public final LinearLayout passwordLayout;
    public final TextView titleView;
    public final TextView hintView;
    public final TextView errorView;
    public final View dividerBottom;
    public final LinearLayout actionLayout;
    public final View dividerMiddle;
    public final ImageView iconView;
    public final View spacerView;
    public final TextView labelView;
    public final LinearLayout helperLayout;
    public final LinearLayout buttonLayout;
    public final TextView counterView;
    /**
     * Arguments land in fields by position, not by parameter name. The second argument
     * (ImageButton) becomes backButton, the fourth (EditText) inputField, the fifth (LinearLayout)
     * inputLayout and the ninth (ImageView) dividerTop, so follow the assignments below when
     * passing views.
     */
    public FormBinding3(LinearLayout backButton, ImageButton inputField, TextView dividerTop, EditText inputLayout, LinearLayout titleView, ImageView backButton2, TextView inputField2, LinearLayout passwordLayout, ImageView hintView, TextView errorView, LinearLayout actionLayout, ImageView iconView, TextView labelView, LinearLayout helperLayout, ImageView buttonLayout, TextView counterView, LinearLayout dividerBottom, ImageView spacerView, TextView dividerMiddle) {
        this.root = backButton;
        this.backButton = inputField;
        this.titleView = dividerTop;
        this.inputField = inputLayout;
        this.inputLayout = titleView;
        this.stateHolder = backButton2;
        this.hintView = inputField2;
        this.passwordLayout = passwordLayout;
        this.errorView = errorView;
        this.actionLayout = actionLayout;
        this.iconView = iconView;
        this.labelView = labelView;
        this.helperLayout = helperLayout;
        this.dividerMiddle = buttonLayout;
        this.counterView = counterView;
        this.buttonLayout = dividerBottom;
        this.dividerBottom = spacerView;
        this.spacerView = dividerMiddle;
        this.dividerTop = hintView;
    }
    /**
     * Each argument goes to the field of the same name. Here dividerBottom receives the
     * NestedScrollView, dividerMiddle an EditText, iconView an ImageButton and spacerView the
     * ProgressBar, which the broader field types accept.
     */
    public FormBinding3(LinearLayout rootLayout, ListStateBinding stateHolder, View dividerTop, LinearLayout inputLayout, ImageButton backButton, EditText inputField, LinearLayout passwordLayout, TextView titleView, TextView hintView, TextView errorView, NestedScrollView dividerBottom, LinearLayout actionLayout, EditText dividerMiddle, ImageButton iconView, ProgressBar spacerView, TextView labelView, LinearLayout helperLayout, LinearLayout buttonLayout, TextView counterView) {
        this.root = rootLayout;
        this.stateHolder = stateHolder;
        this.dividerTop = dividerTop;
        this.inputLayout = inputLayout;
        this.backButton = backButton;
        this.inputField = inputField;
        this.passwordLayout = passwordLayout;
        this.titleView = titleView;
        this.hintView = hintView;
        this.errorView = errorView;
        this.dividerBottom = dividerBottom;
        this.actionLayout = actionLayout;
        this.dividerMiddle = dividerMiddle;
        this.iconView = iconView;
        this.spacerView = spacerView;
        this.labelView = labelView;
        this.helperLayout = helperLayout;
        this.buttonLayout = buttonLayout;
        this.counterView = counterView;
    }

    @Override
    public android.view.View getRoot() {
        return root;
    }
}
