/*
 * Keeps a set of selected tag strings in step with tag toggle buttons as they are checked or
 * unchecked. The value stored is the button's tag turned into a string. Kind 0 works on the search
 * fragment: it updates selectedTags, resets tagSummary and refreshes the results. Any other kind
 * works on the car form activity and only updates selectedTagIds, with no refresh.
 */
package com.tm.rentedex.carProduct.search;

import com.google.android.material.button.MaterialButton;
import com.tm.rentedex.myProducts.cars.form.CarProductFormActivity;

public final class ChipCheckListener implements MaterialButton.OnCheckedChangeListener {
    public final int kind;
    public final Object owner;

    public ChipCheckListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(MaterialButton materialButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                // Tag toggles on the search screen also refresh the results
                CarProductSearchFragment carProductSearchFragment = (CarProductSearchFragment) this.owner;
                // While isApplyingToggles is set the change is ignored, so buttons checked from
                // code leave selectedTags and the results untouched.
                if (carProductSearchFragment.isApplyingToggles) {
                    return;
                }
                Object tag = materialButton.getTag();
                // A button with no tag carries no value, so the change is dropped.
                if (tag == null) {
                    return;
                }
                String tagValue = tag.toString();
                if (tagValue != null) {
                    if (isChecked) {
                        carProductSearchFragment.selectedTags.add(tagValue);
                    } else {
                        carProductSearchFragment.selectedTags.remove(tagValue);
                    }
                    // tagSummary is set to null before refreshResults runs, so the refresh sees no
                    // summary left over from the previous tag set.
                    carProductSearchFragment.tagSummary = null;
                    carProductSearchFragment.refreshResults();
                    return;
                }
                return;
            default:
                CarProductFormActivity carProductFormActivity = (CarProductFormActivity) this.owner;
                // Same guard as in kind 0, keyed on the activity's isSyncingTagButtons flag.
                if (carProductFormActivity.isSyncingTagButtons) {
                    return;
                }
                Object buttonTag = materialButton.getTag();
                if (buttonTag == null) {
                    return;
                }
                String buttonTagValue = buttonTag.toString();
                if (buttonTagValue != null) {
                    if (isChecked) {
                        carProductFormActivity.selectedTagIds.add(buttonTagValue);
                        return;
                    } else {
                        carProductFormActivity.selectedTagIds.remove(buttonTagValue);
                        return;
                    }
                }
                return;
        }
    }
}
