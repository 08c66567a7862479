/*
 * Shows car brands as expandable groups with their models as checkable children, keeping brand and
 * model selection flags in step as the user taps. The adapter renders and changes the CarBrand
 * list it is given, and that list is the same object the owning activity later reads to save the
 * selection. Ticking a brand asks the activity to expand or collapse that group, so the context
 * must be a SelectCarBrandMultiSelectActivity. filter() rebuilds the shown list in place from a
 * copy taken at construction.
 */
package com.tm.rentedex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tm.rentedex.carProductFilter.CarBrand;
import com.tm.rentedex.carProductFilter.CarModel;

import java.util.ArrayList;
import java.util.List;

class CarBrandMultiSelectExpandableListAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * The list that is shown and edited. filter() clears and refills this same object, so a caller
     * holding the reference sees only the brands matching the current search.
     */
    public ArrayList<CarBrand> brandList;
    /**
     * A separate copy of every brand taken at construction, used as the source when filtering. The
     * CarBrand objects themselves are shared, so selection flags survive a filter.
     */
    private List<CarBrand> searchList;

    public CarBrandMultiSelectExpandableListAdapter(Context context, ArrayList<CarBrand> brandList) {
        this.brandList = brandList;
        this.context = context;
        searchList = new ArrayList<>();
        searchList.addAll(brandList);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Children are the brand's models in list order, so childPosition indexes straight into
        // getModelList().
        return (this.brandList.get(groupPosition)).getModelList().get(childPosition);
    }

    @Override
    public int getGroupCount() {
        return this.brandList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return (this.brandList.get(groupPosition)).getModelList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.brandList.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions. A child id therefore repeats across groups, for example the
        // first model of every brand has id 0.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        final CarBrand brand = (CarBrand) getGroup(groupPosition);
        LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call inflates a fresh row, so the checkbox state always comes from the brand object
        // and not from a reused view.
        convertView = infalInflater.inflate(R.layout.select_multi_brand_item_layout, null);
        TextView item = convertView.findViewById(R.id.nameTxt_BrandSelect);
        item.setText(brand.getBrandName().trim());
        final CheckBox CheckBox = convertView.findViewById(R.id.isSelected);
        CheckBox.setChecked(brand.isSelected());
        CheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox cb = (CheckBox) view;
                // Checking a brand selects all of its models and expands the group so the ticks
                // are visible. Unchecking clears them all and collapses it.
                if (cb.isChecked()) {
                    brand.setSelected(true);
                    for(CarModel model : brand.getModelList()) {
                        model.setSelected(true);
                    }
                    ((SelectCarBrandMultiSelectActivity)context).expandGroup(groupPosition);
                } else {
                    brand.setSelected(false);
                    for(CarModel model : brand.getModelList()) {
                        model.setSelected(false);
                    }
                    ((SelectCarBrandMultiSelectActivity)context).collapseGroup(groupPosition);
                }
                // Redraws the rows so child checkboxes rebind to the changed model flags.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final CarModel model = (CarModel) getChild(groupPosition, childPosition);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = inflater.inflate(R.layout.select_multi_model_item_layout, null);
        TextView item = convertView.findViewById(R.id.nameTxt_ModelSelect);
        item.setText(model.getModelName());
        final CheckBox CheckBox = convertView.findViewById(R.id.isSelectedModel);
        CheckBox.setChecked(model.isSelected());
        CheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox cb = (CheckBox) view;
                // After unchecking a model, the brand stays selected only while at least one
                // sibling is still selected. For example, with models A and B both ticked,
                // unticking A keeps the brand ticked, and unticking B too clears it.
                if (!cb.isChecked()) {
                    model.setSelected(false);
                    CarBrand brand = model.getBrand();
                    boolean hasSelected = false;
                    for(CarModel m : brand.getModelList()) {
                        if(m.isSelected()) {
                            hasSelected = true;
                            break;
                        }
                    }
                    brand.setSelected(hasSelected);
                } else {
                    // Checking any single model marks its brand selected even if other models stay
                    // unticked. This partial selection is what the activity later saves with a
                    // model list.
                    model.setSelected(true);
                    model.getBrand().setSelected(true);
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }

    // Keeps the brands whose name or any model name contains the text
    public void filter(String charText) {
        // Lower-casing uses the default locale and the same call is applied to each name, so
        // matching ignores case. A null argument would throw here, which is why the activity
        // passes "" for an empty query.
        charText = charText.toLowerCase();
        brandList.clear();
        // An empty query restores every brand in the original order.
        if(charText.length() == 0) {
            brandList.addAll(searchList);
        } else {
            for (int i = 0; i < searchList.size(); i++) {
                boolean addCarToResult = false;
                CarBrand car = searchList.get(i);
                for(CarModel model : car.getModelList()) {
                    if(model.getModelName().toLowerCase().contains(charText)) {
                        addCarToResult = true;
                        break;
                    }
                 }
                 // A brand is kept if its own name or any model name contains the text. For
                 // example, a search for "cor" keeps a brand whose model is "Corolla", and the
                 // brand keeps its full model list.
                 if(car.getBrandName().toLowerCase().contains(charText) || addCarToResult) {
                    brandList.add(car);
                }
            }
        }
        notifyDataSetChanged();
    }
}
