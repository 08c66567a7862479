/*
 * Lists part types by their name in the app's current language and narrows them by substring
 * search. The list passed to the constructor becomes both the ArrayAdapter's backing list and
 * carModelList, so filter edits the caller's list in place. searchList keeps a separate copy of
 * the full set to filter from.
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

class PartTypeListAdapter extends ArrayAdapter<PartType> {

    private List<PartType> carModelList;
    private List<PartType> searchList;
    private Context context;
    String lang;
    /**
     * Copies every item into searchList before any filtering, and reads the language once, so
     * later language changes are not picked up by this adapter.
     */
    public PartTypeListAdapter(Context context, int resource, ArrayList<PartType> objects) {
        super(context, resource, objects);
        this.context = context;
        this.carModelList = objects;
        this.searchList = new ArrayList<>();
        this.searchList.addAll(carModelList);
        lang=Lingver.getInstance().getLanguage();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reads from the filtered list, so positions refer to the current search results.
        PartType brand = carModelList.get(position);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = inflater.inflate(R.layout.select_part_type_item_layout, null);

        TextView brandNameTxt = convertView.findViewById(R.id.nameTxt_BrandSelect);
        if(lang.equals("en")) {
            brandNameTxt.setText(brand.getPartTypeName());
        }else{
            brandNameTxt.setText(brand.getPartTypeNameRu());
        }
        return convertView;
    }
    // Filters the list by the part type name in the current language
    public void filter(String charText) {
        // Clears the shown list and refills it from searchList. Empty text restores every item;
        // otherwise the match is a case-insensitive substring test, so "br" matches "Brake pads"
        // when the language is "en".
        carModelList.clear();
        charText = charText.toLowerCase();
        if (charText.length() == 0) {
            carModelList.addAll(searchList);
        } else {
            if(lang.equals("en")) {
                for (PartType item : searchList) {
                    if (item.getPartTypeName().toLowerCase().contains(charText)) {
                        carModelList.add(item);
                    }
                }
            }else{
                for (PartType item : searchList) {
                    if (item.getPartTypeNameRu().toLowerCase().contains(charText)) {
                        carModelList.add(item);
                    }
                }
            }
        }
        // Required so the ListView redraws after the backing list was changed directly rather than
        // through ArrayAdapter methods.
        notifyDataSetChanged();
    }
}
