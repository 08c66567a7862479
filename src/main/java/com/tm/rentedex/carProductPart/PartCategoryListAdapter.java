/*
 * Backs a list of part categories with an in-place text filter. The constructor copies every item
 * into searchList, and filter rebuilds the displayed list from that copy before notifying the
 * view. The language code is read once at construction and decides, in both getView and filter,
 * which of the two names is shown and matched.
 */
package com.tm.rentedex.carProductPart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tm.rentedex.R;
import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for part categories that can be filtered by category name
 */
class PartCategoryListAdapter extends ArrayAdapter<PartCategory> {

    private Context context;
    /**
     * The same list object given to ArrayAdapter, so filter changes what the adapter shows and the
     * caller's list as well.
     */
    private List<PartCategory> carBrandList;
    String lang;

    /**
     * Full unfiltered copy that filter reads but never changes.
     */
    private List<PartCategory> searchList;

    public PartCategoryListAdapter(Context context, int resource, ArrayList<PartCategory> objects) {
        super(context, resource, objects);
        this.context = context;
        this.carBrandList = objects;
        this.searchList = new ArrayList<PartCategory>();
        this.searchList.addAll(this.carBrandList);
        lang = Lingver.getInstance().getLanguage();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PartCategory carBrand = carBrandList.get(position);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call; convertView is not reused.
        View row = layoutInflater.inflate(R.layout.select_part_type_item_layout, null);
        TextView carBrandNameTxt = row.findViewById(R.id.nameTxt_BrandSelect);

        if (lang.equals("en")) {
            carBrandNameTxt.setText(carBrand.getPartCategoryName());
        } else {
            carBrandNameTxt.setText(carBrand.getPartCategoryNameRu());
        }

        return row;
    }

    /**
     * Case-insensitive substring match, so "brake" keeps a category named "Brake pads"; an empty
     * query restores all items, and a null query throws.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase();
        carBrandList.clear();
        if (charText.length() == 0) {
            carBrandList.addAll(searchList);
        } else {
            for (PartCategory pp : searchList) {
                if (lang.equals("en")) {
                    // Under "en", a category with a null first name throws NullPointerException;
                    // under other languages, null second names are skipped.
                    if (pp.getPartCategoryName().toLowerCase().contains(charText)) {
                        carBrandList.add(pp);
                    }
                } else {
                    if (pp.getPartCategoryNameRu() != null && pp.getPartCategoryNameRu().toLowerCase().contains(charText)) {
                        carBrandList.add(pp);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }
}
