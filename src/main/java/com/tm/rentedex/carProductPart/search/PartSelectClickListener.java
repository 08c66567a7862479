/*
 * Handles clicks on the part-category picker, chosen by index: 0 closes the screen with no result,
 * and any other value returns RESULT_OK with an empty pick before closing.
 */
package com.tm.rentedex.carProductPart.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public final /* synthetic */ class PartSelectClickListener implements View.OnClickListener {
    public final /* synthetic */ int index;

    public final /* synthetic */ PartSelectCategoryActivity activity;
    public /* synthetic */ PartSelectClickListener(PartSelectCategoryActivity partSelectCategoryActivity, int i) {
        this.index = i;
        this.activity = partSelectCategoryActivity;
    }
    @Override
    public final void onClick(View view) {
        PartSelectCategoryActivity partSelectCategoryActivity = this.activity;
        switch (this.index) {
            // Finishing without setResult leaves the result at whatever was set before, which by
            // default is RESULT_CANCELED.
            case 0:
                int i = PartSelectCategoryActivity.DEFAULT_FLAG;
                partSelectCategoryActivity.finish();
                break;
            default:
                int i2 = PartSelectCategoryActivity.DEFAULT_FLAG;
                // setResult has to come before finish for the caller to receive it; the receiver
                // reads the pick, all four fields null, under the "part_category_pick" key.
                partSelectCategoryActivity.setResult(Activity.RESULT_OK, new Intent().putExtra("part_category_pick", new PartCategoryPick(null, null, null, null)));
                partSelectCategoryActivity.finish();
                break;
        }
    }
}
