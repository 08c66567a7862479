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
import app.ui.showListState
import com.google.android.gms.internal.mlkit_code_scanner.r_2
import com.tm.rentedex.R
import com.tm.rentedex.databinding.FragmentBusinessContactsBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BusinessContactsFragment : Fragment() {
    /**
     * NONE is used because it is only read on the main thread. The first read must happen while
     * the fragment is attached, since requireContext throws otherwise.
     */
    private val accountLoader by
        lazy(LazyThreadSafetyMode.NONE) {
            BusinessAccountLoader(
                requireContext(),
            )
        }
    private val repository by
        lazy(LazyThreadSafetyMode.NONE) {
            BusinessRepository(
                requireContext(),
            )
        }
    private var binding: FragmentBusinessContactsBinding? = null
    private var loadJob: Job? = null
    /**
     * TopSpacingDecoration type 0 reads this, so it must be assigned before that decoration is
     * added.
     */
    lateinit var contactsAdapter: MultiTypeAdapter
    private var profileId: String = ""
    private var profileName: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        FragmentBusinessContactsBinding.inflate(inflater, container, false).also {
            binding = it
        }.root

    override fun onDestroyView() {
        // Cancels the in-flight load. The result callbacks also return early once binding is null.
        loadJob?.cancel()
        // Unhooks the adapter this fragment keeps from the destroyed RecyclerView, so the adapter
        // does not hold on to the old view.
        binding!!.contactsList.adapter = null
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        val host = activity as? BusinessProfileDetailActivity
        val intent = requireActivity().intent
        // A non-blank listingId from the host activity wins, then the intent extra, then an empty
        // string.
        profileId =
            host
                ?.profile
                ?.listingId
                ?.takeIf { it.isNotBlank() }
                ?: intent.getStringExtra("extra_profile_id")
                .orEmpty()
        // The name follows the same order: host profile name, then intent extra, then empty.
        profileName =
            host
                ?.profile
                ?.name
                .orEmpty()
                .takeIf { it.isNotBlank() }
                ?: intent.getStringExtra("extra_name").orEmpty()

        contactsAdapter =
            MultiTypeAdapter(
                ItemClickListener { clickedId, contact ->
                    when (clickedId) {
                        // requireValidPhone throws if the contact has no phone. The null context
                        // check only skips the action after the fragment is detached.
                        R.id.sms ->
                            context?.let { context ->
                                ProfileContactRoutes.openSms(
                                    context,
                                    contact.requireValidPhone(),
                                    profileName,
                                )
                            }
                        R.id.phone ->
                            context?.let { context ->
                                ProfileContactRoutes.openPhone(
                                    context,
                                    contact.requireValidPhone(),
                                    profileName,
                                )
                            }
                        R.id.profile -> openWebsite(contact.normalizedWebsite)
                    }
                },
            )
        val activeBinding = binding!!
        activeBinding.contactsList.layoutManager = LinearLayoutManager(requireContext())
        activeBinding.contactsList.adapter = contactsAdapter
        activeBinding.contactsList.itemAnimator = null
        // Added after contactsAdapter is assigned, because the decoration casts back to this
        // fragment and reads it.
        activeBinding.contactsList.addItemDecoration(TopSpacingDecoration(0, this))
        activeBinding.stateLayout.retryButton
            .setOnClickListener { loadContacts() }
        // A blank id shows the error state right away and makes no network request.
        if (profileId.isBlank()) {
            showStateView(ListLoadError(14, null, null, false))
        } else {
            loadContacts()
        }
    }

    fun showStateView(state: ListLoadError) {
        val activeBinding = binding!!
        activeBinding.contactsList.visibility = View.GONE
        activeBinding.stateLayout.showListState(true, false, state)
    }

    fun loadContacts() {
        // Cancels any earlier request, for example on a retry tap, so only the latest result
        // updates the views.
        loadJob?.cancel()
        val activeBinding = binding!!
        activeBinding.progressBar.visibility = View.VISIBLE
        (activeBinding.stateLayout.R as FrameLayout)
            .visibility = View.GONE
        activeBinding.contactsList.visibility = View.GONE
        loadJob =
            viewLifecycleOwner.lifecycleScope.launch {
                runCatching {
                    accountLoader.loadProfileContacts(
                        profileId = profileId,
                        profileName = profileName,
                    )
                }.onSuccess { contacts ->
                    val activeBinding = binding ?: return@onSuccess
                    // An empty list shows the empty message instead of an empty list.
                    if (contacts.isEmpty()) {
                        showStateView(ListLoadError(messageRes = R.string.profile_contacts_empty))
                        return@onSuccess
                    }

                    activeBinding.progressBar.visibility = View.GONE
                    (activeBinding.stateLayout.R as FrameLayout)
                        .visibility = View.GONE
                    activeBinding.contactsList.visibility = View.VISIBLE
                    contactsAdapter.setItems(contacts)
                }.onFailure { error ->
                    if (binding == null) return@onFailure
                    showStateView(
                        ListLoadError(
                            messageRes = R.string.profile_contacts_error,
                            detail = error.message,
                        ),
                    )
                }
            }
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

        r_2.h(
            requireContext(),
            Intent(Intent.ACTION_VIEW, Uri.parse(url)),
            R.string.profile_contacts_open_link,
        )
    }

    /**
     * Throws IllegalStateException with this message when phone is null.
     */
    private fun BusinessContact.requireValidPhone(): String = phone ?: error("Contact phone is invalid")
}
