/*
 * Feeds an ExpandableListView with body types as groups and their sub types as children. Group
 * rows show an arrow only when the type has children. Checkboxes appear only in multi-select mode,
 * on groups without children and on every child, and they show each CarBodyType's selected flag.
 * Nothing here changes that flag; the adapter only shows it.
 */
package com.tm.rentedex.carProduct;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.tm.rentedex.R;

import java.util.List;

public class CarBodyTypeAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<CarBodyType> bodyTypes;
    private boolean multiSelect;
    public CarBodyTypeAdapter(Context context, List<CarBodyType> bodyTypes, boolean multiSelect) {
        this.context = context;
        this.bodyTypes = bodyTypes;
        this.multiSelect = multiSelect;
    }

    @Override
    public int getGroupCount() {
        return this.bodyTypes.size();
    }

    @Override
    public int getChildrenCount(int i) {
        CarBodyType group = bodyTypes.get(i);
        // children is null rather than empty when a type has none, so null is checked first;
        // otherwise the list's size is returned.
        return group.getChildren() == null || group.getChildren().size() == 0 ? 0 : group.getChildren().size();
    }

    @Override
    public CarBodyType getGroup(int i) {
        return bodyTypes.get(i);
    }

    @Override
    public CarBodyType getChild(int i, int i1) {
        // Valid only for groups that have children. Groups without children report 0 from
        // getChildrenCount, so the list does not ask for their children.
        return bodyTypes.get(i).getChildren().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // Ids are plain positions, matching hasStableIds returning false.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View convertView, ViewGroup parent) {
        CarBodyType group =  getGroup(i);
         // Row views are reused, so every branch below sets the arrow and checkbox visibility
         // again instead of relying on the view's earlier state.
         if(convertView == null){
             LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
             convertView = inflater.inflate(R.layout.item_car_body_group, null);
         }

        TextView listTitleTextView = convertView.findViewById(R.id.listTitle);
        ImageView arrowImg = convertView.findViewById(R.id.arrow_icon);
        if(group.getChildren() == null){
            arrowImg.setVisibility(View.GONE);
        }else{
            arrowImg.setVisibility(View.VISIBLE);
        }

        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.selected_checkbox);

        // On groups without children, multi-select shows the checkbox with the type's flag, and
        // single-select hides it with INVISIBLE, which keeps its space. Groups with children drop
        // it with GONE in both modes.
        if(multiSelect){
            if(group.getChildren() == null){
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setChecked(group.isSelected());
            }else
                checkBox.setVisibility(View.GONE);

        }else{
            if(group.getChildren() == null){
                checkBox.setVisibility(View.INVISIBLE);
            }
            else
                checkBox.setVisibility(View.GONE);
        }

        listTitleTextView.setText(group.getLocaleName());
        return convertView;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View convertView, ViewGroup parent) {
        CarBodyType child =  getChild(i,i1);
        if(convertView == null){
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_car_body_child, null);
        }

        TextView expandedListTextView = convertView
                .findViewById(R.id.expandedListItem);

        expandedListTextView.setText(child.getLocaleName());
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.selected_checkbox);
        // In multi-select every child shows its flag. In single-select the box is hidden but keeps
        // its space.
        if(multiSelect){
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(child.isSelected());
        }
        else
            checkBox.setVisibility(View.INVISIBLE);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Every child is selectable, so child clicks reach the list's listeners.
        return true;
    }
}
