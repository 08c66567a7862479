/*
 * Shows one brand's car models as a selectable list in a RecyclerView, with an extra "all" row at
 * position 0 while no text filter is active. The constructor builds that row and sets its checked
 * state from the models. filter and clearFilter rebuild filteredModels, which onBindViewHolder and
 * getItemCount read, shifted by one for the "all" row. Row clicks arrive through the data-bound
 * onBrandClick and onBrandClickAll. These flip selection flags on the models, the "all" row and
 * the brand, then call setSelectedBrandModels on the SelectBrandModelActivity held as context.
 */
package com.tm.rentedex.carProduct;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.R;
import com.tm.rentedex.carProductFilter.CarBrand;
import com.tm.rentedex.carProductFilter.CarModel;
import com.tm.rentedex.databinding.ItemCarModelAllBinding;
import com.tm.rentedex.databinding.ItemCarModelBinding;
import com.tm.rentedex.utils.Utils;
import com.yariksoffice.lingver.Lingver;

import java.util.ArrayList;

public class CarModelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private final ArrayList<CarModel> models;
    /**
     * Rows currently shown; starts as a copy of models and is rebuilt by filter and clearFilter.
     */
    private final ArrayList<CarModel> filteredModels;
    /**
     * Synthetic entry with id 0 behind the "all" row; the shown code never adds it to models.
     */
    private final CarModel allModels;
    private LayoutInflater layoutInflater;
    private final int ALLMODELS = 0;
    private final int MODELS = 1;
    private final CarBrand carBrand;
    /**
     * True while a non-empty filter text is applied; it hides the "all" row and removes the
     * one-position offset.
     */
    private boolean filtered = false;

    public CarModelAdapter(final Context context, final ArrayList<CarModel> models ) {
        this.models = models;
        this.filteredModels = new ArrayList<>(models);
        this.context = context;
        // The label of the "all" row follows the current Lingver language: Russian gets one text,
        // any other language the other.
        if(Lingver.getInstance().getLanguage().equalsIgnoreCase("ru"))
            allModels = new CarModel("Все", 0L);
        else
            allModels = new CarModel("Hemmesi", 0L);
        // The "all" row starts checked only when every model is already selected.
        boolean isAllSelected = true;
        for(CarModel m : models)
        {
            if(!m.isSelected()) {
                isAllSelected = false;
                break;
            }
        }
        allModels.setSelected(isAllSelected);
        // The brand is read from the first model, so models must not be empty or get(0) throws.
        carBrand = this.models.get(0).getBrand();
    }


    public static class CarModelViewHolder extends RecyclerView.ViewHolder
    {
        private final ItemCarModelBinding binding;
        public CarModelViewHolder(ItemCarModelBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
    public static class CarModelAllViewHolder extends RecyclerView.ViewHolder
    {
        private final ItemCarModelAllBinding binding;
        public CarModelAllViewHolder(ItemCarModelAllBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    // The fragment keeps this adapter across a configuration change, so clicks go to the activity
    // whose list shows it now.
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // The inflater is created once from the first parent and reused for later rows.
        if(layoutInflater == null)
            layoutInflater = LayoutInflater.from(parent.getContext());
        if(viewType == MODELS) {
            ItemCarModelBinding itemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_car_model, parent, false);
            itemBinding.setAdapter(this);
            return new CarModelViewHolder(itemBinding);
        }
        else
        {
            ItemCarModelAllBinding itemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_car_model_all, parent, false);
            itemBinding.setAdapter(this);
            return new CarModelAllViewHolder(itemBinding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CarModelViewHolder) {
            // when not filtered, position 0 is taken by the "all" row
            final CarModel carModel = filteredModels.get(position -(!filtered?1:0));
            CarModelViewHolder carModelViewHolder = (CarModelViewHolder) holder;
            carModelViewHolder.binding.setItem(carModel);
            carModelViewHolder.binding.setAdapter(this);
        }
        else if (holder instanceof CarModelAllViewHolder) {
            CarModelAllViewHolder carModelAllViewHolder = (CarModelAllViewHolder) holder;
            carModelAllViewHolder.binding.setItem(allModels);
            carModelAllViewHolder.binding.setAdapter(this);
        }

    }

    @Override
    public int getItemCount() {
        return filteredModels.size() + (!filtered?1:0);
    }

    @Override
    public int getItemViewType(int position) {
        if(position ==0 && !filtered)
            return ALLMODELS;
        return MODELS;
    }

    public void filter(String text) {
        // Skips the rebuild and the full refresh when the text is empty and the full, unfiltered
        // list is already shown.
        if(text.isEmpty() && !filtered && filteredModels.size() == models.size())
            return;
        filteredModels.clear();
        if(text.isEmpty()) {
            filteredModels.addAll(models);
            filtered = false;
        }
        else{
            // A non-empty text always sets filtered, even if nothing matches, so the list can end
            // up with no rows at all.
            filtered = true;
            for(CarModel item: models){
                // Case-insensitive substring match: "cam" matches a model named "Camry".
                if(item.getModelName().toLowerCase().contains(text.toLowerCase())){
                    filteredModels.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }
    public void clearFilter()
    {
        filtered = false;
        filteredModels.clear();
        filteredModels.addAll(models);
        notifyDataSetChanged();
    }

    public void onBrandClick(CarModel carModel)
    {
        Utils.log("onModelClick");
        // Flips the clicked model first, so the scan below sees its new state when it is the same
        // object as the entry in models.
        carModel.setSelected(!carModel.isSelected());
        Utils.log("trying to check all models: " + carModel.getModelName());
        boolean isAllChecked = true;
        for(CarModel model: models)
        {
            // Skips the "all" entry by identity if it ever sits in models.
            if(model == allModels)
                continue;
            if(!model.isSelected()){
                isAllChecked = false;
                break;
            }
        }
        for(CarModel model: models)
        {
            // Copies the new state onto the first model in models with the same id, so that entry
            // matches even when carModel is a distinct object.
            if(carModel.getModelId().equals(model.getModelId())) {
                model.setSelected(carModel.isSelected());
                break;
            }
        }
        Utils.log("is all selected: " + isAllChecked);
        allModels.setSelected(isAllChecked);
        // Selecting a model always marks the brand selected; deselecting leaves the brand to
        // recheck itself through checkSelected.
        if(carModel.isSelected())
            carBrand.setSelected(true);
        else
            carBrand.checkSelected();
        ((SelectBrandModelActivity)context).setSelectedBrandModels(false);
    }

    public void onBrandClickAll(CarModel carModels) {
        Utils.log("onModelClick all");
        carModels.setSelected(!carModels.isSelected());
        // Position 0 is the "all" row only while unfiltered; this redraws that position after the
        // toggle.
        notifyItemChanged(0);
        // The brand receives the new "all" state.
        carBrand.setAllSelected(carModels.isSelected());
        ((SelectBrandModelActivity)context).setSelectedBrandModels(false);
    }
}
