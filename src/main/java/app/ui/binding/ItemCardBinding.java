/*
 * Binds a card showing a title, a shaped image and a description. inflate builds it from
 * item_business_card and inflateAlternate from item_product_card. Both inflate without attaching
 * to the parent and look up the title, image and description in that order. They stop at the first
 * one missing with a NullPointerException carrying its resource name. Both layouts must share a
 * MaterialCardView root and the same three view types for one binding to serve both.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.tm.rentedex.R;

public final class ItemCardBinding implements androidx.viewbinding.ViewBinding {
    public final MaterialCardView cardView;
    public final TextView titleText;
    public final ShapeableImageView imageView;
    public final TextView descriptionText;

    /**
     * The rootCard argument is stored as cardView, the view that getRoot returns.
     */
    public ItemCardBinding(MaterialCardView rootCard, TextView titleText, ShapeableImageView imageView, TextView descriptionText) {
        this.cardView = rootCard;
        this.titleText = titleText;
        this.imageView = imageView;
        this.descriptionText = descriptionText;
    }

    public static ItemCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.item_business_card, parent, false);
        int i = R.id.item_business_card_title;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.item_business_card_title);
        if (textView != null) {
            i = R.id.item_business_card_image;
            ShapeableImageView shapeableImageView = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.item_business_card_image);
            if (shapeableImageView != null) {
                i = R.id.item_business_card_description;
                TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.item_business_card_description);
                if (textView2 != null) {
                    // The root is cast only after every child has been found. So a layout whose
                    // children all exist but whose root is not a MaterialCardView fails here with
                    // ClassCastException.
                    return new ItemCardBinding((MaterialCardView) rootView, textView, shapeableImageView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static ItemCardBinding inflateAlternate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View rootView = layoutInflater.inflate(R.layout.item_product_card, viewGroup, false);
        // Here the root is cast before any lookup, so a wrong root type fails before a missing
        // child could be reported. inflate does these checks the other way round.
        MaterialCardView cardView = (MaterialCardView) rootView;
        int i = R.id.item_product_card_title;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.item_product_card_title);
        if (textView != null) {
            i = R.id.item_product_card_image;
            ShapeableImageView shapeableImageView = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.item_product_card_image);
            if (shapeableImageView != null) {
                i = R.id.item_product_card_description;
                TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.item_product_card_description);
                if (textView2 != null) {
                    return new ItemCardBinding(cardView, textView, shapeableImageView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    public android.view.View getRoot() {
        return cardView;
    }
}
