/*
 * Lists car brands with data-bound rows and narrows them by a name search. It works on two lists:
 * brands is what is shown, and reservedBrands holds every brand. filter and clearFilter rebuild
 * brands in place from reservedBrands, while getFilter replaces the brands reference. Each row's
 * binding gets this adapter, and onBrandClick passes a brand to the listener given at
 * construction.
 */
package com.tm.rentedex.carProduct;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.R;
import com.tm.rentedex.carProductFilter.CarBrand;
import com.tm.rentedex.databinding.ItemCarBrandBinding;

import java.util.ArrayList;

public class CarBrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private LayoutInflater layoutInflater;
    private ArrayList<CarBrand> brands;
    /**
     * Only read here. It must be a separate object from brands: filter clears brands before
     * reading this list, so a shared list would end up empty.
     */
    private final ArrayList<CarBrand> reservedBrands;

    /**
     * Must not be null, because onBrandClick calls it without a check.
     */
    private final BrandlistFragment.OnFragmentInteractionListener mListener;

    public CarBrandAdapter(ArrayList<CarBrand> brands,ArrayList<CarBrand> reservedBrands, BrandlistFragment.OnFragmentInteractionListener listener) {
        this.brands = brands;
        mListener = listener;
        this.reservedBrands = reservedBrands;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

            ItemCarBrandBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_car_brand, parent, false);
            binding.setAdapter(this);
            return new CarBrandViewHolder(binding);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only CarBrandViewHolder is ever created, so every row takes this branch.
        if (holder instanceof CarBrandViewHolder) {
            CarBrand brand = brands.get(position);

            ((CarBrandViewHolder) holder).binding.setItem(brand);
            ((CarBrandViewHolder) holder).binding.setAdapter(this);

        }

    }


    @Override
    public int getItemCount() {
        return brands.size();
    }
    /**
     * Case-insensitive substring match, so "MER" keeps "Mercedes". Matches keep the order of
     * reservedBrands, and the whole list is redrawn because any row can move.
     */
    public void filter(String text){
        brands.clear();
        for(CarBrand brand : reservedBrands){
            if(brand.getBrandName().toLowerCase().contains(text.toLowerCase()))
                brands.add(brand);
        }
        notifyDataSetChanged();
    }
    /**
     * Restores every brand into the same list object the fragment holds, as long as getFilter has
     * not replaced it.
     */
    public void clearFilter(){
        brands.clear();
        brands.addAll(reservedBrands);
        notifyDataSetChanged();
    }

    /**
     * Unlike filter, this replaces the brands reference instead of editing the list. An empty
     * query points brands at a copy of reservedBrands.
     */
    public Filter getFilter(){
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // android.widget.Filter runs this on a worker thread. It reads only reservedBrands
                // and builds a new list, leaving the shown list untouched until publish.
                String searchedValue = charSequence.toString();
                ArrayList<CarBrand> result;
                if (searchedValue.isEmpty()) {
                    result = new ArrayList<>(reservedBrands);
                } else {
                    ArrayList<CarBrand> filteredList = new ArrayList<>();
                    for (CarBrand brand : reservedBrands) {
                        if (brand.getBrandName().toLowerCase().contains(searchedValue.toLowerCase())) {
                            filteredList.add(brand);
                        }
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread. After this swap, filter and clearFilter edit the new
                // list, not the one shared with the fragment.
                brands = (ArrayList<CarBrand>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
    /**
     * Called from the row binding, which receives this adapter in onCreateViewHolder and
     * onBindViewHolder.
     */
    public void onBrandClick(CarBrand brand) {

        mListener.onBrandClick(brand);
    }


    public static class CarBrandViewHolder extends RecyclerView.ViewHolder {

        private final ItemCarBrandBinding binding;

        public CarBrandViewHolder(ItemCarBrandBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }
}
