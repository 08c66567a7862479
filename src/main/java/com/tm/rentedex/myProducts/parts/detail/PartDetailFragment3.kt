package com.tm.rentedex.myProducts.parts.detail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.o_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2

import com.tm.rentedex.businessAccount.MultiTypeAdapter
import com.tm.rentedex.businessAccount.TopSpacingDecoration
import com.tm.rentedex.common.heroImageViewer.HeroImageAdapter2
import com.tm.rentedex.myProducts.common.detail.DispatchLambda
import com.tm.rentedex.myProducts.common.detail.ProductPhoneManager
import app.ui.binding.DetailRowBinding
import app.ui.binding.EditorBinding
import app.dispatch3.ActionHandler
import app.pager.PageChangeRouter
import kotlinx.coroutines.launch

class PartDetailFragment3 : Fragment() {
    /**
     * Scoped to the activity, so every fragment in the same activity shares this instance and its
     * state outlives view recreation.
     */
    val viewModel: PartDetailViewModel by activityViewModels(
        factoryProducer = { PartDetailFragment3Provider(this, 0).invoke() as ViewModelProvider.Factory },
    )
    /**
     * Non-null only between onCreateView and onDestroyView; the state collector uses binding? so
     * emissions after the view is gone are dropped.
     */
    var binding: EditorBinding? = null
    lateinit var summaryViews: o_2
    lateinit var reviewAdapter: MultiTypeAdapter
    var isReady = false
    val marketPriceM by lazy(PartDetailFragment3Provider(this, 1))

    val reviewsM by lazy(PartDetailFragment3Provider(this, 2))

    val imageAdapter = HeroImageAdapter2(false, DispatchLambda(5, this))

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EditorBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        summaryViews = o_2(binding!!.statePlace, binding!!.zipPlace)
        binding!!.termsRow.clipToOutline = true
        (binding!!.dobField as ViewPager2).adapter = imageAdapter
        (binding!!.dobField as ViewPager2).a(PageChangeRouter(22, this))
        binding!!.zipPlace.setOnClickListener(PartDetailFragment3ClickListener(this, 0))

        reviewAdapter = MultiTypeAdapter(ActionHandler(10, this))
        val reviewsList = binding!!.reviewsList
        reviewsList.layoutManager = LinearLayoutManager(requireContext())
        reviewsList.adapter = reviewAdapter
        // Stops the list from dispatching nested scrolls to its parent.
        reviewsList.isNestedScrollingEnabled = false
        reviewsList.i(TopSpacingDecoration(6, this))

        binding!!.ageField.setOnClickListener(PartDetailFragment3ClickListener(this, 1))
        (binding!!.divider7 as TextView).setOnClickListener(PartDetailFragment3ClickListener(this, 2))
        (binding!!.optionText as TextView).setOnClickListener(PartDetailFragment3ClickListener(this, 3))
        binding!!.progressRow.setOnClickListener(PartDetailFragment3ClickListener(this, 4))
        binding!!.progressWrap.setOnClickListener(PartDetailFragment3ClickListener(this, 5))
        binding!!.backButton.setOnClickListener(PartDetailFragment3ClickListener(this, 6))
        binding!!.homesField.setOnClickListener(PartDetailFragment3ClickListener(this, 7))
        (binding!!.zipWrap as TextView).setOnClickListener(PartDetailFragment3ClickListener(this, 8))
        (binding!!.typeWrap as TextView).setOnClickListener(PartDetailFragment3ClickListener(this, 9))

        // Load only when no detail has been fetched yet
        if (viewModel.state.flow.value.detail == null) viewModel.loadParts()
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed and
        // starts again with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.flow.collect { state ->
                state.detail?.let { binding?.bindUi(it) }
            }
        }
    }

    fun bindDetailRow(row: DetailRowBinding, iconRes: Int, value: String, labelRes: Int) {
        row.icon.setImageResource(iconRes)
        // Blank values are shown as an em dash
        row.valueText.text = if (value.isBlank()) "\u2014" else value
        row.labelText.text = getString(labelRes)
    }

    fun copyToClipboard(text: String) {
        val cb = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cb.setPrimaryClip(ClipData.newPlainText("id", text))
        // Android 13 and later show their own copy confirmation, so the toast appears only on
        // older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            Toast.makeText(requireContext(), 2131952378, Toast.LENGTH_SHORT).show()
        }
    }

    fun updatePageCounter(position: Int) {
        val size = imageAdapter.items.size
        // The counter is only shown when there is more than one image
        binding!!.pageCounter.visibility = if (size > 1) View.VISIBLE else View.GONE
        // With zero or one image the counter stays hidden and its text is left unchanged.
        if (size > 1) {
            // Position is zero-based: position 0 of 3 images shows "1/3".
            binding!!.pageCounter.text = "${position + 1}/$size"
        }
    }

    override fun onDestroyView() {
        (reviewsM as ProductPhoneManager).clearControllers()
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }
}
