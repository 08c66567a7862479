/*
 * Binds a BusinessAccountItem into an item card: title, description, image and click handler. bind
 * sets every view it touches, including the image and the click listener, so nothing from an
 * earlier item carries over to a reused holder.
 */
package com.tm.rentedex.businessAccount;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemCardBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.tm.rentedex.ClickDispatcher;

import kotlin.jvm.functions.Function1;
import com.tm.rentedex.R;

public final class BusinessItemViewHolder extends RecyclerView.ViewHolder {

    public final ItemCardBinding binding;
    public final Function1 labelFormatter;
    public final Function1 clickHandler;

    public BusinessItemViewHolder(ItemCardBinding itemCardBinding, Function1 formatter, Function1 function1) {
        super(itemCardBinding.cardView);
        this.binding = itemCardBinding;
        this.labelFormatter = formatter;
        this.clickHandler = function1;
    }

    public final void bind(BusinessAccountItem businessAccountItem) {
        ItemCardBinding itemCardBinding = this.binding;
        itemCardBinding.titleText.setText(businessAccountItem.getName());
        TextView textView = itemCardBinding.descriptionText;
        Function1 formatter = this.labelFormatter;
        // With a labelFormatter the description shows its output on one line; without one the
        // item's own description shows on up to two lines.
        String strInvoke = formatter != null ? (String) formatter.invoke(businessAccountItem) : businessAccountItem.getDescription();
        textView.setText(strInvoke);
        textView.setMaxLines(formatter != null ? 1 : 2);
        ShapeableImageView shapeableImageView = itemCardBinding.imageView;
        String str = businessAccountItem.getImageUrl();
        // A null or blank URL, such as "  ", takes the placeholder path instead of starting a
        // load.
        if (str != null && !kotlin.text.StringsKt.isBlank(str)) {
            com.bumptech.glide.Glide.with(shapeableImageView).load(str).centerCrop().into(shapeableImageView);
        } else {
            // Clearing first cancels any load still aimed at this reused view, so it cannot
            // replace the placeholder later.
            com.bumptech.glide.Glide.with(shapeableImageView).clear(shapeableImageView);
            shapeableImageView.setImageResource(R.drawable.ic_business_placeholder);
        }
        // A new dispatcher on each bind ties the click to the current item.
        ClickDispatcher clickDispatcher = new ClickDispatcher(businessAccountItem, 3, this);
        itemCardBinding.cardView.setOnClickListener(clickDispatcher);
    }
}
