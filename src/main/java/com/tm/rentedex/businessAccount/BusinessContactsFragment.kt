/*
 * Shows a business profile's contacts in a list with loading and error states. The profile id and
 * name come from the hosting BusinessProfileDetailActivity when it has them, and otherwise from
 * the activity's intent extras. onViewCreated wires up the RecyclerView and then either shows an
 * error state, when no id is found, or starts loadContacts. The retry button also calls
 * loadContacts, and each load runs in the view's lifecycle scope and replaces any earlier one. The
 * binding is set only between onCreateView and onDestroyView, and the methods that use binding!!
 * throw outside that window.
 */
package com.tm.rentedex.businessAccount

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.ListLoadError
import app.ui.ErrorViewUtils
import com.tm.rentedex.utils.LinkHelper
import com.tm.rentedex.R
import app.ui.binding.LoadingListBinding
import callbacks.DispatchingFunction
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BusinessContactsFragment : Fragment() {
    /** Where the contacts come from (case 0) and where a call is counted (case 1). */
    val repositoryLazy = lazy(BusinessServiceFactory(this, 0)) as Lazy<BusinessAccountDependencies>
    val businessRepositoryLazy = lazy(BusinessServiceFactory(this, 1)) as Lazy<BusinessSettingsHolder>
    var binding: LoadingListBinding? = null
    private var loadJob: Job? = null
    lateinit var contactsAdapter: MultiTypeAdapter
    var profileId: String = ""
    var profileName: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        LoadingListBinding.inflate(inflater, container, false).also {
            binding = it
        }.root

    override fun onDestroyView() {
        // Cancelling the load before binding is nulled keeps the coroutine from reaching a null
        // binding after the view is gone.
        loadJob?.cancel()
        binding!!.recyclerView.adapter = null
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        val host = activity as? BusinessProfileDetailActivity
        val intent = requireActivity().intent
        // The host's id is used only when it is non-blank; otherwise the extra is used, and with
        // neither, an empty string, which makes onViewCreated show the error state.
        profileId =
            host
                ?.profile
                ?.id
                ?.takeIf { it.isNotBlank() }
                ?: intent.getStringExtra("extra_profile_id")
                .orEmpty()
        profileName =
            host
                ?.profile
                ?.name
                .orEmpty()
                .takeIf { it.isNotBlank() }
                ?: intent.getStringExtra("extra_name").orEmpty()

        contactsAdapter = MultiTypeAdapter(DispatchingFunction(8, this))
        val activeBinding = binding!!
        activeBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        activeBinding.recyclerView.adapter = contactsAdapter
        activeBinding.recyclerView.itemAnimator = null
        // Type 0 of the decoration reads contactsAdapter, so the adapter must be assigned before
        // this line.
        activeBinding.recyclerView.addItemDecoration(TopSpacingDecoration(0, this))
        activeBinding.stateHolder.retryButton
            .setOnClickListener { loadContacts() }
        if (profileId.isBlank()) {
            showStateView(ListLoadError(14, null, null, false))
        } else {
            loadContacts()
        }
    }

    fun showStateView(state: ListLoadError) {
        val activeBinding = binding!!
        activeBinding.recyclerView.visibility = View.GONE
        ErrorViewUtils.bindStateViews(activeBinding.stateHolder, true, false, state)
    }

    fun loadContacts() {
        // Cancelling first keeps at most one load alive, so a retry tap during a load drops the
        // earlier request.
        loadJob?.cancel()
        val activeBinding = binding!!
        activeBinding.progressBar.visibility = View.VISIBLE
        activeBinding.stateHolder.root.visibility = View.GONE
        activeBinding.recyclerView.visibility = View.GONE
        loadJob =
            viewLifecycleOwner.lifecycleScope.launch { ContactsStatViewModel(this@BusinessContactsFragment)() }
    }

    fun openWebsite(rawUrl: String?) {
        val normalizedUrl = rawUrl?.trim().orEmpty()
        if (normalizedUrl.isBlank()) return
        val url =
            if (normalizedUrl.startsWith("http://") || normalizedUrl.startsWith("https://")) {
                normalizedUrl
            } else {
                "https://$normalizedUrl"
            }

        LinkHelper.startOrToast(
            requireContext(),
            Intent(Intent.ACTION_VIEW, Uri.parse(url)),
            R.string.profile_contacts_open_link,
        )
    }

    /**
     * Throws IllegalStateException when the phone is null; a blank phone still passes.
     */
    private fun BusinessContact.requireValidPhone(): String = phone ?: error("Contact phone is invalid")
}
