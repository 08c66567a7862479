/*
 * Shows car brand names in a list and narrows them to those matching a search string. The
 * constructor takes a snapshot copy of the full list. `filter` then clears the live list, which is
 * the same list handed to the `ArrayAdapter` superclass, refills it with matches from the
 * snapshot, and notifies the view.
 */
package com.tm.rentedex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tm.rentedex.carProductFilter.CarBrand;

import java.util.ArrayList;
import java.util.List;

class CarBrandListAdapter extends ArrayAdapter<CarBrand> {

    private final Context context;
    private final List<CarBrand> carBrandList;
    private final List<CarBrand> searchList;

    public CarBrandListAdapter(Context context, int resource, ArrayList<CarBrand> carBrandList) {
        super(context, resource, carBrandList);
        this.context = context;
        this.carBrandList = carBrandList;
        // The snapshot is filled once, here, so later filters always search the full original set
        // rather than the result of the previous filter.
        searchList =new ArrayList<>();
        searchList.addAll(carBrandList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CarBrand carBrand = carBrandList.get(position);

        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and `convertView` is not reused, so each row's view
        // is built from scratch.
        View view = li.inflate(R.layout.select_brand_item_layout, null);

        TextView brandName = (TextView) view.findViewById(R.id.nameTxt_BrandSelect);
        brandName.setText(carBrand.getBrandName());

        return view;
    }

    /**
     * Matching is a case-insensitive substring test: "fo" keeps "Ford" and drops "Audi", while an
     * empty string restores every brand. `charText` must not be null because `toLowerCase` is
     * called on it.
     */
    public void filter(String charText) {
        carBrandList.clear();
        charText = charText.toLowerCase();
        if (charText.isEmpty()) {
            carBrandList.addAll(searchList);
        } else {
            for (CarBrand wp : searchList) {
                if (wp.getBrandName().toLowerCase().contains(charText)) {
                    carBrandList.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }
}
