/*
 * Builds the rows of a trim list: entries with a positive id show as bold heading rows without a
 * checkbox, and the others as checkable rows with their document count. Ticking a checkbox writes
 * the state straight into the CarModelTrim and refreshes the whole list.
 */
package com.tm.rentedex.carProduct;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tm.rentedex.R;
import com.tm.rentedex.carProductFilter.CarModelTrim;

import java.util.ArrayList;
import java.util.List;

class ModelTrimListAdapter extends ArrayAdapter<CarModelTrim> {
    private final Context context;
    private final List<CarModelTrim> carModelTrims;

    public ModelTrimListAdapter(Context context, ArrayList<CarModelTrim> carModelTrims) {
        // Resource id 0 is passed because getView builds every row itself.
        super(context, 0, carModelTrims);
        this.context = context;
        this.carModelTrims =  carModelTrims;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CarModelTrim item = carModelTrims.get(position);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call, so no state carries over from convertView.
        View rowView= inflater.inflate(R.layout.select_multi_color_item_layout, null);
        TextView t1 = (TextView) rowView.findViewById(R.id.nameTxt_ColorSelect);
        CheckBox cb = (CheckBox) rowView.findViewById(R.id.isSelectedColor);

        if(item.getId() > 0) {
            t1.setTextSize(15);
            t1.setText(item.getName());
            cb.setVisibility(CheckBox.GONE);
            t1.setTextColor(ContextCompat.getColor(context, R.color.search_selected_text_color));
            t1.setTypeface(null, Typeface.BOLD);
        }
        else{
            t1.setTextSize(13);
            // Example: a trim named "Base" with doc count 12 shows as "Base (12)".
            String count = String.format("%s (%d)", item.getName(), item.getDocCount());
            t1.setText(count);
            cb.setVisibility(CheckBox.VISIBLE);
        }

        // Heading rows also get the checked state, though their checkbox is hidden.
        cb.setChecked(item.isSelected());
        cb.setOnClickListener(v -> {
            item.setSelected(((CheckBox)v).isChecked());
            notifyDataSetChanged();
        });

        return rowView;
    }
}
