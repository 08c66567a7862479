/*
 * Lists car colours with a checkbox on each row and supports text search. colorsList is the same
 * list the ArrayAdapter was built with, so filter rewriting it in place changes what the adapter
 * shows. searchList is a copy of the full set made at construction, so every search starts from
 * all colours. A checkbox writes its state onto the CarColor object, so the pick survives
 * filtering.
 */
package com.tm.rentedex.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tm.rentedex.R;
import com.tm.rentedex.utils.CarColor;
import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;
import java.util.List;

class ColorListAdapter extends ArrayAdapter<CarColor> {
    private List<CarColor> colorsList;
    private Context context;
    private List<CarColor> searchList;

    public ColorListAdapter(Context context1, int i, ArrayList<CarColor> arrayList) {
        super(context1, i, arrayList);
        context = context1;
        colorsList = arrayList;
        searchList = new ArrayList<>();
        searchList.addAll(colorsList);
    }

    @NonNull
    public View getView(int i, View view, @NonNull ViewGroup viewGroup) {
        TextView textView2;
        final CarColor colorModel = colorsList.get(i);
        // Inflates a new row on every call instead of reusing the recycled view.
        view = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.select_multi_color_item_layout, null);
        String mCurrentLang = Lingver.getInstance().getLanguage();
        textView2 = view.findViewById(R.id.nameTxt_ColorSelect);
        // The name follows the current app language: English for "en", Russian for "ru"; any other
        // language leaves the layout's default text.
        if (mCurrentLang.equalsIgnoreCase("en")) {
            textView2.setText(colorModel.getName());
        } else if (mCurrentLang.equalsIgnoreCase("ru")) {
            textView2.setText(colorModel.getName_ru());
        }
        CheckBox checkBox = view.findViewById(R.id.isSelectedColor);
        checkBox.setChecked(colorModel.isSelected());
        checkBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (((CheckBox) view).isChecked()) {
                    colorModel.setSelected(true);
                } else {
                    colorModel.setSelected(false);
                }
                // Refreshes every row after the model is updated.
                notifyDataSetChanged();
            }
        });
        return view;
    }

    /**
     * An empty query brings back all colours. Otherwise it keeps colours whose English and Russian
     * names, joined and lowercased, contain the lowercased query, so "re" matches "Red" and a
     * match can also cross from one name into the other.
     */
    public void filter(String str) {
        colorsList.clear();
        String lowerCase = str.toLowerCase();
        if (str.length() == 0) {
            colorsList.addAll(searchList);
            notifyDataSetChanged();
            return;
        }
        for (CarColor colorModel : searchList) {
            if ((colorModel.getName() + colorModel.getName_ru()).toLowerCase().contains(lowerCase)) {
                colorsList.add(colorModel);
            }
        }
        notifyDataSetChanged();
    }
}
