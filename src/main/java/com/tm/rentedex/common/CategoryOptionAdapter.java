/*
 * Shows a list of category options in a RecyclerView and lets the user pick values for each
 * through dialogs, with every row's data binding calling back into this adapter. A pick is kept in
 * two places: as a display name on the CategoryOption, and in a shared map of request parameters
 * keyed "opts.<optionId>", or "upd_opts.<attributeId>" when the option matches an existing
 * attribute. In filter mode a multi-choice dialog stores comma-joined value ids; otherwise a
 * single-choice dialog stores one id. setAttributeArrayList and setOptionParameters preload
 * earlier selections after construction, and getOptionParameters returns the live map.
 */
package com.tm.rentedex.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.R;
import com.tm.rentedex.databinding.ItemCategoryOptionBinding;
import com.tm.rentedex.otherProduct.Attribute;
import com.tm.rentedex.utils.CategoryOption;
import com.tm.rentedex.utils.CategoryOptionValue;
import com.tm.rentedex.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class CategoryOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Existing attributes; an option whose id matches an attribute's optId, ignoring case, is
     * saved under an "upd_opts." key with the attribute id. Stays null until setAttributeArrayList
     * is called.
     */
    private ArrayList<Attribute> attributeArrayList;
    private final List<CategoryOption> categoryOptions;
    private LayoutInflater layoutInflater;
    /**
     * Parameters built from the user's picks. setOptionParameters swaps in the caller's map, so
     * later picks are written into that map.
     */
    private HashMap<String, String> optionParameters = new HashMap<>();
    /**
     * True gives the multi-select dialog in onClickItem, false the single-select one.
     */
    private boolean filter;
    private final Context context;

    public CategoryOptionAdapter(ArrayList<CategoryOption> categoryOptions, Context context) {
        this.categoryOptions = categoryOptions;
        this.context = context;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final ItemCategoryOptionBinding binding;

        public ItemViewHolder(ItemCategoryOptionBinding itemCategoryOptionBinding) {
            super(itemCategoryOptionBinding.getRoot());
            binding = itemCategoryOptionBinding;
        }
    }

    public boolean isFilter() {
        return filter;
    }

    public void setFilter(boolean filter) {
        this.filter = filter;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater comes from the first parent's context and is reused for later rows.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        ItemCategoryOptionBinding binding = DataBindingUtil.inflate(layoutInflater,
                R.layout.item_category_option, parent, false);
        // Gives the row layout this adapter so its click binding can call onClickItem.
        binding.setAdapter(this);
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemView = (ItemViewHolder) holder;
            itemView.binding.setItem(categoryOptions.get(position));
        }

    }

    /**
     * Does nothing for a null option or one with no values, so neither dialog is ever built empty.
     */
    public void onClickItem(CategoryOption option) {
        if (option != null && option.getOptionValues() != null &&
                !option.getOptionValues().isEmpty()) {
            Utils.log("clicked: " + option.getName());
            if (!isFilter()) {
                // Slot 0 is the "not selected" entry, so dialog index which maps to option value
                // which - 1; for example which = 2 picks the second value.
                String[] items = new String[option.getOptionValues().size() + 1];
                items[0] = context.getString(R.string.not_selected_filter_text);
                for (int i = 0; i < option.getOptionValues().size(); i++) {
                    items[i + 1] = option.getOptionValues().get(i).getName();
                }
                AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
                dialog.setTitle(option.getName())
                        .setItems(items, (dialog1, which) -> {
                            Utils.log("is update attr: " + getAttributeId(option.getId()));
                            // "Not selected": a new option just drops its key, while an existing
                            // attribute gets the string "null" so the update clears it.
                            if (which <= 0) {
                                option.setSelectedValueName(null);
                                String attId = getAttributeId(option.getId());
                                if (attId == null) {
                                    optionParameters.remove("opts." + option.getId());
                                } else {
                                    optionParameters.put("upd_opts." + attId, "null");
                                }
                            } else {
                                option.setSelectedValueName(items[which]);
                                String attId = getAttributeId(option.getId());
                                if (attId == null) {
                                    optionParameters.put("opts." + option.getId(), option.getOptionValues().get(which - 1).getId());
                                } else {
                                    optionParameters.put("upd_opts." + attId, option.getOptionValues().get(which - 1).getId());
                                }
                            }
                            // Rebinds only this option's row so its shown selection refreshes.
                            notifyItemChanged(categoryOptions.indexOf(option));
                        }).show();
            } else {
                // Filter mode has no "not selected" slot, so dialog indices match value indices
                // one to one.
                String[] items = new String[option.getOptionValues().size()];
                boolean[] checked = new boolean[option.getOptionValues().size()];
                List<String> selectedOptions = new ArrayList<>();
                if (optionParameters != null && !optionParameters.isEmpty()
                        && optionParameters.containsKey("opts." + option.getId())) {
                    String optValues = optionParameters.get("opts." + option.getId());
                    if (optValues != null) {
                        // For example "3,7" gives ["3","7"], so the values with ids 3 and 7 start
                        // checked.
                        selectedOptions = Arrays.asList(optValues.split(","));
                    }
                }
                for (int i = 0; i < option.getOptionValues().size(); i++) {
                    items[i] = option.getOptionValues().get(i).getName();
                    checked[i] = selectedOptions.contains(option.getOptionValues().get(i).getId());
                }
                AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
                dialog.setTitle(option.getName())
                        .setMultiChoiceItems(items, checked, (dialogInterface, i, isSelected) -> {
                            // Toggles only change the local array; the map is updated only when OK
                            // is pressed, so Cancel leaves it as it was.
                            checked[i] = isSelected;
                        }).setPositiveButton(context.getString(R.string.okT), (dialogInterface, i) -> {
                            StringBuilder builder = new StringBuilder();
                            StringBuilder ids = new StringBuilder();
                            for (int j = 0; j < items.length; j++) {
                                if (checked[j]) {
                                    builder.append(items[j]).append(",");
                                    ids.append(option.getOptionValues().get(j)
                                            .getId()).append(",");
                                }
                            }
                            // Each checked item adds "name,", so a length above 1 means at least
                            // one pick. The trailing comma is then cut, so "Red,Blue," becomes
                            // "Red,Blue", and the ids are cut the same way. With nothing checked,
                            // the key is removed.
                            if (builder.toString().trim().length() > 1) {
                                option.setSelectedValueName(builder.substring(0,
                                        builder.length() - 1));
                                optionParameters.put("opts." + option.getId(),
                                        ids.substring(0, ids.length() - 1));
                            } else {
                                option.setSelectedValueName(null);
                                optionParameters.remove("opts." + option.getId());
                            }
                            notifyItemChanged(categoryOptions.indexOf(option));
                        }).setNegativeButton(context.getString(R.string.cancel), null).show();
            }
        }
    }

    /**
     * Linear search comparing optIds without regard to case. Returns null when the list is null or
     * empty or nothing matches, and callers then fall back to "opts." keys.
     */
    public String getAttributeId(String optId) {
        if (attributeArrayList != null && !attributeArrayList.isEmpty()) {
            for (Attribute att :
                    attributeArrayList) {
                if (att.getOptId() != null && att.getOptId().equalsIgnoreCase(optId)) {
                    return att.getId();
                }
            }
        }
        return null;
    }

    public List<CategoryOption> getCategoryOptions() {
        return categoryOptions;
    }

    @Override
    public int getItemCount() {
        return categoryOptions == null ? 0 : categoryOptions.size();
    }

    public HashMap<String, String> getOptionParameters() {
        return optionParameters;
    }

    /**
     * Keeps the passed map itself and rebuilds display names from its "opts." entries only;
     * "upd_opts." keys are not read here.
     */
    public void setOptionParameters(HashMap<String, String> optionParameters) {
        Utils.log("set option params: " + optionParameters);
        this.optionParameters = optionParameters;
        for (CategoryOption option :
                categoryOptions) {
            if (optionParameters.containsKey("opts." + option.getId())) {
                String optKeys = optionParameters.get("opts." + option.getId());
                if (optKeys == null) continue;
                // For example "3,7" with values 3 = Red and 7 = Blue gives the name "Red,Blue".
                List<String> keyList = Arrays.asList(optKeys.split(","));
                StringBuilder valueName = new StringBuilder();
                for (CategoryOptionValue value :
                        option.getOptionValues()) {
                    if (keyList.contains(value.getId())) {
                        valueName.append(value.getName()).append(",");
                    }
                }
                // Set only when some value matched; otherwise the option keeps its earlier name.
                if (valueName.length() > 1) {
                    option.setSelectedValueName(valueName.substring(0, valueName.length() - 1));
                }
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    /**
     * Stores the list that getAttributeId searches and shows each matching attribute's value name
     * on its option; if several attributes match one option, the last one wins. The parameter map
     * is not changed.
     */
    public void setAttributeArrayList(ArrayList<Attribute> attributeArrayList) {
        this.attributeArrayList = attributeArrayList;
        for (CategoryOption option : categoryOptions) {
            for (Attribute att : attributeArrayList) {
                if (att.getOptId() != null && att.getOptId().equalsIgnoreCase(option.getId())) {
                    option.setSelectedValueName(att.getOptionValueName());
                }
            }
        }
    }
}
