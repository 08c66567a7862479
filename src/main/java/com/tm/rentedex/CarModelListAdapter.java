/*
 * Shows car model names in a list and narrows them to those matching a search string. The
 * constructor copies the full list into `searchList`. `filter` clears the live list, which is
 * shared with the `ArrayAdapter` superclass, refills it from that copy, and notifies the view so
 * the shown rows follow the filter.
 */
package com.tm.rentedex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tm.rentedex.carProductFilter.CarModel;

import java.util.ArrayList;
import java.util.List;

class CarModelListAdapter extends ArrayAdapter<CarModel> {

    private Context context;
    private List<CarModel> carModelList;
    private List<CarModel> searchList;

    public CarModelListAdapter(Context context, int resource, ArrayList<CarModel> carModelList) {
        super(context, resource, carModelList);
        this.context = context;
        this.carModelList = carModelList;
        // The copy keeps every model, so each call to `filter` searches the complete set rather
        // than the previous result.
        searchList = new ArrayList<>();
        searchList.addAll(this.carModelList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CarModel carModel = carModelList.get(position);

        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row view is inflated on every call; `convertView` is not reused.
        View view = li.inflate(R.layout.select_model_item_layout, null);

        TextView modelName = (TextView) view.findViewById(R.id.nameTxt_ModelSelect);
        modelName.setText(carModel.getModelName());

        return view;
    }

    /**
     * Matching is a case-insensitive substring test: "ca" keeps "Camry" and "Focus Cabrio", and an
     * empty string brings back every model. A null argument throws at `toLowerCase`.
     */
    public void filter(String charText) {
        carModelList.clear();
        charText = charText.toLowerCase();
        if (charText.length() == 0) {
            carModelList.addAll(searchList);
        } else {
            for (CarModel wp : searchList) {
                if (wp.getModelName().toLowerCase().contains(charText)) {
                    carModelList.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }
}
