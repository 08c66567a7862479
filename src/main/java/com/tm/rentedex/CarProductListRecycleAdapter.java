/*
 * Binds car products into `RecyclerView` rows using the `car_product` data-binding layout, with a
 * single view type. Each row receives its whole `CarProduct` through `setCarProduct`, so the
 * layout's own bindings decide what is shown. No thumbnail loading happens here.
 */
package com.tm.rentedex;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.carProduct.CarProduct;
import com.tm.rentedex.databinding.CarProductBinding;

import java.util.List;

public class CarProductListRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CarProduct> carProducts;

    String lang;

    SharedPreferences myLang;
    String mode;
    Bitmap placeHolder;


    public CarProductListRecycleAdapter(Context context, List<CarProduct> listCarProduct) {
        this.context = context;
        // The list is kept by reference, so the caller must notify the adapter after changing it.
        this.carProducts = listCarProduct;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CarProductBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.car_product, parent, false);
        return new CarViewHolder(binding);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because `onCreateViewHolder` only ever returns a `CarViewHolder`.
        CarViewHolder carViewHolder = (CarViewHolder) holder;
        carViewHolder.binding.setCarProduct(carProducts.get(position));

    }

    @Override
    public int getItemCount() {
        return carProducts.size();
    }


    static class CarViewHolder extends RecyclerView.ViewHolder{

        private final CarProductBinding binding;
        public CarViewHolder(CarProductBinding binding) {
            super(binding.getRoot());
           this.binding=binding;
        }
    }

}
