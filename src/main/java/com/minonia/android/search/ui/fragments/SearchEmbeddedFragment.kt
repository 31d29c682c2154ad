/*
 * Adapts the search fragment for use inside a navigation element, taking its search view from its
 * own layout instead of an options menu. Voice queries arrive through an activity-scoped view
 * model; each one is submitted and then reset. Results open in another activity through an intent
 * rather than in a child fragment.
 */
package com.minonia.android.search.ui.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.minonia.android.search.api.provider.SearchQuery
import com.minonia.android.search.ui.viewmodels.SearchViewModel
import com.minonia.pcloud.android.syncdrive.R
import app.producers.IntentFactory
import javax.inject.Inject
import search.NavigatorProvider
import search.SearchNavigator

/**
 * A {@link SearchFragment } subclass provides handling search events from search view
 * on Navigation Element of embedded usage
 */
class SearchEmbeddedFragment : SearchFragment() {

	private var searchViewModel: SearchViewModel? = null

	// Submits a voice query pushed through the shared view model, then clears it
	private val queryObserver = Observer<String> {
		// Resetting the value to an empty string below fires this observer again; the emptiness
		// check stops that second pass from submitting anything.
		if (it.isNotEmpty()) {
			submitVoiceSearch(it)
			searchViewModel?.searchQuery?.value = ""
		}
	}

    @Inject lateinit var intentFactory: IntentFactory

	override val searchViewProvider: SearchNavigator
		get() = (activity as NavigatorProvider).getNavigator()

	override val searchType: Int
		get() = 4

	override fun inflateView(inflater: LayoutInflater, container: ViewGroup?): View {
		return inflater.inflate(R.layout.search_embedded_ui_fragment, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val searchView = view.findViewById<SearchView>(R.id.search_view)

		searchView?.also { searchViewStable ->
			setupSearchView(searchViewStable)
		}

		// Scoped to the activity, so a query posted by anything sharing the same activity reaches
		// this fragment; observing with the view lifecycle owner drops the observer when the view
		// is destroyed.
		searchViewModel = ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)
			.apply {
				searchQuery.observe(viewLifecycleOwner, queryObserver)
			}
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		// Intentionally does not inflate the search menu
	}

	override fun onPause() {
        // Hides the soft keyboard of whatever view holds focus before the fragment pauses.
        val imm = requireActivity().getSystemService(
            Context.INPUT_METHOD_SERVICE,
        ) as InputMethodManager
        imm.hideSoftInputFromWindow(requireActivity().currentFocus?.windowToken, 0)
        super.onPause()
    }

    override fun showSearchResults(query: SearchQuery) {
		// The action contains the substring that the base class tests in createSearchFragment and
		// searchType, and the query travels under the same key the base class uses for its
		// fragment arguments.
		val intent = Intent("${requireActivity().packageName}.intent.action.ENHANCED_SEARCH")
		intent.putExtra("search.query", query)
		startActivity(intent)
    }

}
