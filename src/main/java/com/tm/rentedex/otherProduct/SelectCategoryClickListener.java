/*
 * Click handler for OtherProductSelectCategoryActivity: kind 0 just closes the screen, while any
 * other kind returns a cleared category selection first.
 */
package com.tm.rentedex.otherProduct;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public final class SelectCategoryClickListener implements View.OnClickListener {
    public final int kind;
    public final OtherProductSelectCategoryActivity activity;

    public SelectCategoryClickListener(OtherProductSelectCategoryActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.finish();
                break;
            default:
                Intent intent = new Intent();
                // An all-null selection with a false flag is sent under the
                // other_product_category_selection key, so the caller gets a cleared choice rather
                // than no data.
                intent.putExtra("other_product_category_selection", new OtherProductCategorySelection(null, null, null, null, false));
                // -1 equals Activity.RESULT_OK, so the caller sees success with this intent,
                // unlike kind 0, which finishes without setting a result.
                activity.setResult(-1, intent);
                activity.finish();
                break;
        }
    }
}
