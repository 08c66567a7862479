/*
 * Holds the views of a settings form whose root is a NestedScrollView wrapping a LinearLayout, so
 * the form scrolls as one block. Callers build it by passing every view to the constructor in
 * order. The constructor stores each view under the field of the same name and keeps the scroll
 * view only as the root that getRoot returns. Besides text rows grouped in LinearLayouts, the form
 * carries two EditTexts for first and last name and three MaterialCheckBox fields.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.checkbox.MaterialCheckBox;

public final class SettingsFormBinding implements androidx.viewbinding.ViewBinding {
    // The layout root, which getRoot returns: the first constructor argument.
    private final android.view.View root;

    /**
     * The inner LinearLayout, not the root: getRoot returns the NestedScrollView. Code that needs
     * the scrolling container uses getRoot, and code that needs the inner column uses rootLayout.
     */
    public final LinearLayout rootLayout;
    public final TextView titleView;
    public final TextView labelView;
    public final ImageView avatarImage;
    public final LinearLayout nameLayout;
    public final TextView nameView;
    public final TextView emailView;
    public final LinearLayout phoneLayout;
    public final TextView phoneView;
    public final TextView addressView;
    public final LinearLayout addressLayout;
    public final TextView cityView;
    public final TextView zipView;
    /**
     * termsCheckBox, newsletterCheckBox and confirmCheckBox hold their checked state in the views
     * themselves; the binding keeps no copy, so read isChecked whenever the value is needed.
     */
    public final MaterialCheckBox termsCheckBox;
    public final LinearLayout optionsLayout;
    public final LinearLayout ageLayout;
    public final TextView ageView;
    public final LinearLayout genderLayout;
    public final TextView genderView;
    public final TextView countryView;
    public final LinearLayout countryLayout;
    public final TextView regionView;
    public final TextView regionLabelView;
    public final LinearLayout notesLayout;
    public final TextView notesView;
    public final LinearLayout passwordLayout;
    public final TextView passwordView;
    public final TextView confirmView;
    /**
     * The only two editable text fields; their text is read from the views, since the binding
     * stores no values.
     */
    public final EditText firstNameField;
    public final EditText lastNameField;
    public final LinearLayout birthdayLayout;
    public final TextView birthdayView;
    public final LinearLayout photoLayout;
    public final ImageView photoImage;
    public final TextView photoLabelView;
    public final MaterialCheckBox newsletterCheckBox;
    public final LinearLayout socialLayout;
    public final LinearLayout twitterLayout;
    public final LinearLayout facebookLayout;
    public final LinearLayout linkedinLayout;
    public final TextView twitterView;
    public final TextView facebookView;
    public final LinearLayout linkedinContainer;
    /**
     * deleteIcon and deleteView are plain references; the binding attaches no click handling to
     * them or to any other view.
     */
    public final ImageView deleteIcon;
    public final TextView deleteView;
    public final MaterialCheckBox confirmCheckBox;
    public final LinearLayout footerLayout;
    public final LinearLayout buttonLayout;
    public final TextView saveView;
    public final TextView cancelView;
    /**
     * Takes fifty-one views that must arrive in the exact order of the parameters. Neighbouring
     * TextViews and LinearLayouts share a type, so the compiler will not catch a swapped pair, and
     * the wrong view would end up in a field.
     */
    public SettingsFormBinding(NestedScrollView scrollView, LinearLayout rootLayout, TextView titleView, TextView labelView, ImageView avatarImage, LinearLayout nameLayout, TextView nameView, TextView emailView, LinearLayout phoneLayout, TextView phoneView, TextView addressView, LinearLayout addressLayout, TextView cityView, TextView zipView, MaterialCheckBox termsCheckBox, LinearLayout optionsLayout, LinearLayout ageLayout, TextView ageView, LinearLayout genderLayout, TextView genderView, TextView countryView, LinearLayout countryLayout, TextView regionView, TextView regionLabelView, LinearLayout notesLayout, TextView notesView, LinearLayout passwordLayout, TextView passwordView, TextView confirmView, EditText firstNameField, EditText lastNameField, LinearLayout birthdayLayout, TextView birthdayView, LinearLayout photoLayout, ImageView photoImage, TextView photoLabelView, MaterialCheckBox newsletterCheckBox, LinearLayout socialLayout, LinearLayout twitterLayout, LinearLayout facebookLayout, LinearLayout linkedinLayout, TextView twitterView, TextView facebookView, LinearLayout linkedinContainer, ImageView deleteIcon, TextView deleteView, MaterialCheckBox confirmCheckBox, LinearLayout footerLayout, LinearLayout buttonLayout, TextView saveView, TextView cancelView) {
        // The scroll view is the root and is kept in no public field, so getRoot is the only way
        // to reach it.
        this.root = scrollView;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.labelView = labelView;
        this.avatarImage = avatarImage;
        this.nameLayout = nameLayout;
        this.nameView = nameView;
        this.emailView = emailView;
        this.phoneLayout = phoneLayout;
        this.phoneView = phoneView;
        this.addressView = addressView;
        this.addressLayout = addressLayout;
        this.cityView = cityView;
        this.zipView = zipView;
        this.termsCheckBox = termsCheckBox;
        this.optionsLayout = optionsLayout;
        this.ageLayout = ageLayout;
        this.ageView = ageView;
        this.genderLayout = genderLayout;
        this.genderView = genderView;
        this.countryView = countryView;
        this.countryLayout = countryLayout;
        this.regionView = regionView;
        this.regionLabelView = regionLabelView;
        this.notesLayout = notesLayout;
        this.notesView = notesView;
        this.passwordLayout = passwordLayout;
        this.passwordView = passwordView;
        this.confirmView = confirmView;
        this.firstNameField = firstNameField;
        this.lastNameField = lastNameField;
        this.birthdayLayout = birthdayLayout;
        this.birthdayView = birthdayView;
        this.photoLayout = photoLayout;
        this.photoImage = photoImage;
        this.photoLabelView = photoLabelView;
        this.newsletterCheckBox = newsletterCheckBox;
        this.socialLayout = socialLayout;
        this.twitterLayout = twitterLayout;
        this.facebookLayout = facebookLayout;
        this.linkedinLayout = linkedinLayout;
        this.twitterView = twitterView;
        this.facebookView = facebookView;
        this.linkedinContainer = linkedinContainer;
        this.deleteIcon = deleteIcon;
        this.deleteView = deleteView;
        this.confirmCheckBox = confirmCheckBox;
        this.footerLayout = footerLayout;
        this.buttonLayout = buttonLayout;
        this.saveView = saveView;
        this.cancelView = cancelView;
    }

    @Override
    public android.view.View getRoot() {
        return root;
    }
}
