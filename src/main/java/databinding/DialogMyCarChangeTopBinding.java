/*
 * Holds the views of the dialog_my_car_change_top layout, looked up once when inflate builds the
 * binding. inflate creates the tree, attaches it on request and passes the root to the private
 * constructor, which fills each final field; callers then use the fields or getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tm.rentedex.R;

/** The views of dialog_my_car_change_top: the sheet where one of my cars takes another's top place. */
public final class DialogMyCarChangeTopBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageButton myCarChangeTopClose;
    public final FrameLayout myCarChangeTopCurrent;
    public final RecyclerView myCarChangeTopBrands;
    public final RecyclerView myCarChangeTopList;
    public final ProgressBar myCarChangeTopProgress;
    public final LinearLayout myCarChangeTopEmpty;
    public final LinearLayout myCarChangeTopError;
    public final FrameLayout myCarChangeTopErrorIconFrame;
    public final ImageView myCarChangeTopErrorIcon;
    public final ImageView myCarChangeTopErrorNoInternet;
    public final TextView myCarChangeTopErrorTitle;
    public final TextView myCarChangeTopErrorSubtitle;
    public final TextView myCarChangeTopErrorCode;
    public final TextView myCarChangeTopRetry;

    /**
     * Casts the root to LinearLayout, so a layout with another top view type fails here with
     * ClassCastException. The other lookups use findViewById with no null check, so an absent ID
     * leaves its field null instead of throwing; callers must not assume every field is set.
     */
    private DialogMyCarChangeTopBinding(View view) {
        root = (LinearLayout) view;
        myCarChangeTopClose = view.findViewById(R.id.myCarChangeTopClose);
        myCarChangeTopCurrent = view.findViewById(R.id.myCarChangeTopCurrent);
        myCarChangeTopBrands = view.findViewById(R.id.myCarChangeTopBrands);
        myCarChangeTopList = view.findViewById(R.id.myCarChangeTopList);
        myCarChangeTopProgress = view.findViewById(R.id.myCarChangeTopProgress);
        myCarChangeTopEmpty = view.findViewById(R.id.myCarChangeTopEmpty);
        myCarChangeTopError = view.findViewById(R.id.myCarChangeTopError);
        myCarChangeTopErrorIconFrame = view.findViewById(R.id.myCarChangeTopErrorIconFrame);
        myCarChangeTopErrorIcon = view.findViewById(R.id.myCarChangeTopErrorIcon);
        myCarChangeTopErrorNoInternet = view.findViewById(R.id.myCarChangeTopErrorNoInternet);
        myCarChangeTopErrorTitle = view.findViewById(R.id.myCarChangeTopErrorTitle);
        myCarChangeTopErrorSubtitle = view.findViewById(R.id.myCarChangeTopErrorSubtitle);
        myCarChangeTopErrorCode = view.findViewById(R.id.myCarChangeTopErrorCode);
        myCarChangeTopRetry = view.findViewById(R.id.myCarChangeTopRetry);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates against parent without attaching, so the root gets layout params from parent, then
     * adds it when attachToParent is true; parent must be non-null in that case. Passing null and
     * false gives a detached root with no parent layout params.
     */
    public static DialogMyCarChangeTopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_my_car_change_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DialogMyCarChangeTopBinding(root);
    }
}
