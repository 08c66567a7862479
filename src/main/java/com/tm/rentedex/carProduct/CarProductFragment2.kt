package com.tm.rentedex.carProduct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.work.impl.model.q_2
import com.tm.rentedex.R
import databinding.AdBinding
import kotlinx.coroutines.launch

class CarProductFragment2 : Fragment() {

    private var _binding: AdBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    val binding get() = _binding!!
    private val itemList = mutableListOf<CarProductEntry>()
    private var pendingState: Boolean? = null
    val carProductViewModel: CarProductViewModel2 by viewModels()
    /**
     * Scoped to the parent fragment, so it is shared with it; requireParentFragment throws if this
     * fragment is not nested.
     */
    private val profileViewModel: CarFilterViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = AdBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }
    override fun onDestroyView() {
        itemList.clear()
        pendingState = null
        cachedItems = emptyList()
        super.onDestroyView()
        // Cleared after super.onDestroyView so the view tree is not held after the view is
        // destroyed.
        _binding = null
    }
    private var cachedItems: List<CarProductEntry> = emptyList()

    private var currentPage = 1

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {

        ((binding.header as q_2).v as ImageView).setImageResource(R.drawable.products)
        ((binding.header as q_2).Q as TextView).setOnClickListener { carProductViewModel.refresh() }

        val viewModel = carProductViewModel
        val current = viewModel.state.value
        // Loads only when nothing has loaded yet and no load is running, so a recreated view
        // reuses the view model's existing state.
        if (!current.hasLoadedOnce && !current.isLoading) {
            viewModel.refresh()
        }

        // Tied to the view lifecycle, so collection is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            carProductViewModel.state.collect { }
        }
    }

}
