/*
 * Shows one brand's models in a list. The adapter is built once in onCreate from the list handed
 * to newInstance and attached to each new view in onCreateView. Because the fragment is retained,
 * the model list and adapter survive rotation while the RecyclerView and its layout manager are
 * rebuilt. The hosting activity passes toolbar search text to filterBrands. When the host is the
 * brand/model picker, it also gets the brand name as its title.
 */
package com.tm.rentedex.carProduct;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tm.rentedex.carProductFilter.CarModel;
import com.tm.rentedex.databinding.FragmentModellistBinding;

import java.util.ArrayList;

/**
 * The older brand/model picker's second page: the models of one brand (with an "all models" row
 * first), searchable from the activity's toolbar. The models' checked state lives in the model
 * objects themselves, so the activity reads the selection from its brand list.
 */
public class ModellistFragment extends Fragment {

    /**
     * Starts empty, so onCreate's check holds and no adapter is built when newInstance was not
     * used.
     */
    private ArrayList<CarModel> models = new ArrayList<>();
    private String brandName;
    private CarModelAdapter adapter;

    public ModellistFragment() {
    }

    /** The list is kept by reference: checking a model changes the caller's model objects. */
    public static ModellistFragment newInstance(ArrayList<CarModel> models, String brandName) {
        ModellistFragment fragment = new ModellistFragment();
        // Set only here, not in the fragment arguments, so a fragment made any other way keeps the
        // empty list and gets no adapter.
        fragment.models = models;
        fragment.brandName = brandName;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, with its list and adapter, across configuration changes, like the
        // brand page.
        setRetainInstance(true);
        // The adapter reads the brand from the first model, so a brand without models shows an
        // empty page.
        if (!models.isEmpty()) {
            adapter = new CarModelAdapter(requireContext(), models);
        }
    }

    /** Does nothing before the adapter exists; null or empty text shows every model again. */
    public void filterBrands(String text) {
        if (adapter == null)
            return;
        if (text == null || text.isEmpty()) {
            adapter.clearFilter();
        } else {
            adapter.filter(text);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentModellistBinding binding = FragmentModellistBinding.inflate(inflater, container, false);
        binding.models.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.models.addItemDecoration(new DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL));
        // May be null for a brand with no models; the RecyclerView then shows no rows.
        binding.models.setAdapter(adapter);
        // Only the picker activity takes a title; other hosts and a null brand name leave the
        // title as it is.
        if (getActivity() instanceof SelectBrandModelActivity && brandName != null) {
            ((SelectBrandModelActivity) getActivity()).setTitles(brandName);
        }
        return binding.getRoot();
    }
}
