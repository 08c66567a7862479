/*
 * Shows a list of car brands in a RecyclerView and tells the host activity which brand was tapped.
 * newInstance keeps the given list as the shown list and copies its entries into a second list
 * that holds every brand. onCreate passes both lists to a CarBrandAdapter, so filterBrands narrows
 * or restores the shown list through that adapter. Brand taps go from the adapter to a listener
 * made in onCreate, which passes them to the attached activity only while one is attached.
 */
package com.tm.rentedex.carProduct;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tm.rentedex.R;
import com.tm.rentedex.carProductFilter.CarBrand;
import com.tm.rentedex.utils.Utils;

import java.util.ArrayList;

public class BrandlistFragment extends Fragment {

    /**
     * The adapter clears and refills this same list object when filtering, so the list handed to
     * newInstance changes with it.
     */
    private ArrayList<CarBrand> brands = new ArrayList<>();
    /**
     * Holds every brand given to newInstance; the adapter rebuilds brands from it and never edits
     * it.
     */
    private final ArrayList<CarBrand> reservedBrands = new ArrayList<>();
    private OnFragmentInteractionListener mListener;
    private CarBrandAdapter adapter;
    public BrandlistFragment() {
    }

    public static BrandlistFragment newInstance(ArrayList<CarBrand> brands) {
        BrandlistFragment fragment = new BrandlistFragment();
        // Keeps the caller's list itself, not a copy; a fragment made with the empty constructor
        // keeps both lists empty.
        fragment.brands  =brands;
        fragment.reservedBrands.addAll(fragment.brands);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        Utils.log("on create");
        // The adapter forwards clicks to whichever activity is currently attached.
        adapter = new CarBrandAdapter(brands,reservedBrands, new OnFragmentInteractionListener() {
            @Override
            public void onBrandClick(CarBrand item) {
                // mListener is null before onAttach and after onDetach, so taps in those periods
                // are dropped.
                if (mListener != null) {
                    mListener.onBrandClick(item);
                }
            }
        });

    }
    /**
     * Every brand of the list, whatever the search text.
     */
    public ArrayList<CarBrand> getReservedBrands() {
        return reservedBrands;
    }
    /**
     * Does nothing before onCreate has built the adapter. Null or empty text shows every brand
     * again; other text keeps brands whose name contains it, ignoring case, so "au" keeps "Audi".
     */
    public void filterBrands(String text){
        if(adapter == null)
            return;
        if(text == null || text.isEmpty()){
            adapter.clearFilter();
        }else {
            adapter.filter(text);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A retained instance survives configuration changes, so the lists and the adapter built
        // in onCreate are kept.
        setRetainInstance(true);
        Utils.log("on create view");
        View view = inflater.inflate(R.layout.fragment_brandlist, container, false);

        Utils.log("size of brands: " + brands.size());
        // Set the adapter
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.brands);

        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);

        ((SelectBrandModelActivity)getActivity()).setTitles(getString(R.string.brands));

        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Every host activity must implement the listener, otherwise attaching the fragment
        // throws.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Implemented by the host activity to receive the tapped brand.
     */
    public interface OnFragmentInteractionListener {
        void onBrandClick(CarBrand item);
    }
}
